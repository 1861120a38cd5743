/*
 * Handles a long press on a history row by turning on the history screen's select mode. It shows
 * the select and delete icons, hides the share layout and sets the static flag. It then clicks the
 * row's card and redraws the whole list.
 */
package app.wifi.adapter;

import android.view.View;

import taltetra.wifirefresh.ixtetia.Activity.TestResultHistory;

public class SelectModeLongClickListener implements View.OnLongClickListener {

    public final TestHistoryAdapter adapter;
    public final TestHistoryAdapter.HistoryViewHolder holder;

    public SelectModeLongClickListener(TestHistoryAdapter adapter, TestHistoryAdapter.HistoryViewHolder holder) {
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
