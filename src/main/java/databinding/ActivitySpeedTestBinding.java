/*
 * Inflates activity_speed_test with no parent and looks up, once, the server and status texts, the
 * idle, download and upload views, and the ping, download and upload result texts. Unlike the
 * booster binding, getRoot returns the typed LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import fixwifi.repairtool.mywifi.R;

/**
 * View binding of the speed test screen (layout activity_speed_test).
 */
public class ActivitySpeedTestBinding {

    public final LinearLayout rootView;
    public final TextView serverText;
    public final TextView statusText;
    public final View idleView;
    public final View downloadView;
    public final View uploadView;
    public final TextView pingText;
    public final TextView downloadText;
    public final TextView uploadText;

    public ActivitySpeedTestBinding(LinearLayout rootView) {
        this.rootView = rootView;
        serverText = rootView.findViewById(R.id.speedtest_server);
        statusText = rootView.findViewById(R.id.status_text);
        idleView = rootView.findViewById(R.id.idle_view);
        downloadView = rootView.findViewById(R.id.download_view);
        uploadView = rootView.findViewById(R.id.upload_view);
        pingText = rootView.findViewById(R.id.speedtest_ping);
        downloadText = rootView.findViewById(R.id.speedtest_download);
        uploadText = rootView.findViewById(R.id.speedtest_upload);
    }

    public static ActivitySpeedTestBinding inflate(LayoutInflater inflater) {
        // The layout's root must be a LinearLayout or this cast throws ClassCastException. No
        // parent is given, so no container layout params apply until the root is attached.
        return new ActivitySpeedTestBinding((LinearLayout) inflater.inflate(R.layout.activity_speed_test, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
