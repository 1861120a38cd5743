/*
 * Runs a ping test against a host the user types and shows the average round-trip time, alongside
 * a list of preset sites grouped under category headers. onCreate wires the views, starts
 * SiteListTask on a single-thread executor and registers a receiver that switches between the main
 * layout and the no-internet layout. Tapping the ping card checks the text against urlPattern and
 * runs PingTask, which starts the system ping command and reads the average from its summary line.
 * For both tasks, setUiForLoading is called on the main thread before the task is submitted, call
 * does the work on the executor thread, and setDataAfterLoading updates the views from the value
 * call produced.
 */
package taltetra.wifirefresh.ixtetia.Activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import fixwifi.repairtool.mywifi.R;

import app.wifi.adapter.SiteAdapter;

import app.ads.BannerAdLoader;
import app.ads.InterstitialHelper;

import app.ixtetia.handlers.DialogHelper;
import app.ixtetia.handlers.LogHelper;
import app.ixtetia.handlers.NetworkItemUtils;

import app.network.TaskExecutor;
import app.network.BaseSequence;
import app.network.NetworkChecker;
import app.network.PrefConstants;

import models.HeaderItem;
import models.ListItem;
import models.NetworkItem;
import models.SiteItem;

public class WifiPingTestActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = WifiPingTestActivity.class.getName();

    /**
     * Created and registered in onCreate and unregistered in onDestroy, so its lifetime matches
     * the activity's.
     */
    public BroadcastReceiver connectivityReceiver;
    public EditText mEditText_url;
    public TextView mPingWebsite,mPingResult;
    public RecyclerView historyRecyclerView;
    /**
     * Filled by SiteListTask.call on the worker thread; it is cleared first, so running the task
     * again does not duplicate entries.
     */
    public final List<NetworkItem> sites;
    public SiteAdapter historyAdapter;
    /**
     * Flattened rows of headers and their sites; this same list object is handed to SiteAdapter,
     * so refreshing the adapter redraws whatever it currently holds.
     */
    public List<ListItem> siteItems;
    public ImageView refreshButton;
    public LinearLayout noInternetLayout, rootLayout;
    public LottieAnimationView loadingButton;
    public CardView turnOnDataCard;
    public IntentFilter connectivityFilter;
    public LinearLayout resultLayout;
    public LottieAnimationView lottieAnimationView;
    public String urlPattern = "^((ftp|http|https):\\/\\/)?(www.)?(?!.*(ftp|http|https|www.))[a-zA-Z0-9_-]+(\\.[a-zA-Z]+)+((\\/)[\\w#]+)*(\\/\\w+\\?[a-zA-Z0-9_]+=\\w+(&[a-zA-Z0-9_]+=\\w+)*)?$";

    public WifiPingTestActivity() {
        this.sites = new ArrayList<>();
        this.siteItems = new ArrayList<>();
        // Listens for the platform connectivity-change broadcast; the receiver built in onCreate
        // is registered with this filter.
        this.connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wifi_ping_test);
        BannerAdLoader.loadNativeBigAd(this, (ViewGroup) findViewById(R.id.adContainer), R.string.manual_native_applovin_ad);
        resultLayout = (LinearLayout) findViewById(R.id.result_ll);
        ((ImageView) findViewById(R.id.backbtn)).setOnClickListener(this);
        this.turnOnDataCard = (CardView) findViewById(R.id.test_turnondata);
        this.turnOnDataCard.setOnClickListener(this);
        ((ImageView) findViewById(R.id.helpbtn)).setOnClickListener(this);
        this.refreshButton = (ImageView) findViewById(R.id.refreshbtn);
        refreshButton.setOnClickListener(this);
        lottieAnimationView = (LottieAnimationView) findViewById(R.id.lottiepingdot);
        mPingWebsite = (TextView) findViewById(R.id.resultpingwebsite);
        TextView headerTextView = (TextView) findViewById(R.id.headertext);
        this.loadingButton = (LottieAnimationView) findViewById(R.id.progress_layout);
        this.noInternetLayout = (LinearLayout) findViewById(R.id.nointernet_ll);
        this.rootLayout = (LinearLayout) findViewById(R.id.root_ll);
        this.historyRecyclerView = (RecyclerView) findViewById(R.id.pingtesthistory_rv);
        mPingResult = (TextView) findViewById(R.id.resultping);
        mEditText_url = (EditText) findViewById(R.id.add_text_edit_text_ping);
        View pingCard = findViewById(R.id.test_card_ping);

        pingCard.setOnClickListener(this);
        // Clearing the field hides the previous result, so a stale latency is not left beside an
        // empty input.
        mEditText_url.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() <= 0) {
                    resultLayout.setVisibility(View.GONE);
                }
            }

        });


        // Only this one task is submitted to the executor; the main-looper Handler goes to
        // TaskRunnable with the task.
        Executor executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        SiteListTask task = new SiteListTask(this);
        try {
            // Shows the spinner and hides the list before the work starts, so the list is never
            // visible half-filled.
            task.setUiForLoading();
            executor.execute(new TaskExecutor.TaskRunnable<>(handler, task));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        this.connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
               // Three outcomes: a restricted network shows a dialog and leaves the layouts as
               // they are; a status of 1 restores the main screen; any other case falls through to
               // the no-internet state.
               if (NetworkChecker.refreshConnectionInfo(context)) {
                if (NetworkChecker.hasRestrictedNetwork(context)) {
                    Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.dialog_internet_withoutdata);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.rateusDialogAnimation;
                    DialogHelper.showStyledDialog(0, dialog.getWindow(), dialog, android.R.color.transparent, false);
                    ((CardView) dialog.findViewById(R.id.dialog_ok)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    // Returning here skips the no-internet toast and layout below.
                    return;
                }
                    // Only a status equal to 1 counts as connected here; any other value reaches
                    // the toast below.
                    if (NetworkChecker.getConnectivityStatus(context) == 1) {
                        noInternetLayout.setVisibility(View.GONE);
                        rootLayout.setVisibility(View.VISIBLE);
                        refreshButton.setVisibility(View.VISIBLE);
                        return;
                    }
            }
                // Reached when refreshConnectionInfo returns false or the status is not 1.
                Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                noInternetLayout.setVisibility(View.VISIBLE);
                rootLayout.setVisibility(View.GONE);
                refreshButton.setVisibility(View.GONE);
        }
    };
        // Registered without a matching unregister until onDestroy.
        registerReceiver(this.connectivityReceiver, this.connectivityFilter);
    }

    @Override
    public void onBackPressed() {
        // When showAd returns true the helper has taken over and the activity is not closed here;
        // only a false result performs the normal back navigation.
        if (!InterstitialHelper.createRateUsDialog(this).showAd(this, true)) {
            super.onBackPressed();
            String prefKey = PrefConstants.serverSelectionKey;
        }
    }

    /**
     * Shared by the ping card and the turn-on-data card, so a tap on either within 1000 ms of a
     * tap on the other is also ignored. Example: a tap at 5000 ms sets this to 5000; a tap at 5600
     * ms gives 600 < 1000 and returns.
     */
    public long lastClickTime = 0;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backbtn:
                onBackPressed();
                break;
            case R.id.refreshbtn:
                // Only redraws the current rows without reloading them; if the site list came back
                // empty no adapter was set and this does nothing.
                if (historyAdapter != null) {
                    historyAdapter.notifyDataSetChanged();
                    break;
                }
                break;
            case R.id.helpbtn:
                Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.dialog_pinglatency_help);
                dialog.getWindow().getAttributes().windowAnimations = R.style.rateusDialogAnimation;
                DialogHelper.showStyledDialog(0, dialog.getWindow(), dialog, android.R.color.transparent, true);
                ((CardView) dialog.findViewById(R.id.dialog_ok)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.test_card_ping:
                // Returns rather than breaks, so a rapid second tap leaves the result area and
                // keyboard untouched.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime(); // Update last click time
                String url = mEditText_url.getText().toString().trim();
                // Empty text counts as valid here, but the isEmpty check below still rejects it,
                // so only non-empty text that matches the pattern starts a ping.
                boolean isValidUrl = (url.trim().length() <= 0 || url.matches(urlPattern));

                if (isValidUrl && !TextUtils.isEmpty(url)) {

                    resultLayout.setVisibility(View.VISIBLE);

                    ExecutorService executorService = Executors.newSingleThreadExecutor();
                    Handler handler = new Handler(Looper.getMainLooper());
                    TaskExecutor.Task
                            task = new PingTask(this, url, mPingWebsite,mPingResult, lottieAnimationView);

                    try {
                        task.setUiForLoading();
                        executorService.execute(new TaskExecutor.TaskRunnable<>(handler,
                                task));
                        // The worker ends once the ping is done.
                        executorService.shutdown();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    // Hides the keyboard so the result area below the input is visible;
                    // getCurrentFocus can be null, hence the check.
                    View currentFocus = getCurrentFocus();
                    if (currentFocus != null) {
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }
                } else {
                    resultLayout.setVisibility(View.GONE);
                    Toast.makeText(this, "Please Enter Valid URL", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.test_turnondata:
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime(); // Update last click time
                this.turnOnDataCard.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pressclick));
                Dialog noNetworkDialog = new Dialog(this);
                noNetworkDialog.setContentView(R.layout.dialog_nowifi);
                noNetworkDialog.getWindow().getAttributes().windowAnimations = R.style.rateusDialogAnimation;
                DialogHelper.showStyledDialog(0, noNetworkDialog.getWindow(), noNetworkDialog, android.R.color.transparent, false);
                // Both buttons are treated as FrameLayout, which CardView extends, so only click
                // handling is used.
                FrameLayout okbtn = (CardView) noNetworkDialog.findViewById(R.id.dialog_ok);
                FrameLayout cancelbtn = (CardView) noNetworkDialog.findViewById(R.id.dialog_cancel);
                okbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the system Wi-Fi settings screen by its action string; the dialog
                        // is cancelled after the intent is started.
                        startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                        noNetworkDialog.cancel();
                    }
                });
                cancelbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        noNetworkDialog.dismiss();
                        // Declining leaves the screen in its no-internet state, matching what the
                        // receiver shows when there is no connection.
                        noInternetLayout.setVisibility(View.VISIBLE);
                        rootLayout.setVisibility(View.GONE);
                    }
                });
                break;
        }
    }

    /**
     * Inner class so that it can reach the activity's views and lists directly; it builds the list
     * on the worker and binds it on return.
     */
    public class SiteListTask extends BaseSequence {
        public Context context;

        public SiteListTask(Context context) {
            this.context = context;
        }

        @Override
        public void setUiForLoading() {
            Log.e("Image_list", "setUiForLoading: ");
            // loadingButton here is the activity's field, not the PingTask field of the same name.
            loadingButton.setVisibility(View.VISIBLE);
            historyRecyclerView.setVisibility(View.GONE);
        }

        @Override
        public Object call() {
            Log.e("Image_list", "call: ");
            sites.clear();
            NetworkItemUtils.addNetworkItem("Youtube", "youtube.com", "Video", sites);
            NetworkItemUtils.addNetworkItem("Hotstar", "hotstar.com", "Video", sites);
            NetworkItemUtils.addNetworkItem("NetFlix", "netflix.com", "Video", sites);
            NetworkItemUtils.addNetworkItem("Prime", "primevideo.com", "Video", sites);
            NetworkItemUtils.addNetworkItem("Epic games", "epicgames.com", "Game", sites);
            NetworkItemUtils.addNetworkItem("PlayStation", "playstation.com", "Game", sites);
            NetworkItemUtils.addNetworkItem("Steam", "steampowered.com", "Game", sites);
            NetworkItemUtils.addNetworkItem("Minecraft", "minecraft.net", "Game", sites);
            NetworkItemUtils.addNetworkItem("Instagram", "instagram.com", "Social Media", sites);
            NetworkItemUtils.addNetworkItem("Facebook", "facebook.com", "Social Media", sites);
            NetworkItemUtils.addNetworkItem("Twitter", "twitter.com", "Social Media", sites);
            // Group the sites by category: each header is followed by its sites
            Map<String, List<NetworkItem>> sitesByCategory = new HashMap<>();
            // For the eleven sites below this yields three categories, "Video" with 4, "Game" with
            // 4 and "Social Media" with 3, giving 3 headers plus 11 sites, or 14 rows.
            for (NetworkItem site : sites) {
                String category = site.category;
                if (sitesByCategory.containsKey(category)) {
                    sitesByCategory.get(category).add(site);
                } else {
                    List<NetworkItem> categorySites = new ArrayList<>();
                    categorySites.add(site);
                    sitesByCategory.put(category, categorySites);
                }
            }
            // Cleared before refilling, so repeated runs replace the rows rather than append to
            // them.
            siteItems.clear();
            // Headers follow the HashMap's iteration order, not the order the sites were added;
            // within each category the sites keep their insertion order.
            for (String category : sitesByCategory.keySet()) {
                HeaderItem headerItem = new HeaderItem();
                headerItem.category = category;
                siteItems.add(headerItem);
                for (NetworkItem site : sitesByCategory.get(category)) {
                    SiteItem siteItem = new SiteItem();
                    siteItem.site = site;
                    siteItems.add(siteItem);
                }
            }
            // Returns the activity's own list, so the adapter and the activity share one instance.
            return siteItems;
        }

        @Override
        public void setDataAfterLoading(Object result) {
            loadingButton.setVisibility(View.GONE);
            historyRecyclerView.setVisibility(View.VISIBLE);
            Log.e("Image_list", "setDataAfterLoading: ");
            List list = (ArrayList<ListItem>) result;
            // With an empty result no adapter is created, historyAdapter stays null and the
            // refresh button has no effect.
            if (list.size() > 0) {
                historyAdapter = new SiteAdapter(this.context, list);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                historyRecyclerView.setLayoutManager(linearLayoutManager);
                // Keeps up to 20 off-screen row views cached, more than the 14 rows this list
                // produces.
                historyRecyclerView.setItemViewCacheSize(20);
                historyRecyclerView.setAdapter(historyAdapter);
            }
        }
    }

    /**
     * Takes its target views through the constructor rather than reading the activity fields,
     * although its failure branch still uses the activity's resultLayout.
     */
    public class PingTask extends BaseSequence {
        public Context context;
        public String host;
        public LottieAnimationView loadingButton;
        public TextView pingResult, title;
        public String url;

        public PingTask(Context context, String url, TextView title,TextView pingResult, LottieAnimationView pingAnimation) {
            this.context = context;
            this.url = url;
            this.pingResult = pingResult;
            this.title = title;
            this.loadingButton = pingAnimation;
            LogHelper.appendAndLog(new StringBuilder("letancy"), url, WifiPingTestActivity.TAG);
        }

        @Override
        public void setUiForLoading() {

                // Hides the old value while the spinner runs, so a previous latency is not shown
                // during a new ping.
                pingResult.setVisibility(View.GONE);
                loadingButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void setDataAfterLoading(Object latency) {
                pingResult.setVisibility(View.VISIBLE);
                loadingButton.setVisibility(View.GONE);
                String latencyValue = (String) latency;
                Log.e(WifiPingTestActivity.TAG, "---" + latencyValue);
                Log.e(WifiPingTestActivity.TAG, "setDataAfterLoading:" + latencyValue);
                // Null or empty means call found no summary line, hit an unreachable or
                // unknown-host line, or threw.
                if (latencyValue != null && !latencyValue.isEmpty()) {
                    // Appends a space and the millisecond suffix from resources, for example
                    // "12.35" becomes "12.35 ms" if the resources hold those values.
                    pingResult.setText(latencyValue + context.getResources().getString(R.string.def_space) + context.getResources().getString(R.string.testhistory_def_ms));
                title.setText(url);
                } else {
                    // Treats any failed ping the same as invalid input: hides the result area,
                    // shows the toast and puts dashes in both fields.
                    resultLayout.setVisibility(View.GONE);
                    Toast.makeText(WifiPingTestActivity.this, "Please Enter Valid URL", Toast.LENGTH_SHORT).show();
                    pingResult.setText(context.getResources().getString(R.string.testhistory_dash));
                    title.setText(context.getResources().getString(R.string.testhistory_dash));

                }



        }

        @Override
        public Object call() {
            // A local String that shadows the TextView field of the same name; it stays null
            // unless a summary line is parsed.
            String pingResult = null;
            try {
                DecimalFormat decimalFormat = new DecimalFormat("#.##");
                String ipAddress;
                if (url.contains("https://")) {
                    ipAddress = url.replace("https://", "");
                } else if (url.contains("http://")) {
                    ipAddress = url.replace("http://", "");
                } else {
                    ipAddress = url;
                }
                this.host = ipAddress;

                // Runs the platform ping command as a child process with a count of three.
                ProcessBuilder pingProcessBuilder = new ProcessBuilder("ping", "-c 3", host);
                // Merges error output into the same stream, so error lines such as an unknown-host
                // message are read by the loop below.
                pingProcessBuilder.redirectErrorStream(true);

                Process pingProcess = pingProcessBuilder.start();

                BufferedReader pingOutputReader = new BufferedReader(new InputStreamReader(pingProcess.getInputStream()));

                List<String> output = new ArrayList<>();
                output.clear();

                String line;
                // Reads until the summary line, an error line, or the end of the output.
                while ((line = pingOutputReader.readLine()) != null) {
                    Log.e(TAG, "checknull: ifif --- " + line);

                    if (line.startsWith("rtt ")) {
                        // "rtt min/avg/max/mdev = a/b/c/d ms": the fifth part is the average
                        String[] latencyStats = line.split("/");
                        // Example: "rtt min/avg/max/mdev = 10.1/12.3456/15.2/1.1 ms" splits on "/"
                        // into seven parts, index 4 is "12.3456", and the "#.##" format turns it
                        // into "12.35".
                        String averageLatency = latencyStats[4];
                        double numericLatency = Double.parseDouble(averageLatency);
                        averageLatency = decimalFormat.format(numericLatency);
                        pingResult = averageLatency;
                        Log.e(TAG, "checknull: if " + averageLatency);
                        break;
                    } else if (line.contains("Unreachable") || line.contains("Unknown") || line.contains("%100 packet loss")) {
                        Log.e(TAG, "checknull: " + line);
                        pingProcess.destroy();
                        pingOutputReader.close();
                        return pingResult;
                    }
                }

                // Reached after the summary line or end of output; it waits for the process to
                // exit before the reader is closed.
                pingProcess.waitFor();
                pingOutputReader.close();

                return pingResult;
            } catch (Exception e) {
                e.printStackTrace();
                String exception = e.getMessage().toString();
                Log.e(TAG, "checknull: ifif --- " + exception);
                // Any failure, including a summary line that does not split as expected, yields
                // the current value, usually null, which setDataAfterLoading shows as dashes.
                return pingResult;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Guards against a null receiver before unregistering the one registered in onCreate.
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
    }
}
