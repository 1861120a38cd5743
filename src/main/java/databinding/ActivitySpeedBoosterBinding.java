/*
 * Inflates activity_speed_booster with no parent and looks up the status text and five views by id
 * once, in the constructor. inflate casts the layout's root to LinearLayout, so it throws
 * ClassCastException if the root is another type. An id missing from the layout leaves its field
 * null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import fixwifi.repairtool.mywifi.R;

/**
 * View binding of the speed booster screen (layout activity_speed_booster).
 */
public class ActivitySpeedBoosterBinding {

    public final LinearLayout rootView;
    public final TextView statusText;
    public final View progressView;
    public final View scanView;
    public final View resultsView;
    public final View doneView;
    public final View footerView;

    public ActivitySpeedBoosterBinding(LinearLayout rootView) {
        this.rootView = rootView;
        statusText = rootView.findViewById(R.id.booster_status);
        progressView = rootView.findViewById(R.id.booster_progress);
        scanView = rootView.findViewById(R.id.booster_scan);
        resultsView = rootView.findViewById(R.id.booster_results);
        doneView = rootView.findViewById(R.id.booster_done);
        footerView = rootView.findViewById(R.id.booster_footer);
    }

    public static ActivitySpeedBoosterBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container until it is attached
        // through getRoot.
        return new ActivitySpeedBoosterBinding((LinearLayout) inflater.inflate(R.layout.activity_speed_booster, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
