package app.ixtetia.handlers;

import android.annotation.SuppressLint;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import fixwifi.repairtool.mywifi.R;

import taltetra.wifirefresh.ixtetia.Activity.DataUsageActivity;

/**
 * Listener for applying filters in AppWise data usage.
 * <p>
 * This listener is used to handle filter selection in the AppWise data usage view. It is responsible for updating the selected filter in the DataUsageActivity based on the user's choice.
 * When a filter option is selected, the selected filter is updated, the onFilterSelected method in the activity is called,
 * and the associated PopupWindow is dismissed.
 *
 * @see DataUsageActivity
 * @see RadioGroup
 * @see PopupWindow
 */
public class AppwiseFilterListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * These are shared with DataUsagePeriodListener's pattern: the filter is written to a static
     * field on DataUsageActivity, not to this instance.
     */
    public final DataUsageActivity activity;
    public final PopupWindow window;

    public AppwiseFilterListener(DataUsageActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    /**
     * Runs on every check change. Clearing (-1) and ids not in the group are skipped; any other
     * checked button closes the popup, even one that matches neither label.
     */
    @SuppressLint("ResourceType")
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Find the selected RadioButton based on the checkedId
        RadioButton rb = group.findViewById(checkedId);

        // Check if a valid RadioButton is selected
        if (rb != null && checkedId > -1) {
            // Update the selected filter based on the text of the selected RadioButton
            if (rb.getText().toString().equals(activity.getResources().getString(R.string.appwise_wifi))) {
                // The match is on displayed text against resources, so a relabelled button no
                // longer sets a filter. The codes are 1 Wi-Fi, 2 mobile.
                DataUsageActivity.selectedFilter = 1;
                activity.onFilterSelected(DataUsageActivity.selectedFilter);
            } else if (rb.getText().toString().equals(activity.getResources().getString(R.string.appwise_mobile))) {
                DataUsageActivity.selectedFilter = 2;
                activity.onFilterSelected(DataUsageActivity.selectedFilter);
            }

            // Dismiss the PopupWindow after selecting a filter
            window.dismiss();
        }
    }
}
