/*
 * Starts RMyService when the view is created and, between onResume and onPause, listens for three
 * broadcast actions. Each speed broadcast adds a point to one of two chart lines and replaces the
 * matching rate text; a strength broadcast replaces the signal text. Both lines are built in
 * onViewCreated, which runs before onResume registers the receiver, so onReceive finds them in
 * place. A chart point's x is its index in its line and its y is the rate in KB/s.
 */
package app.wifitest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

import app.network.ByteCountFormatter;
import fixwifi.repairtool.mywifi.R;
import taltetra.wifirefresh.ixtetia.Services.RMyService;

/**
 * The speed tab: starts RMyService and, while shown, puts each download and upload rate it
 * broadcasts (bytes per second) on speedChart and shows the latest rates and signal strength.
 */
public class SpeedBoostFragment extends Fragment {
    public LineChart speedChart;
    public LineDataSet downloadSet;
    public LineDataSet uploadSet;
    public TextView downloadText;
    public TextView uploadText;
    public TextView signalText;

    /**
     * Registered in onResume and removed in onPause, so rates broadcast while paused are lost.
     * Because x is the entry count, the next point still follows directly on the previous one.
     */
    public final BroadcastReceiver speedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // RMyService leaves the value out when it has none to report.
            if ("ACTION_UPDATE_SPEED_DOWN".equals(intent.getAction()) && intent.hasExtra("VALUE_SPEED_DOWN")) {
                addPoint(downloadSet, downloadText, intent.getDoubleExtra("VALUE_SPEED_DOWN", 0));
            } else if ("ACTION_UPDATE_SPEED_UP".equals(intent.getAction()) && intent.hasExtra("VALUE_SPEED_UP")) {
                addPoint(uploadSet, uploadText, intent.getDoubleExtra("VALUE_SPEED_UP", 0));
            } else if ("STRENGTH_OF_NETWORK".equals(intent.getAction()) && intent.hasExtra("STRENGTH_OF_NETWORK")) {
                // For example, 60 below zero shows as "-60 dBm".
                signalText.setText(intent.getIntExtra("STRENGTH_OF_NETWORK", 0) + " dBm");
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_speed_boost, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        speedChart = view.findViewById(R.id.speed_chart);
        downloadText = view.findViewById(R.id.boost_download_value);
        uploadText = view.findViewById(R.id.boost_upload_value);
        signalText = view.findViewById(R.id.boost_signal_value);
        downloadSet = newLine(getString(R.string.boost_download), R.color.boost_download);
        uploadSet = newLine(getString(R.string.boost_upload), R.color.boost_upload);
        // Both sets go into one LineData; addPoint appends to these same objects and then
        // invalidates the chart.
        speedChart.setData(new LineData(downloadSet, uploadSet));
        // The service is started on every view creation. Starting a service that is already
        // running delivers another start to it rather than creating a second instance.
        requireContext().startService(new Intent(requireContext(), RMyService.class));
    }

    private LineDataSet newLine(String label, int colorRes) {
        LineDataSet set = new LineDataSet(new ArrayList<>(), label);
        set.setColor(ContextCompat.getColor(requireContext(), colorRes));
        // The fill formatter decides where the filled area under the line ends; here it is given
        // this fragment.
        set.setFillFormatter(new AxisMinimumFormatter(this));
        return set;
    }

    /**
     * Appends the rate in KB/s as the line's next point and shows it, e.g. 250000 as "244.1KB/s".
     */
    private void addPoint(LineDataSet set, TextView text, double bytesPerSecond) {
        // x is the entry count before adding, so the points are numbered 0, 1, 2 and so on. For y,
        // 250000 B/s / 1024 gives 244.14 KB/s.
        set.addEntry(new Entry(set.getEntryCount(), (float) (bytesPerSecond / 1024)));
        speedChart.invalidate();
        // The cast to long drops any fractional bytes before formatting.
        text.setText(ByteCountFormatter.formatBytes((long) bytesPerSecond) + "/s");
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_UPDATE_SPEED_UP");
        filter.addAction("ACTION_UPDATE_SPEED_DOWN");
        filter.addAction("STRENGTH_OF_NETWORK");
        // RECEIVER_NOT_EXPORTED exists from API 33, so older versions register without the flag.
        // The flag keeps other apps' broadcasts out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(speedReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            requireContext().registerReceiver(speedReceiver, filter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This must stay paired with the registration in onResume, because unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        requireContext().unregisterReceiver(speedReceiver);
    }
}
