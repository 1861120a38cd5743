/*
 * Fills a list of speed-test servers from two string arrays paired by index and marks the stored
 * choice. Tap handling is left to ServerSelectAdapter, which gets this activity as its
 * SelectionCallback and can use the preferences editor kept here for writing the choice.
 */
package taltetra.wifirefresh.ixtetia.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.PrefConstants;
import app.wifi.adapter.ServerSelectAdapter;
import callback.SelectionCallback;
import fixwifi.repairtool.mywifi.R;
import model.ServerInfo;

/**
 * Lists the speed-test servers (resource arrays speedtest_server_names/_addresses). A tap stores
 * the server through editor (prefs file PrefConstants.serverSelectionPosition) and returns to the
 * main screen's test tab; see ServerSelectAdapter.
 */
public class ServerSelectionActivity extends AppCompatActivity implements SelectionCallback {

    /**
     * Opened once in onCreate on the same preferences file that SpeedTestActivity reads the chosen
     * name and address from.
     */
    public SharedPreferences.Editor editor;
    public ServerSelectAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_selection);
        SharedPreferences prefs = getSharedPreferences(PrefConstants.serverSelectionPosition, MODE_PRIVATE);
        editor = prefs.edit();

        // The adapter receives this activity twice: once as its Context and once as the callback
        // for taps.
        adapter = new ServerSelectAdapter(this, this);
        String[] names = getResources().getStringArray(R.array.speedtest_server_names);
        String[] addresses = getResources().getStringArray(R.array.speedtest_server_addresses);
        // Name i goes with address i, so the two arrays must list servers in the same order.
        for (int i = 0; i < names.length; i++) {
            adapter.servers.add(new ServerInfo(names[i], addresses[i]));
        }
        // the stored server is shown highlighted
        adapter.selectedPosition = prefs.getInt(PrefConstants.serverSelectionKey, -1);

        RecyclerView serverList = findViewById(R.id.server_list);
        serverList.setLayoutManager(new LinearLayoutManager(this));
        serverList.setAdapter(adapter);
    }
}
