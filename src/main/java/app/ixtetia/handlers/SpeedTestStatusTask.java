package app.ixtetia.handlers;

import android.view.View;

import fixwifi.repairtool.mywifi.R;

import taltetra.wifirefresh.ixtetia.Activity.SpeedTestActivity;

/**
 * Task to display the status of download or upload in the SpeedTestActivity.
 */
public class SpeedTestStatusTask implements Runnable {
    public final SpeedTestActivity activity;
    public final boolean download;

    /**
     * Constructor for SpeedTestStatusTask.
     *
     * @param activity The SpeedTestActivity to update.
     * @param download Boolean indicating whether it's a download task.
     */
    public SpeedTestStatusTask(SpeedTestActivity activity, boolean download) {
        this.activity = activity;
        this.download = download;
    }

    /**
     * Updates the status of the speed test.
     */
    @Override
    public void run() {
        // idleView is hidden in both branches. After run, exactly one of downloadView and
        // uploadView is visible. Call on the UI thread.
        if (download) {
            // If it's a download task
            activity.binding.statusText.setText(activity.getResources().getString(R.string.test_txt_download));
            activity.binding.downloadView.setVisibility(View.VISIBLE);
            activity.binding.idleView.setVisibility(View.GONE);
            activity.binding.uploadView.setVisibility(View.GONE);
        } else {
            // If it's an upload task
            activity.binding.statusText.setText(activity.getResources().getString(R.string.test_txt_upload));
            activity.binding.downloadView.setVisibility(View.GONE);
            activity.binding.idleView.setVisibility(View.GONE);
            activity.binding.uploadView.setVisibility(View.VISIBLE);
        }
    }
}
