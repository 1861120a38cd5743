/*
 * While select mode is on, toggles the selection of a history row. It keeps the shared static
 * selectedCount and allSelected fields on the history activity in step with each item's isSelected
 * flag. Outside select mode it only redraws the list.
 */
package app.wifi.adapter;

import android.view.View;

import taltetra.wifirefresh.ixtetia.Activity.TestResultHistory;

public class ItemCheckClickListener implements View.OnClickListener {

    public final TestHistoryAdapter adapter;
    public final TestHistoryAdapter.HistoryViewHolder holder;

    public ItemCheckClickListener(TestHistoryAdapter adapter, TestHistoryAdapter.HistoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        /* If In Select Mode */
        if (TestResultHistory.selectMode) {
            /* Toggle Select/Deselect */
            if (!adapter.items.get(holder.getAdapterPosition()).isSelected) {
                adapter.items.get(holder.getAdapterPosition()).isSelected = true;
                TestResultHistory.selectedCount++;
            } else {
                adapter.items.get(holder.getAdapterPosition()).isSelected = false;
                TestResultHistory.selectedCount--;
            }
            /* Leave Selection Mode
             * When No Item Is Selected */
            if (TestResultHistory.selectedCount <= 0) {
                TestResultHistory.selectMode = false;
                TestResultHistory.allSelected = false;
            }
            /* All Items Has Been Selected */
            if (TestResultHistory.selectedCount == adapter.items.size())
                TestResultHistory.allSelected = true;

        }
        adapter.notifyDataSetChanged();
    }

}
