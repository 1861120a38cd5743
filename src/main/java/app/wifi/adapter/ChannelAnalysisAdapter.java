/*
 * Shows scanned Wi-Fi networks in a RecyclerView, one row per WifiNetwork, with name, BSSID, a
 * channel computed from the frequency, strength, frequency and a security label derived from the
 * capabilities string. The adapter keeps the list it was given and reads it on each bind, while
 * the view holder looks up a row's views once and attaches a tap handler. A tap flips the item's
 * expanded flag in that shared list and asks for the row to be rebound. The bind then shows or
 * hides the detail part and swaps the arrow icon. Because expansion lives in the items, recycled
 * rows keep the right state.
 */
package app.wifi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import fixwifi.repairtool.mywifi.R;
import app.ixtetia.handlers.LogHelper;
import model.WifiNetwork;
import signal.SignalUtils;
import text.StringUtils;

import java.util.List;

public class ChannelAnalysisAdapter extends RecyclerView.Adapter<ChannelAnalysisAdapter.ChannelViewHolder> {
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Read by both the bind and the row tap handler; if it is replaced or changed from outside,
     * the adapter must be told through a notify call before the rows match it.
     */
    public List<WifiNetwork> networks;

    @Override
    public int getItemCount() {
        return networks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull  ChannelViewHolder holder, final int position) {
        final WifiNetwork item = networks.get(position);
        // Both branches set the icon and visibility, since a recycled holder may still show
        // another item's state.
        if (item.expanded) {
            holder.arrowIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_up));
            holder.subLayout.setVisibility(View.VISIBLE);
        } else {
            holder.arrowIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_down));
            holder.subLayout.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty is true for null as well as "", so a missing SSID also shows the
        // placeholder string.
        if (!TextUtils.isEmpty(item.ssid)) {
            holder.ssidView.setText(item.ssid);
        } else {
            holder.ssidView.setText(context.getResources().getString(R.string.channel_analysis_unknown));
        }
        holder.bssidView.setText(item.bssid);
        // The channel shown is computed from the frequency by SignalUtils.toChannel, not read from
        // item.channel.
        holder.channelView.setText(Integer.toString(SignalUtils.toChannel(Integer.valueOf(item.frequency))));
        LogHelper.appendAndLog(new StringBuilder().append("onBindViewHolder: "), item.ssid, "u9.y");
        // Value and unit string are joined by the def_space string, e.g. a strength of -60 gives
        // "-60", then def_space, then the signaltest_dbm text.
        holder.strengthView.setText(item.strength + context.getResources().getString(R.string.def_space) + context.getResources().getString(R.string.signaltest_dbm));
        holder.frequencyView.setText(item.frequency + context.getResources().getString(R.string.def_space) + context.getResources().getString(R.string.signaltest_freq));
        // Build a security label such as "WEP / WPA / WPA2" from the capabilities string
        String capabilities = item.capabilities;
        // Each match appends its name, with " / " before it once the label is non-empty; e.g.
        // "[WPA-PSK-CCMP][WPA2-PSK-CCMP]" gives "WPA", then "WPA / WPA2".
        String securityConfig = "";
        // The checks are case-insensitive and not exclusive. WPA is matched as its own "[WPA-" token,
        // so capabilities such as "[WPA2-PSK-CCMP]" give "WPA2". capabilities must not be null.
        if (capabilities.toUpperCase().contains("WEP".toUpperCase())) {
            securityConfig = "WEP";
        }
        if (capabilities.toUpperCase().contains("[WPA-")) {
            if (!securityConfig.equals("")) {
                securityConfig = StringUtils.concat(securityConfig, " / ");
            }
            securityConfig = StringUtils.concat(securityConfig, "WPA");
        }
        if (capabilities.toUpperCase().contains("WPA2".toUpperCase())) {
            if (!securityConfig.equals("")) {
                securityConfig = StringUtils.concat(securityConfig, " / ");
            }
            securityConfig = StringUtils.concat(securityConfig, "WPA2");
        }
        // WPA3 networks name SAE (personal) or SUITE_B (enterprise) and may carry no WPA token.
        if (capabilities.toUpperCase().contains("SAE") || capabilities.toUpperCase().contains("SUITE_B")) {
            if (!securityConfig.equals("")) {
                securityConfig = StringUtils.concat(securityConfig, " / ");
            }
            securityConfig = StringUtils.concat(securityConfig, "WPA3");
        }
        // If no WEP, WPA or WPA3 token is found, the network is labelled as open.
        if (securityConfig.equals("")) {
            securityConfig = "Open WiFi";
        }
        holder.capabilitiesView.setText(securityConfig);
        int channel = Integer.valueOf(this.networks.get(position).channel).intValue();
        // The item's color tints both the SSID text and the strength icon.
        holder.ssidView.setTextColor(item.color);
        holder.strengthIcon.setColorFilter(item.color);
    }

    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only supplies layout params and RecyclerView attaches
        // the row itself.
        View view = inflater.inflate(R.layout.rowlayout_channelanalysis, parent, false);
        return new ChannelViewHolder(view);
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are seen on the next bind;
     * the inflater is made once here.
     */
    public ChannelAnalysisAdapter(Context ctx, List<WifiNetwork> networks) {
        this.context = ctx;
        this.networks = networks;
        inflater = LayoutInflater.from(ctx);
    }

/**
 * Not static, so the tap handler can reach the adapter's networks list and notifyItemChanged.
 */
public class ChannelViewHolder extends RecyclerView.ViewHolder{

    public final LinearLayout subLayout;
    public final TextView ssidView;
    public final TextView bssidView;
    public final TextView capabilitiesView;
    public final TextView frequencyView;
    public final TextView strengthView;
    public final TextView channelView;
    public final ImageView strengthIcon;
    public final ImageView arrowIcon;


        public ChannelViewHolder(final View itemView) {
            super(itemView);
            subLayout = itemView.findViewById(R.id.sub_layout);
            ssidView = itemView.findViewById(R.id.ssid__bssid_textView);
            bssidView = itemView.findViewById(R.id.bssid_textView);
            capabilitiesView = itemView.findViewById(R.id.capabilities_textView);
            frequencyView = itemView.findViewById(R.id.frequency_textView);
            strengthView = itemView.findViewById(R.id.strength_percent_textView);
            channelView = itemView.findViewById(R.id.channel_textView);
            strengthIcon = itemView.findViewById(R.id.ns_wifi_strength_imageview);
            arrowIcon = itemView.findViewById(R.id.ns_wifi_arrow_imageview);
            // Tapping a row toggles its expanded details
            (itemView.findViewById(R.id.main_ll)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row being removed or rebound has no position, and the tap is dropped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                   (ChannelAnalysisAdapter.this.networks.get(getAdapterPosition())).expanded ^= true;
                    // Rebinding this position runs onBindViewHolder, which applies the new
                    // expanded state to the icon and details.
                    ChannelAnalysisAdapter.this.notifyItemChanged(getAdapterPosition());
                }
            });

        }
    }
}
