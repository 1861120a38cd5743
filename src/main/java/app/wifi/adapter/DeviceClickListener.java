/*
 * Opens WifiDiscoveryDetailActivity for a tapped row of WifiHistoryAdapter, passing the device's
 * name, IP, MAC and address as extras under string keys. The adapter's listener is read at tap
 * time, so taps do nothing while it is null.
 */
package app.wifi.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import callback.DetectorCallback;
import taltetra.wifirefresh.ixtetia.Activity.WifiDiscoveryDetailActivity;
import taltetra.wifirefresh.ixtetia.Activity.Wifi_Detector_Fragment;

public class DeviceClickListener implements View.OnClickListener {

    public final WifiHistoryAdapter adapter;
    public final WifiHistoryAdapter.WifiHistoryViewHolder holder;

    public DeviceClickListener(WifiHistoryAdapter adapter, WifiHistoryAdapter.WifiHistoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        DetectorCallback callback = adapter.listener;
        if (callback != null) {

            int position = holder.getAdapterPosition();
            // A row being removed or rebound has no position, and the tap is dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Open the detail screen for the tapped device
            Wifi_Detector_Fragment fragment = (Wifi_Detector_Fragment) callback;
            Intent intent = new Intent(fragment, WifiDiscoveryDetailActivity.class);
            // The row position indexes fragment.devices, not the adapter's own data, so both lists
            // must hold the same devices in the same order.
            intent.putExtra("DEVICENAME", fragment.devices.get(position).name);
            intent.putExtra("DEVICEIP", fragment.devices.get(position).ip);
            intent.putExtra("DEVICEMAC", fragment.devices.get(position).mac);
            intent.putExtra("DEVICEADDRESS", fragment.devices.get(position).address);
            fragment.startActivity(intent);
        }
    }
}
