/*
 * Passes a tap on to the row's main card, but only while the history screen is in select mode.
 * Outside select mode the tap has no effect.
 */
package app.wifi.adapter;

import android.view.View;

import taltetra.wifirefresh.ixtetia.Activity.TestResultHistory;

public class SelectModeClickListener implements View.OnClickListener {

    public final TestHistoryAdapter.HistoryViewHolder holder;

    public SelectModeClickListener(TestHistoryAdapter adapter, TestHistoryAdapter.HistoryViewHolder holder) {//Get Holder and Adapter
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        /* If In Select MOde */
        if (TestResultHistory.selectMode) holder.mainCard.performClick();
    }
}
