package app.ixtetia.handlers;

import android.annotation.SuppressLint;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import fixwifi.repairtool.mywifi.R;

import taltetra.wifirefresh.ixtetia.Activity.DataUsageActivity;

/**
 * Listener for selecting data usage periods in the DataUsageActivity.
 * <p>
 * This listener is used to handle the selection of different data usage periods, such as "Today", "By Date", or "By Week".
 * It updates the selected period in the DataUsageActivity based on the user's selection and dismisses the associated PopupWindow.
 */
public class DataUsagePeriodListener implements RadioGroup.OnCheckedChangeListener {
    public final DataUsageActivity activity;
    public final PopupWindow window;

    public DataUsagePeriodListener(DataUsageActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton rb = group.findViewById(checkedId);
        // Clearing the group reports -1, and an id that is not a child gives a null button; both
        // are ignored and the popup stays open.
        if (rb != null && checkedId > -1) {
            // Check the selected period and update the corresponding value
            if (rb.getText().toString().equals(activity.getResources().getString(R.string.today))) {
                // The period is picked by comparing the button's label with string resources, so
                // labels must match them exactly. The codes are 1 today, 2 by date, 3 by week. A
                // button matching none still closes the popup.
                DataUsageActivity.selectedPeriod = 1;
                activity.onPeriodSelected(DataUsageActivity.selectedPeriod);
            } else if (rb.getText().toString().equals(activity.getResources().getString(R.string.by_date))) {
                DataUsageActivity.selectedPeriod = 2;
                activity.onPeriodSelected(DataUsageActivity.selectedPeriod);
            } else if (rb.getText().toString().equals(activity.getResources().getString(R.string.byweek))) {
                DataUsageActivity.selectedPeriod = 3;
                activity.onPeriodSelected(DataUsageActivity.selectedPeriod);
            }

            // Dismiss the PopupWindow after selection
            window.dismiss();
        }
    }
}
