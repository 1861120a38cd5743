/*
 * Lists devices found on the network, each WifiEntry shown as a row with its name, its IP address
 * and an icon for its kind. Binding picks one of three cases: the entry whose name matches this
 * phone's model, the entry whose IP equals NetworkChecker.hotspotIp, and any other device. Each
 * card's click goes to a DeviceClickListener built with this adapter and the row's holder.
 */
package app.wifi.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import fixwifi.repairtool.mywifi.R;
import app.network.NetworkChecker;
import callback.DetectorCallback;
import model.WifiEntry;

import java.util.ArrayList;

public class WifiHistoryAdapter extends RecyclerView.Adapter<WifiHistoryAdapter.WifiHistoryViewHolder> {
    public final Context context;
    public ArrayList<WifiEntry> items;
    public final LayoutInflater inflater;
    public DetectorCallback listener;




    public static class WifiHistoryViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView signalImg;
        public TextView dbmText;
        /**
         * Filled with the entry's IP address in onBindViewHolder.
         */
        public TextView locationText;


        public WifiHistoryViewHolder(View itemView) {
            super(itemView);
            this.locationText = itemView.findViewById(R.id.textview_location);
            this.dbmText = itemView.findViewById(R.id.textview_dbm);
            this.cardView = itemView.findViewById(R.id.cardview);
            this.signalImg = itemView.findViewById(R.id.wifi_signal_img);
        }
    }

    @NonNull
    @Override
    public WifiHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context.getSharedPreferences("PREF_BOOKMARK", Context.MODE_PRIVATE).edit();

        View view = inflater.inflate(R.layout.rowlayout_wifidetecthistory, parent, false);
        return new WifiHistoryViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final WifiHistoryViewHolder holder, final int position) {
        final WifiEntry data = items.get(position);

        final int posOnList = position % 2;

        // data.name must be non-null, and data.ip too whenever the name doesn't match, since
        // equals is called on them. A name equal to Build.MODEL marks this phone, which gets the
        // phone icon and its name followed by a space string and the "my device" label.
        if(data.name.equals(Build.MODEL))
        {

            holder.dbmText.setText(data.name+ context.getResources().getString(R.string.def_space)+  context.getResources().getString(R.string.wifidetect_mydevice));
            holder.signalImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mobile));

        }
        else
            {
               // Otherwise an IP equal to NetworkChecker.hotspotIp marks the router and gets the
               // router icon, while any other address gets the generic Wi-Fi device icon; both
               // show the plain name.
               if(data.ip.equals(NetworkChecker.hotspotIp))
               {
                   holder.signalImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_router1));
                   holder.dbmText.setText(data.name  );
               }
               else
               {
                   holder.dbmText.setText(data.name );
                   holder.signalImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_wifidata));
               }
            }
        holder.locationText.setText(data.ip);

        // A new listener is attached on each bind, so a recycled card never keeps the previous
        // row's listener.
        holder.cardView.setOnClickListener(new DeviceClickListener(this,holder));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }



    public WifiHistoryAdapter(Context context, ArrayList<WifiEntry> items,DetectorCallback listener) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

}
