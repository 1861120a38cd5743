/*
 * Binds stored speed-test records to history rows: time, network name, download and upload speeds
 * converted to the chosen unit, and two progress bars scaled by the last entry of the speeds list.
 * Each bind also attaches fresh click and long-click listeners and updates static views and fields
 * of TestResultHistory, so the adapter and that screen share selection state through selectedCount
 * and selectMode. Row colors come from each record's isSelected flag, while the toolbar icons and
 * share layout follow selectedCount; when it is zero, a bind resets selectMode to false.
 */
package app.wifi.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import callback.HistoryCallback;
import fixwifi.repairtool.mywifi.R;
import model.Record;

import java.text.DecimalFormat;
import java.util.List;

import taltetra.wifirefresh.ixtetia.Activity.TestResultHistory;

public class TestHistoryAdapter extends RecyclerView.Adapter<TestHistoryAdapter.HistoryViewHolder> {
    /**
     * Must be exactly "Mbps", "MB/s" or "KB/s" (case-sensitive equals); any other value leaves the
     * labels untouched and shows dashes with empty bars.
     */
    public String unit;
    public List<Record> items;
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Must be non-empty: its last element sets the bars' max, and an empty list makes get(-1)
     * throw.
     */
    public List<Float> speeds;
    public HistoryCallback listener;

    /**
     * At most two decimals and no trailing zeros, e.g. 1.25 gives "1.25" and 3.0 gives "3";
     * wholeFormat shows no decimals at all.
     */
    public final DecimalFormat twoDecimalFormat = new DecimalFormat("#.##");
    public final DecimalFormat wholeFormat = new DecimalFormat("#");

    @Override
    public int getItemCount() {
        // Row count follows items; the speeds list is not consulted here.
        return items.size();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rowlayout_testhistory, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {

        // The record is taken at the bound position, just as the selection check further
        // down uses the position parameter.
        Record item = items.get(position);

        // networkDate is split on single spaces and parts 0 to 2 are read, so it must hold at least three
        // tokens or indexing throws.
        String[] parts = item.networkDate.split(" ");
        Log.e("fhfdgdg",  "onBindViewHolder: " + speeds.get(speeds.size() - 1));

        // The last speed value is used as the scale of both bars
        holder.downloadBar     .setMax((int) speeds.get(speeds.size() - 1).floatValue());
        // setMax takes an int, so the max is truncated, e.g. a last speed of 95.7 gives 95.
        holder.uploadBar   .setMax((int) speeds.get(speeds.size() - 1).floatValue());


        // For networkDate "A B C" this shows "A | B", the def_space string, then "C"; tokens past
        // the third are dropped.
        holder.timeView.setText(parts[0] + " | " + parts[1] + context.getResources().getString(R.string.def_space) + parts[2]);
        // A recycled row may hold another record's speeds, so a speed not measured shows the dash
        // and an empty bar.
        holder.downloadView.setText(context.getResources().getString(R.string.dash));
        holder.uploadView.setText(context.getResources().getString(R.string.dash));
        holder.downloadBar.setProgress(0);
        holder.uploadBar.setProgress(0);
        holder.nameView.setText(item.networkName);

        // Only the branch that matches sets the unit labels; inside it, each speed replaces the
        // dash and empty bar only when it is present.
        if (unit.equals("Mbps")) {
            holder.downloadLabel.setText(context.getResources().getString(R.string.test_txt_mbps));
            holder.uploadLabel.setText(context.getResources().getString(R.string.test_txt_mbps));

            // Any value other than the dash string must parse as a number, or parseDouble throws
            // NumberFormatException; e.g. "12.5" shows "12.5" and the bar gets 12, since the cast
            // drops the fraction.
            if (!item.networkSpeedDownload.equals(context.getResources().getString(R.string.dash))) {
                holder.downloadView.setText(twoDecimalFormat.format(Double.parseDouble(item.networkSpeedDownload)));
                holder.downloadBar.setProgress((int) Float.parseFloat(item.networkSpeedDownload));
            }

            if (!item.networkSpeedUpload.equals(context.getResources().getString(R.string.dash))) {
                holder.uploadView.setText(twoDecimalFormat.format(Double.parseDouble(item.networkSpeedUpload)));
                holder.uploadBar.setProgress((int) Float.parseFloat(item.networkSpeedUpload));

            }

        } else if (unit.equals("MB/s")) {
            holder.downloadLabel.setText(context.getResources().getString(R.string.test_txt_mbp_s));
            holder.uploadLabel.setText(context.getResources().getString(R.string.test_txt_mbp_s));

            // Stored values are in Mbps; MB/s is one eighth of that
            if (!item.networkSpeedDownload.equals(context.getResources().getString(R.string.dash))) {
                // For example "10" shows "1.25" and the bar gets 1 after the int cast.
                holder.downloadView.setText(twoDecimalFormat.format((Double.valueOf(item.networkSpeedDownload) * .125)));
                holder.downloadBar.setProgress((int) (Float.parseFloat(item.networkSpeedDownload) * .125));

            }

            if (!item.networkSpeedUpload.equals(context.getResources().getString(R.string.dash))) {
                holder.uploadView.setText(twoDecimalFormat.format((Double.valueOf(item.networkSpeedUpload) * .125)));
                holder.uploadBar.setProgress((int) (Float.parseFloat(item.networkSpeedUpload) * .125));

            }

        } else if (unit.equals("KB/s")) {
            holder.downloadLabel.setText(context.getResources().getString(R.string.test_txt_kbp_s));
            holder.uploadLabel.setText(context.getResources().getString(R.string.test_txt_kbp_s));

            if (!item.networkSpeedDownload.equals(context.getResources().getString(R.string.dash))) {

                // Kilobytes per second are the Mbps value times 125, shown without decimals, e.g.
                // "10" shows "1250" and the bar gets 1250.
                holder.downloadView.setText(wholeFormat.format((Double.valueOf(item.networkSpeedDownload) * 125.0)));
                holder.downloadBar.setProgress((int) (Float.parseFloat(item.networkSpeedDownload) * 125.0));

            }

            if (!item.networkSpeedUpload.equals(context.getResources().getString(R.string.dash))) {

                holder.uploadView.setText(wholeFormat.format((Double.valueOf(item.networkSpeedUpload) * 125.0)));
                holder.uploadBar.setProgress((int) (Float.parseFloat(item.networkSpeedUpload) * 125.0));

            }

        }

        // Listeners are built anew on every bind with this adapter and the holder, replacing those
        // set when the holder showed an earlier record.
        holder.cardView.setOnClickListener(new HistoryItemClickListener(this, holder));
        holder.videoFrame.setOnClickListener(new SelectModeClickListener(this, holder));
        holder.cardView.setOnLongClickListener(new EnterSelectionLongClickListener(this, holder));
        holder.cardView.setOnLongClickListener(new SelectModeLongClickListener(this, holder));
        holder.mainCard.setOnClickListener(new ItemCheckClickListener(this, holder));

        // Both branches set card color and border, since a recycled holder may carry another
        // record's selection look.
        if (items.get(position).isSelected) {
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorselected_historycard));
            holder.borderLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_selectedhistory));
        } else {
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.allscreen_bg));
            holder.borderLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_history));
        }

        // Switch the history screen's toolbar between selection mode and normal mode
        if (TestResultHistory.selectedCount > 0) {
            holder.mainCard.setEnabled(false);
            TestResultHistory.deleteIcon.setVisibility(View.VISIBLE);
            TestResultHistory.shareLayout.setVisibility(View.GONE);
            TestResultHistory.selectIcon.setVisibility(View.VISIBLE);

        } else {
            holder.mainCard.setEnabled(true);
            TestResultHistory.deleteIcon.setVisibility(View.GONE);
            TestResultHistory.shareLayout.setVisibility(View.VISIBLE);
            TestResultHistory.selectIcon.setVisibility(View.GONE);
            TestResultHistory.selectMode = false;
        }

        // All selected shows the deselect-all icon and a partial selection the select-all icon,
        // only while that icon is visible; with none selected the icon is left unchanged.
        if (TestResultHistory.selectedCount == items.size()) {

            if (TestResultHistory.selectIcon.getVisibility() == View.VISIBLE) {
                TestResultHistory.selectIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_deselect_all_history));
            }

        } else if (TestResultHistory.selectedCount > 0) {
            if (TestResultHistory.selectIcon.getVisibility() == View.VISIBLE) {
                TestResultHistory.selectIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_select_all_history));
            }
        }

        // With none selected, the share layout is shown and selectMode cleared again here, so
        // binding any row ends selection mode.
        if (TestResultHistory.selectedCount > 0) {
            TestResultHistory.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            if (TestResultHistory.selectIcon.getVisibility() == View.VISIBLE) {
            }
            TestResultHistory.deleteIcon.setVisibility(View.GONE);
            TestResultHistory.shareLayout.setVisibility(View.VISIBLE);
            TestResultHistory.selectMode = false;
        }
    }

    /**
     * Keeps the caller's lists by reference; items, speeds and unit are read on each bind.
     */
    public TestHistoryAdapter(Context ctx, List<Record> items, String unit, List<Float> speeds, HistoryCallback listener) {
        this.context = ctx;
        this.items = items;
        inflater = LayoutInflater.from(ctx);
        this.listener = listener;
        this.speeds = speeds;
        this.unit = unit;

    }

    /**
     * Static, so it holds no adapter reference; row views are looked up once per holder.
     */
    public static class HistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView timeView;
        public TextView downloadView;
        public TextView uploadView;
        public TextView nameView;
        public TextView downloadLabel;
        public TextView uploadLabel;
        public CardView cardView;
        public CardView mainCard;
        public FrameLayout videoFrame;

        public LinearLayout borderLayout;

        public ProgressBar uploadBar;
        public ProgressBar downloadBar;


        public HistoryViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.textview_networktime);
            borderLayout = itemView.findViewById(R.id.borderlayout);
            FrameLayout linearCard = itemView.findViewById(R.id.linearcard);

            downloadView = (TextView) itemView.findViewById(R.id.textview_networkdownload);
            uploadView = (TextView) itemView.findViewById(R.id.textview_networkupload);
            nameView = (TextView) itemView.findViewById(R.id.textview_networkname);
            downloadLabel = itemView.findViewById(R.id.testhistory_dnld_txt);
            uploadLabel = itemView.findViewById(R.id.testhistory_upld_txt);
            // cardView holds R.id.mainframe and mainCard holds R.id.card_view; the bind attaches
            // different listeners to each.
            cardView = itemView.findViewById(R.id.mainframe);
            videoFrame = itemView.findViewById(R.id.videoCard);
            mainCard = itemView.findViewById(R.id.card_view);

            uploadBar = itemView.findViewById(R.id.progressBarUpload);
            downloadBar = itemView.findViewById(R.id.progressBarDownload);

        }
    }
}
