/*
 * Lists signal strength readings in list order, with one row for each string in records. Each row
 * shows the reading followed by a space and the dBm unit string. It also shows a location label
 * numbered from 1 by the row's position. The list is held by reference, so changes to it appear
 * once the adapter is notified.
 */
package app.wifi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fixwifi.repairtool.mywifi.R;

import java.util.ArrayList;

public class SignalHistoryAdapter extends RecyclerView.Adapter {

    public final LayoutInflater inflater;
    public final Context context;
    public ArrayList<String> records;

    public SignalHistoryAdapter(Context context, ArrayList<String> records) {
        this.context = context;
        this.records = records;
        // One inflater is created from the context and reused for every row.
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SignalHistoryHolder(inflater.inflate(R.layout.rowlayout_signaltesthistory, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // For example, with records "-45" and "-60", the second row shows "-60", a space and the
        // dBm string. Its label is the location string, a space and 2, because the label uses
        // position + 1.
        String record = this.records.get(position);
        ((SignalHistoryHolder) holder).dbmView.setText(record
                .concat(context.getResources().getString(R.string.def_space))
                .concat(context.getResources().getString(R.string.signaltest_dbm)));
        ((SignalHistoryHolder) holder).locationView.setText(context.getResources().getString(R.string.signaltest_location)
                .concat(context.getResources().getString(R.string.def_space)).concat(String.valueOf(position + 1)));
    }

    @Override
    public int getItemCount() {
        return this.records.size();
    }

    /**
     * Because the class is static, its holders keep no reference to the adapter.
     */
    public static class SignalHistoryHolder extends RecyclerView.ViewHolder {
        public TextView locationView;
        public TextView dbmView;

        public SignalHistoryHolder(View itemView) {
            super(itemView);
            this.locationView = itemView.findViewById(R.id.textview_location);
            this.dbmView = itemView.findViewById(R.id.textview_dbm);
        }
    }
}
