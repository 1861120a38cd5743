/*
 * Shows rows of data-usage totals, each a DataUsageItem of ready-made strings for Wi-Fi, the first
 * SIM, an optional second SIM and an overall total. A dual-SIM flag read from the "MultipleSim"
 * shared preferences decides whether the second-SIM section is hidden or filled. The constructor's
 * viewType argument controls only whether the last row's card is shown. onCreateViewHolder runs
 * before any bind and loads the flag that onBindViewHolder then reads.
 */
package app.wifi.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import fixwifi.repairtool.mywifi.R;
import model.DataUsageItem;

import java.util.List;

public class DataUsageAdapter extends RecyclerView.Adapter<DataUsageAdapter.DataUsageViewHolder> {

    public Context            context;
    public List<DataUsageItem> items;
    public LayoutInflater inflater;
    /**
     * Opened once in the constructor on the "MultipleSim" file; the dual-SIM flag is read from it
     * each time a holder is created.
     */
    public SharedPreferences prefs;
    /**
     * Set from the "isDualSim" key, default false, on every onCreateViewHolder call, so binds use
     * the value read at the latest holder creation.
     */
    public boolean showDualSim;
    /**
     * Set only in the constructor: 1 keeps the last row's card visible and any other value hides
     * it. It is separate from the viewType parameter of onCreateViewHolder.
     */
    public int viewType;



    public DataUsageAdapter(Context context, List<DataUsageItem> items,int viewType) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.prefs = context.getSharedPreferences( "MultipleSim", Context.MODE_PRIVATE);
        this.viewType = viewType;

    }

    @Override
    public DataUsageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        showDualSim = prefs.getBoolean("isDualSim", false);
        prefs.getString("simName1", "SIM 1");
        prefs.getString("simName2", "SIM 2");
        View view = inflater.inflate(R.layout.roalayout_datausage, parent, false);
        return new DataUsageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DataUsageViewHolder holder, final int position) {

        // Only the hidden case is set here; with the flag on, this method leaves the layout's
        // visibility as it is.
        if (!this.showDualSim) {
            holder.dualSimLayout.setVisibility(View.GONE);
        }
        String logMessage = (position % 2 == 0) ? "onBindViewHolder: if " : "onBindViewHolder: else ";

        Log.e("u9.a",logMessage );
        // The card colour is reapplied on every bind.
        int color = context.getResources().getColor(R.color.pintest_cardbg);
        holder.cardView.setCardBackgroundColor(color);

        DataUsageItem item = items.get(position);


        holder.title.setText(item.title);
        holder.wifiRx.setText(item.wifiReceived);
        holder.wifiTx.setText(item.wifiSent);
        holder.wifiTotal.setText(item.wifiTotal);
        holder.simOneRx.setText(item.mobileReceived);
        holder.simOneTx.setText(item.mobileSent);
        holder.simOneTotal.setText(item.mobileTotal);

        // Second-SIM texts are filled only when that section is in use; otherwise they keep
        // whatever text the row already had.
        if (showDualSim) {
            holder.simTwoRx.setText(item.secondMobileReceived);
            holder.simTwoTx.setText(item.secondMobileSent);
            holder.simTwoTotal.setText(item.simTwoTotal);
        }

        holder.total.setText(item.total);


        // Every branch sets the card visibility explicitly because holders are recycled, and a
        // card hidden for the last row would otherwise stay hidden when its holder is reused for
        // another position. Example: with 5 items, position 4 is last; viewType 1 shows its card,
        // viewType 0 hides it, and positions 0 to 3 always show theirs.
        if(position == items.size()-1)
        {
            if (this.viewType != 1) {
                holder.cardView.setVisibility(View.GONE);
            }
            else
            {
                holder.cardView.setVisibility(View.VISIBLE);
            }

            Log.e("u9.a","onBindViewHolder: "+ item.wifiTotal);

        }
        else
        {
            holder.cardView.setVisibility(View.VISIBLE);
        }
    }



    public static class DataUsageViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public LinearLayout dualSimLayout;
        public TextView       simOneRx;
        public TextView       simOneTotal;
        public TextView       simOneTx;
        public TextView       simTwoRx;
        public TextView       simTwoTotal;
        public TextView       simTwoTx;
        public TextView       title;
        public TextView       total;
        public TextView       wifiRx;
        public TextView       wifiTotal;
        public TextView       wifiTx;

        /**
         * Views are found by ID once per holder; findViewById returns null for an ID absent from
         * the layout, and that only shows up when the field is used.
         */
        public DataUsageViewHolder(View itemView) {
            super(itemView);
            this.cardView = (CardView) itemView.findViewById(R.id.dataDualSimcardView);
            this.title = (TextView) itemView.findViewById(R.id.txtDataUsageMTitleDS);
            this.dualSimLayout = (LinearLayout) itemView.findViewById(R.id.dualSimVisibilityDS);
            this.wifiRx = (TextView) itemView.findViewById(R.id.txtDataUsageMWifiRxDS);
            this.wifiTx = (TextView) itemView.findViewById(R.id.txtDataUsageMWifiTxDS);
            this.wifiTotal = (TextView) itemView.findViewById(R.id.txtDataUsageMWifiTotalDS);
            this.simOneRx = (TextView) itemView.findViewById(R.id.txtDataUsageMSimOneRxDS);
            this.simOneTx = (TextView) itemView.findViewById(R.id.txtDataUsageMSimOneTxDS);
            this.simOneTotal = (TextView) itemView.findViewById(R.id.txtDataUsageMSimOneTotalDS);
            this.simTwoRx = (TextView) itemView.findViewById(R.id.txtDataUsageMSimTwoRxDS);
            this.simTwoTx = (TextView) itemView.findViewById(R.id.txtDataUsageMSimTwoTxDS);
            this.simTwoTotal = (TextView) itemView.findViewById(R.id.txtDataUsageMSimTwoTotalDS);
            this.total = itemView.findViewById(R.id.txttotal);
        }
    }



    @Override
    public int getItemCount() {
        return items.size();
    }


}
