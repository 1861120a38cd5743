/*
 * Switches the speed booster screen to its finished state by setting the all-optimised message,
 * hiding the progress and scan views and showing the results, done, status and footer views.
 */
package app.ixtetia.handlers;

import android.view.View;

import fixwifi.repairtool.mywifi.R;

import taltetra.wifirefresh.ixtetia.Activity.RSpeedBoosterActivity;
import taltetra.wifirefresh.ixtetia.Activity.SplashActivity;

public class OptimisedStatusTask implements Runnable {
    public final RSpeedBoosterActivity activity;

    public OptimisedStatusTask(RSpeedBoosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Clears the static flag on SplashActivity that the splash timer sets to true.
        SplashActivity.splashShown = false;
        activity.binding.statusText.setText(activity.getResources().getString(R.string.allappsoptimised));
        activity.binding.progressView.setVisibility(View.GONE);
        activity.binding.scanView.setVisibility(View.GONE);
        activity.binding.resultsView.setVisibility(View.VISIBLE);
        activity.binding.doneView.setVisibility(View.VISIBLE);
        activity.binding.statusText.setVisibility(View.VISIBLE);
        activity.binding.footerView.setVisibility(View.VISIBLE);
    }
}
