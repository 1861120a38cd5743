/*
 * Handles a tap on a history row. In select mode it passes the tap on to the row's card. Otherwise
 * it opens the details screen for the tapped result, taking it from the history activity's results
 * list. Both paths end by telling the adapter that its whole data set changed.
 */
package app.wifi.adapter;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import fixwifi.repairtool.mywifi.R;

import taltetra.wifirefresh.ixtetia.Activity.TestResultDetailsActivity;
import taltetra.wifirefresh.ixtetia.Activity.TestResultHistory;
import callback.HistoryCallback;

public class HistoryItemClickListener implements View.OnClickListener {

    public final TestHistoryAdapter.HistoryViewHolder holder;
    public final TestHistoryAdapter adapter;

    public HistoryItemClickListener(TestHistoryAdapter adapter, TestHistoryAdapter.HistoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        /* If Select Mode */
        if (TestResultHistory.selectMode) {
            holder.mainCard.performClick();
        } else {
            HistoryCallback listener = adapter.listener;
            if (listener != null) {
                int adapterPosition = holder.getAdapterPosition();
                // The adapter's listener is cast to the history activity. Any other
                // HistoryCallback implementation would throw a ClassCastException here.
                TestResultHistory history = (TestResultHistory) listener;
                /* Ignore clicks within one second of the last one */
                if (SystemClock.elapsedRealtime() - history.lastClickTime >= 1000L) {
                    history.lastClickTime = SystemClock.elapsedRealtime();
                    Intent intent = new Intent(history, TestResultDetailsActivity.class);
                    intent.putExtra("ISFROMTESTFRAGMENT", false);
                    // results is indexed by the holder's adapter position, so its order must match
                    // the adapter's rows.
                    intent.putExtra("INTERNETSPEED_MODEL", history.results.get(adapterPosition));
                    history.startActivity(intent);
                    history.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
