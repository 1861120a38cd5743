/*
 * Handles a long press on a history row by switching the history screen into select mode. It shows
 * the select and delete icons, hides the share layout and sets the shared static selectMode flag.
 * It then clicks the row's card and redraws the whole list.
 */
package app.wifi.adapter;

import android.view.View;

import taltetra.wifirefresh.ixtetia.Activity.TestResultHistory;

public class EnterSelectionLongClickListener implements View.OnLongClickListener {

    public final TestHistoryAdapter.HistoryViewHolder holder;
    public final TestHistoryAdapter adapter;

    public EnterSelectionLongClickListener(TestHistoryAdapter adapter, TestHistoryAdapter.HistoryViewHolder holder) {//Get Holder and Adapter
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        TestResultHistory.selectIcon.setVisibility(View.VISIBLE);
        TestResultHistory.deleteIcon.setVisibility(View.VISIBLE);
        TestResultHistory.shareLayout.setVisibility(View.GONE);
        TestResultHistory.selectMode = true;
        holder.mainCard.performClick();
        adapter.notifyDataSetChanged();
        // Returning false reports the long press as not consumed.
        return false;
    }
}
