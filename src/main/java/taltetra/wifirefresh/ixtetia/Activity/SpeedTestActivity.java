/*
 * Runs on a single background thread: runTest gathers the network's details, times PING_COUNT
 * empty downloads, then one DOWNLOAD_BYTES download and one UPLOAD_BYTES upload. Each partial
 * result is posted to the views with runOnUiThread. download and upload share open for their
 * connection settings, while mbps and format turn byte counts and times into two-decimal strings.
 * A step that fails leaves its value as the dash string, and both the record and the insert check
 * rely on that.
 */
package taltetra.wifirefresh.ixtetia.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ixtetia.handlers.SpeedTestStatusTask;
import app.network.NetworkChecker;
import app.network.PrefConstants;
import databinding.ActivitySpeedTestBinding;
import fixwifi.repairtool.mywifi.R;
import model.Record;
import viewmodel.ConnectionViewModel;

/**
 * Runs one speed test against the chosen server (the address ServerSelectionActivity stored; the
 * list's first server when none was chosen): ping, jitter and loss from PING_COUNT empty requests,
 * then the download and upload speeds from the bytes moved and the time they took. The result is
 * stored as a Record (when both speeds were measured) and shown in TestResultDetailsActivity.
 * Extra "SELECTEDSERVER": the server's name, may be null.
 */
public class SpeedTestActivity extends AppCompatActivity {
    /**
     * Each ping is one empty download request; one that fails counts toward loss.
     */
    public static final int PING_COUNT = 10;
    public static final int DOWNLOAD_BYTES = 4 * 1024 * 1024;
    public static final int UPLOAD_BYTES = 2 * 1024 * 1024;
    /**
     * Used for both the connect and the read timeout, so a stalled request throws an IOException
     * after 5 s and its value becomes a dash.
     */
    public static final int TIMEOUT_MS = 5000;

    public ActivitySpeedTestBinding binding;
    public ConnectionViewModel viewModel;
    public String serverName;
    public String serverAddress;
    /**
     * Single thread, so the insert submitted at the end of runTest runs only after runTest itself
     * has returned.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySpeedTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(ConnectionViewModel.class);

        SharedPreferences prefs = getSharedPreferences(PrefConstants.serverSelectionPosition, MODE_PRIVATE);
        serverName = getIntent().getStringExtra("SELECTEDSERVER");
        if (serverName == null) {
            // Without the extra, the stored title is used, and the first array entry is the
            // fallback when nothing is stored.
            serverName = prefs.getString(PrefConstants.serverSelectionTitleKey, getResources().getStringArray(R.array.speedtest_server_names)[0]);
        }
        // The address always comes from preferences or the first array entry, even when the name
        // came from the intent.
        serverAddress = prefs.getString(PrefConstants.serverSelectionDescriptionKey, getResources().getStringArray(R.array.speedtest_server_addresses)[0]);
        binding.serverText.setText(serverName + "\n" + serverAddress);
        // The test does network I/O, so the whole of it is queued on the executor instead of
        // running on the main thread.
        executor.execute(this::runTest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // queued work (the insert) still runs
        executor.shutdown();
    }

    /**
     * The whole test, on the executor's thread.
     */
    public void runTest() {
        String dash = getString(R.string.dash);
        NetworkChecker.refreshConnectionInfo(this);
        String networkType = "Mobile";
        String networkName;
        String bandwidth = dash;
        String subnet = dash;
        // Status 1 is treated as Wi-Fi; every other status is reported as Mobile, with the
        // operator name as the network name.
        if (NetworkChecker.getConnectivityStatus(this) == 1) {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            networkType = "Wi-Fi";
            // getSSID returns the name wrapped in double quotes, which are stripped here.
            networkName = wifiInfo.getSSID() == null ? null : wifiInfo.getSSID().replace("\"", "");
            bandwidth = wifiInfo.getLinkSpeed() + " " + WifiInfo.LINK_SPEED_UNITS;
            int netmask = wifiManager.getDhcpInfo().netmask;
            // The netmask int holds its lowest address byte first, so 0x00FFFFFF prints as
            // 255.255.255.0.
            subnet = String.format(Locale.US, "%d.%d.%d.%d", (netmask & 0xff), (netmask >> 8 & 0xff), (netmask >> 16 & 0xff),
                    (netmask >> 24 & 0xff));
        } else {
            networkName = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getNetworkOperatorName();
        }
        if (TextUtils.isEmpty(networkName)) {
            networkName = dash;
        }

        // ping, jitter and loss: round trips of empty downloads, in ms
        runOnUiThread(() -> binding.statusText.setText(R.string.test_txt_ping));
        List<Double> times = new ArrayList<>();
        for (int i = 0; i < PING_COUNT; i++) {
            long start = System.nanoTime();
            try {
                download(0, null);
                times.add((System.nanoTime() - start) / 1e6);
            } catch (IOException ignored) {
            }
        }
        String ping = dash;
        String jitter = dash;
        // Loss counts the failed requests: if 8 of 10 answered, loss is (10 - 8) * 100 / 10 =
        // 20.00.
        String loss = format((PING_COUNT - times.size()) * 100.0 / PING_COUNT);
        if (!times.isEmpty()) {
            double sum = 0;
            double diffs = 0;
            for (int i = 0; i < times.size(); i++) {
                sum += times.get(i);
                if (i > 0) {
                    // Jitter is the mean gap between consecutive times. For times of 10, 12 and 11
                    // ms, the gaps are 2 + 1 = 3 over 2, giving jitter 1.50 and ping 11.00.
                    diffs += Math.abs(times.get(i) - times.get(i - 1));
                }
            }
            ping = format(sum / times.size());
            // With a single sample there is no gap to average, so jitter is 0.00.
            jitter = times.size() > 1 ? format(diffs / (times.size() - 1)) : format(0);
        }
        final String pingLine = getString(R.string.test_txt_ping) + " " + ping + " ms  " + getString(R.string.test_txt_jitter) + " " + jitter
                + " ms  " + getString(R.string.test_txt_loss) + " " + loss + " %";
        runOnUiThread(() -> binding.pingText.setText(pingLine));

        runOnUiThread(new SpeedTestStatusTask(this, true));
        String downloadSpeed = dash;
        try {
            // The clock starts before the call, so the final speed includes connecting and waiting
            // for the first byte, unlike the live figures download shows.
            long start = System.nanoTime();
            long bytes = download(DOWNLOAD_BYTES, binding.downloadText);
            downloadSpeed = format(mbps(bytes, start));
        } catch (IOException ignored) {
        }
        showSpeed(binding.downloadText, downloadSpeed);

        runOnUiThread(new SpeedTestStatusTask(this, false));
        String uploadSpeed = dash;
        // RuntimeException is caught as well because reading the server's reply can throw one: a
        // missing line makes trim fail, and a non-numeric line makes parseLong fail.
        try {
            long start = System.nanoTime();
            long bytes = upload(UPLOAD_BYTES, binding.uploadText);
            uploadSpeed = format(mbps(bytes, start));
        } catch (IOException | RuntimeException ignored) {
        }
        showSpeed(binding.uploadText, uploadSpeed);

        String date = new SimpleDateFormat("dd-MM-yy hh:mm a").format(Calendar.getInstance().getTime());
        // The internal and external addresses come from NetworkChecker's static fields; a null one
        // is stored as a dash, and the external one is trimmed.
        final Record record = new Record(networkType, serverAddress, networkName, bandwidth,
                NetworkChecker.ipAddress == null ? dash : NetworkChecker.ipAddress,
                NetworkChecker.futureResult == null ? dash : NetworkChecker.futureResult.trim(),
                subnet, serverName, downloadSpeed, uploadSpeed, ping, jitter, loss, date);
        // stored on the executor's thread, after this task; a speed that could not be measured stores nothing
        if (!dash.equals(downloadSpeed) && !dash.equals(uploadSpeed)) {
            // Submitted before the UI post that calls finish, so it is already queued when
            // onDestroy shuts the executor down; a submit after shutdown would be rejected.
            executor.submit(viewModel.repository.new InsertTask(viewModel.repository.dao, record));
        }
        runOnUiThread(() -> {
            binding.statusText.setText(R.string.test_txt_done);
            startActivity(new Intent(this, TestResultDetailsActivity.class).putExtra("ISFROMTESTFRAGMENT", true)
                    .putExtra("INTERNETSPEED_MODEL", record));
            finish();
        });
    }

    public HttpURLConnection open(String path) throws IOException {
        // serverAddress is the URL prefix, so it must include the scheme. A malformed address
        // throws MalformedURLException, which is an IOException, so that step shows a dash.
        HttpURLConnection connection = (HttpURLConnection) new URL(serverAddress + path).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setUseCaches(false);
        return connection;
    }

    /**
     * Reads a download of size bytes from the server and returns the bytes read; the speed so far
     * goes to speedView (when not null) as it comes.
     */
    public long download(int size, TextView speedView) throws IOException {
        HttpURLConnection connection = open("/download?size=" + size);
        long start = System.nanoTime();
        long shown = start;
        long total = 0;
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                total += read;
                // Live updates come at most every 200 ms (200,000,000 ns); with a null view, as in
                // the ping loop, nothing is shown.
                if (speedView != null && System.nanoTime() - shown > 200_000_000L) {
                    shown = System.nanoTime();
                    showSpeed(speedView, format(mbps(total, start)));
                }
            }
        } finally {
            connection.disconnect();
        }
        return total;
    }

    /**
     * Sends size bytes to the server's upload and returns the byte count the server says it read;
     * the speed so far goes to speedView as it comes.
     */
    public long upload(int size, TextView speedView) throws IOException {
        HttpURLConnection connection = open("/upload");
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // Fixed-length mode requires exactly size bytes to be written. The loop writes exactly
        // that, with Math.min trimming the last chunk; 2,097,152 bytes are 32 full 64 KiB chunks.
        connection.setFixedLengthStreamingMode(size);
        long start = System.nanoTime();
        long shown = start;
        try {
            try (OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[64 * 1024];
                int sent = 0;
                while (sent < size) {
                    int chunk = Math.min(buffer.length, size - sent);
                    out.write(buffer, 0, chunk);
                    sent += chunk;
                    if (System.nanoTime() - shown > 200_000_000L) {
                        shown = System.nanoTime();
                        showSpeed(speedView, format(mbps(sent, start)));
                    }
                }
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                // The first reply line is the server's count of bytes read, so the reported speed
                // rests on what arrived rather than on what was written.
                return Long.parseLong(reader.readLine().trim());
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Megabits per second for bytes moved since start (System.nanoTime()).
     */
    public static double mbps(long bytes, long start) {
        double seconds = (System.nanoTime() - start) / 1e9;
        // For example, 4,194,304 bytes in 2 s give 4,194,304 × 8 / 2 / 1e6 = 16.78 Mbps.
        return bytes * 8 / seconds / 1e6;
    }

    public static String format(double value) {
        // Locale.US keeps the decimal separator a dot, so TestResultDetailsActivity can parse the
        // stored strings back with Double.parseDouble.
        return String.format(Locale.US, "%.2f", value);
    }

    public void showSpeed(TextView view, String speed) {
        // Any view other than downloadText gets the upload label.
        final String label = getString(view == binding.downloadText ? R.string.test_txt_download : R.string.test_txt_upload);
        runOnUiThread(() -> view.setText(label + " " + speed + " " + getString(R.string.test_txt_mbps)));
    }
}
