/*
 * Shows saved speed test records, either every record or only those the dao returns for a network
 * name passed in the intent, and rebuilds the list each time the observed LiveData emits. On each
 * non-empty emission, every record's download and upload strings, stored in Mbps, are converted
 * into the unit chosen in preferences and sorted into one list that goes to the adapter with the
 * records. Row selection is kept in static flags and views that the select-all button, back press
 * and delete button read and reset. Share and export both build an XLS file the same way:
 * createWorkbook on the path from getExportFile, then exportToSheet, write and close, in that
 * order. Share first checks storage permission and then sends the file through a chooser.
 */
package taltetra.wifirefresh.ixtetia.Activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fixwifi.repairtool.mywifi.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.wifi.adapter.TestHistoryAdapter;

import app.ads.BannerAdLoader;
import app.ads.InterstitialHelper;
import callback.HistoryCallback;
import databinding.ResultHistoryBinding;
import model.Record;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import app.network.AppPrefs;
import viewmodel.ConnectionViewModel;

import jxl.CellView;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Lists saved speed test results, with select-all, sharing and XLS export.
 */
public class TestResultHistory extends AppCompatActivity implements View.OnClickListener, HistoryCallback, EasyPermissions.PermissionCallbacks {

    public static final String TAG = TestResultHistory.class.getName();
    /**
     * Replaced by each LiveData emission and handed to the adapter by setupAdapter; select-all,
     * back and delete read and set isSelected on these same records.
     */
    public List<Record> results = new ArrayList<>();
    public TestHistoryAdapter adapter;
    public ConnectionViewModel viewModel;
    /**
     * Set by share and export just before exportToSheet, which writes its sheet into this
     * workbook, so it must be assigned before that call.
     */
    public WritableWorkbook workbook;
    /**
     * Network name from the intent, used as the findByKey argument when not showing all history;
     * stays null if the extra is absent.
     */
    public String ssid = null;
    public AppPrefs prefs;
    /**
     * Holds one of three labels; it stays null when the stored preference matches none of the
     * switch cases, since the switch has no default.
     */
    public String unit;
    public boolean fromAllHistory = false;
    /**
     * Two entries per record, download then upload, in the selected unit, sorted ascending after
     * filling; cleared and refilled only when an emission has at least one record.
     */
    public List<Float> speeds = new ArrayList<>();
    /**
     * These views and selection flags are static, so they are shared by every instance of this
     * screen. The views are dropped when the screen that set them is destroyed.
     */
    public static LinearLayout shareLayout;
    public static ImageView selectIcon, deleteIcon;
    /**
     * Requested under code 290, the same code the share method's annotation and
     * onRequestPermissionsResult use.
     */
    public static final String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Select-all marks every row only while selectMode is true, and clears them only while
     * allSelected is true with every row counted.
     */
    public static Boolean allSelected = false, selectMode = false;
    /**
     * Compared with results.size() to choose between selecting and deselecting all.
     */
    public static int selectedCount = 0;
    public ResultHistoryBinding viewBinding;
    public long lastClickTime = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding is inflated and set as content first, because the ad loader, initUI and the
        // findViewById calls below all use its views.
        viewBinding = ResultHistoryBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        BannerAdLoader.loadNativeBigAd(this, viewBinding.adContainer, R.string.manual_native_applovin_ad);
        // Registers this activity as click listener for the start and back buttons; the listeners
        // set further down replace these, since a view keeps one click listener.
        initUI(viewBinding.getRoot());
        Animation anim = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        viewBinding.startTestCard.startAnimation(anim);
        // The flag picks which query is observed below, and the network name is the key for the
        // per-network query.
        if (getIntent() != null) {
            fromAllHistory = getIntent().getBooleanExtra("ISFROMALLHISTORY", false);
            ssid = getIntent().getStringExtra("ISFROMHISTORYSSID");
        }

        // These static views are shared by all instances; onDestroy compares deleteIcon against
        // this screen's own view before clearing them.
        deleteIcon = viewBinding.getRoot().findViewById(R.id.delete_img);
        selectIcon = viewBinding.getRoot().findViewById(R.id.select_txt);
        shareLayout = viewBinding.getRoot().findViewById(R.id.testhistory_share_ll);

        viewModel = new ViewModelProvider(this).get(ConnectionViewModel.class);
        prefs = new AppPrefs(this);

        // Falls back to "Mbps" when nothing is stored; requireNonNull throws only if a null value
        // is actually read.
        String selectedUnit = prefs.preferences.getString("PREF_SELECTED_UNIT", "Mbps");
        switch (Objects.requireNonNull(selectedUnit)) {
            case "KB/s":
                unit = "KB/s";
                break;
            case "MB/s":
                unit = "MB/s";
                break;
            case "Mbps":
                unit = "Mbps";
                break;
        }
        if (fromAllHistory) {
            // Observing with this activity as owner delivers emissions only while the screen is
            // started and stops them when it is destroyed.
            viewModel.allResults.observe(this, new Observer<List<Record>>() {
                @Override
                public void onChanged(List<Record> records) {
                    results = records;
                    // An empty list skips the conversion, leaving speeds as it was, but
                    // setupAdapter still runs so the empty layout is shown.
                    if (results.size() > 0) {
                        // The preference is read again on each emission, so a change made
                        // elsewhere applies to the speed list while unit keeps the value read in
                        // onCreate.
                        switch (Objects.requireNonNull(prefs.preferences.getString("PREF_SELECTED_UNIT", "Mbps"))) {
                            case "MB/s":
                                speeds.clear();
                                for (int i = 0; i < results.size(); i++) {
                                    // Each stored speed must be a numeric string for parseFloat.
                                    // Example: download "40" and upload "8" in MB/s become 5.0 and
                                    // 1.0.
                                    speeds.add(Float.parseFloat(results.get(i).networkSpeedDownload) * 0.125f);
                                    speeds.add(Float.parseFloat(results.get(i).networkSpeedUpload) * 0.125f);
                                }
                                break;
                            case "KB/s":
                                speeds.clear();
                                for (int i = 0; i < results.size(); i++) {
                                    // In KB/s the same record becomes 5000.0 and 1000.0, since
                                    // each Mbps is multiplied by 125.
                                    speeds.add(Float.parseFloat(results.get(i).networkSpeedDownload) * 125f);
                                    speeds.add(Float.parseFloat(results.get(i).networkSpeedUpload) * 125f);
                                }
                                break;
                            case "Mbps":
                                speeds.clear();
                                for (int i = 0; i < results.size(); i++) {
                                    speeds.add(Float.parseFloat(results.get(i).networkSpeedDownload));
                                    speeds.add(Float.parseFloat(results.get(i).networkSpeedUpload));
                                }
                                break;

                        }
                        // Sorting mixes download and upload values; for the MB/s example above the
                        // list becomes [1.0, 5.0].
                        Collections.sort(speeds);
                    }
                    // A new adapter and layout manager are built on every emission, not just the
                    // first.
                    setupAdapter(TestResultHistory.this, unit, speeds);
                }
            });
        } else {
            // Same conversion as the all-history branch, applied to the records the dao returns
            // for this network name.
            viewModel.repository.dao.findByKey(this.ssid).observe(this, new Observer<List<Record>>() {
                @Override
                public void onChanged(List<Record> records) {
                    results = records;
                    if (results.size() > 0) {
                        switch (Objects.requireNonNull(prefs.preferences.getString("PREF_SELECTED_UNIT", "Mbps"))) {
                            case "MB/s":
                                speeds.clear();
                                for (int i = 0; i < results.size(); i++) {
                                    speeds.add(Float.parseFloat(results.get(i).networkSpeedDownload) * 0.125f);
                                    speeds.add(Float.parseFloat(results.get(i).networkSpeedUpload) * 0.125f);
                                }
                                break;
                            case "KB/s":
                                speeds.clear();
                                for (int i = 0; i < results.size(); i++) {
                                    Log.e(TAG, "onChanged: " + Float.parseFloat(results.get(i).networkSpeedDownload) * 125);
                                    speeds.add(Float.parseFloat(results.get(i).networkSpeedDownload) * 125f);
                                    speeds.add(Float.parseFloat(results.get(i).networkSpeedUpload) * 125f);
                                }
                                break;
                            case "Mbps":
                                speeds.clear();
                                for (int i = 0; i < results.size(); i++) {
                                    speeds.add(Float.parseFloat(results.get(i).networkSpeedDownload));
                                    speeds.add(Float.parseFloat(results.get(i).networkSpeedUpload));
                                }
                                break;

                        }
                        Collections.sort(speeds);
                    }
                    setupAdapter(TestResultHistory.this, unit, speeds);
                }
            });
        }
        // Sharing goes through the permission check first, and writes the file only once storage
        // permission is held.
        viewBinding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "onClick: ");
                sharePermissionTask();
            }
        });
        // The task's background step posts the writing back to the UI thread, so the workbook is
        // built on the main thread.
        viewBinding.exportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ExportTask().execute();
            }
        });
        viewBinding.startTestCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing this screen keeps it from staying under the speed test screen on the
                // back stack.
                startActivity(new Intent(TestResultHistory.this, SpeedTestActivity.class));
                finish();
            }
        });
        viewBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        viewBinding.selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example with 3 records: in select mode with 1 selected, every record is marked
                // and the count becomes 3; a second tap then finds allSelected with 3 of 3 and
                // clears everything.
                if (selectMode && selectedCount < results.size()) {
                    for (int i = 0; i < results.size(); i++) {
                        results.get(i).isSelected = true;
                    }
                    allSelected = true;
                    selectedCount = results.size();
                    selectIcon.setImageDrawable(ContextCompat.getDrawable(TestResultHistory.this, R.drawable.ic_deselect_all_history));
                } else if (allSelected && selectedCount == results.size()) {
                    for (int i = 0; i < results.size(); i++) {
                        results.get(i).isSelected = false;
                    }
                    adapter.notifyDataSetChanged();
                    selectedCount = 0;
                    // As on back in select mode, the flags and toolbar icons are reset.
                    allSelected = false;
                    selectIcon.setImageDrawable(ContextCompat.getDrawable(TestResultHistory.this, R.drawable.ic_select_all_history));
                    deleteIcon.setVisibility(View.GONE);
                    selectMode = false;
                }
                // Runs in both branches, and also when neither condition holds, so the rows always
                // redraw after a tap.
                adapter.notifyDataSetChanged();
            }
        });
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected rows are deleted off the main thread; the observed list then
                // refreshes the screen.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                // Each selected record gets its own DeleteTask on the single-thread executor, so
                // the deletes run one after another in list order.
                for (Record record : results) {
                    if (record.isSelected) {
                        executor.submit(viewModel.repository.new DeleteTask(viewModel.repository.dao, record));
                    }
                }
                // shutdown lets the queued deletes finish but accepts no new tasks, and lets the
                // thread end afterwards.
                executor.shutdown();
                // The counters reset at once, before the background deletes complete; the
                // refreshed list arrives later through the observer.
                selectedCount = 0;
                allSelected = false;
                selectMode = false;
            }
        });
    }

    /**
     * Static, taking the screen as an argument; it replaces the adapter and layout manager each
     * time, and reverse layout puts the last record in the list at the top.
     */
    public static void setupAdapter(TestResultHistory testResultHistory, String unit, List speeds) {
        testResultHistory.adapter = new TestHistoryAdapter(testResultHistory, testResultHistory.results, unit, speeds, testResultHistory);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(testResultHistory, RecyclerView.VERTICAL, false);
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setReverseLayout(true);
        testResultHistory.viewBinding.historyRecycler.setLayoutManager(linearLayoutManager);
        testResultHistory.viewBinding.historyRecycler.setAdapter(testResultHistory.adapter);
        testResultHistory.adapter.notifyDataSetChanged();
        // Called after the adapter is set, because toggleEmptyView notifies the adapter in both of
        // its branches.
        testResultHistory.toggleEmptyView();
    }


    /**
     * EasyPermissions calls this method again once code 290 is granted, so sharing resumes after
     * the user grants storage access.
     */
    @AfterPermissionGranted(290)
    public void sharePermissionTask() {
        if (EasyPermissions.hasPermissions(this, permissions)) {
            Log.e(TAG, "dataUsage_CallPermissionTask: if ");
            WorkbookSettings workbookSettings = new WorkbookSettings();
            new Locale("en", "EN");
            try {
                // Any exception while writing is only printed, and the share intent below is still
                // sent.
                File exportFile = getExportFile();
                workbook = Workbook.createWorkbook(exportFile, workbookSettings);
                exportToSheet();
                workbook.write();
                workbook.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name));
            // The authority is the package name plus ".fileProvider", which must match a provider
            // declared in the manifest; getExportFile returns the same path the workbook was just
            // written to.
            Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", getExportFile());
            // The wildcard type leaves every app that accepts a stream open in the chooser.
            intent.setType("*/*");
            intent.putExtra("android.intent.extra.STREAM", uri);
            startActivity(Intent.createChooser(intent, "Share File"));
        } else {
            Log.e(TAG, "dataUsage_CallPermissionTask: else ");
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_share), 290, permissions);
        }
    }


    /**
     * onPreExecute and onPostExecute only call the base methods; the export itself is the Runnable
     * posted from doInBackground.
     */
    public class ExportTask extends AsyncTask<Void, Integer, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            TestResultHistory.this.runOnUiThread(new ExportRunnable(this));
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Writes the sheet to the export file and tells the user where it went.
     */
    public class ExportRunnable implements Runnable {
        /**
         * The task argument is not kept; the runnable uses the outer screen's workbook and
         * records.
         */
        public ExportRunnable(ExportTask task) {
        }

        @Override
        public void run() {
            try {
                File exportFile = getExportFile();
                workbook = Workbook.createWorkbook(exportFile, new WorkbookSettings());
                exportToSheet();
                workbook.write();
                workbook.close();
                // The toast shows the absolute path so the user can find the file; it is skipped
                // if any step above throws.
                Toast.makeText(TestResultHistory.this, getString(R.string.history_exported, exportFile.getAbsolutePath()), Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes a header row at row 0 and then one row per record starting at row 1. Any exception
     * from a cell stops the remaining rows and is only printed, leaving the rows already added in
     * the sheet.
     */
    public void exportToSheet() {
        try {
            Log.e(TAG, "dataUsage_CallPermissionTask: create sheet ");
            WritableSheet createSheet = this.workbook.createSheet("sheet1", 0);
            createSheet.addCell(new Label(0, 0, "Date"));
            createSheet.addCell(new Label(1, 0, "Network Type"));
            createSheet.addCell(new Label(2, 0, "Network Name"));
            createSheet.addCell(new Label(3, 0, "Download Speed"));
            createSheet.addCell(new Label(4, 0, "Upload Speed"));
            createSheet.addCell(new Label(5, 0, "Ping"));
            createSheet.addCell(new Label(6, 0, "Jitter"));
            createSheet.addCell(new Label(7, 0, "Loss"));
            createSheet.addCell(new Label(8, 0, "Internal IP"));
            createSheet.addCell(new Label(9, 0, "External IP"));
            WritableCellFormat writableCellFormat = new WritableCellFormat();
            Alignment alignment = Alignment.GENERAL;
            // A newly constructed CellFormat is expected to be uninitialized; alignment may only
            // be set before the format is added to the format records.
            // An already registered format can no longer be changed
            writableCellFormat.setAlignment(alignment);
            // All ten columns get the same width and the one shared format, which is why the
            // alignment is set before this loop.
            for (int i = 0; i < 10; i++) {
                CellView cellView = new CellView();
                cellView.setSize(6000);
                cellView.setFormat(writableCellFormat);
                createSheet.setColumnView(i, cellView);
            }
            int row = 0;
            while (row < this.results.size()) {
                createSheet.addCell(new Label(0, row + 1, this.results.get(row).networkDate));
                createSheet.addCell(new Label(1, row + 1, this.results.get(row).networkType));
                createSheet.addCell(new Label(2, row + 1, this.results.get(row).networkName));
                // Speeds are stored in Mbps and written in the selected unit, converted as the
                // history list converts them (MB/s = Mbps * 0.125, KB/s = Mbps * 125).
                double factor = "MB/s".equals(this.unit) ? 0.125 : "KB/s".equals(this.unit) ? 125 : 1;
                // Examples for a stored download of "40.5": KB/s gives 5062.5, which "#" rounds
                // half to even to "5062"; MB/s gives 5.0625, shown as "5.06"; Mbps stays "40.5".
                DecimalFormat speedFormat = new DecimalFormat("KB/s".equals(this.unit) ? "#" : "#.##");
                createSheet.addCell(new Label(3, row + 1, speedFormat.format(Double.parseDouble(this.results.get(row).networkSpeedDownload) * factor) + " " + this.unit));
                createSheet.addCell(new Label(4, row + 1, speedFormat.format(Double.parseDouble(this.results.get(row).networkSpeedUpload) * factor) + " " + this.unit));
                // Ping, jitter and loss are written as stored with a unit suffix, with no
                // conversion.
                createSheet.addCell(new Label(5, row + 1, this.results.get(row).networkPing + " ms"));
                createSheet.addCell(new Label(6, row + 1, this.results.get(row).networkJitter + " ms"));
                createSheet.addCell(new Label(7, row + 1, this.results.get(row).networkLoss + " %"));
                createSheet.addCell(new Label(8, row + 1, this.results.get(row).networkInternalIp));
                createSheet.addCell(new Label(9, row + 1, this.results.get(row).networkExternalIp));
                row++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from a fixed primary-storage media path for the package and creates it, then prefers
     * an entry from getExternalMediaDirs whose path contains that prefix. The returned name never
     * changes, so share and export write to the same file each time.
     */
    public File getExportFile() {

        File[] fileList = getExternalMediaDirs();
        File file = null;

        file = new File("/storage/emulated/0/Android/media/" + getPackageName() + "/");
        if (!file.exists()) {
            file.mkdirs();
        }
        for (File mediaDir : fileList) {
            if (mediaDir.getAbsolutePath().contains("/storage/emulated/0/Android/media/")) {
                file = mediaDir;
                break;
            }
        }
        // The app folder name comes from a string resource and is created under the chosen media
        // directory if absent.
        File appDir = new File(file.getAbsolutePath() + "/" + getResources().getString(R.string.app_folder_name));
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        return new File(appDir.getAbsolutePath() + "/SpeedTestHistory.xls");
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only logs; the share itself resumes through the annotated method, not from here.
        Log.e(TAG, "onPermissionsGranted: " + requestCode);
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only permanently denied permissions open the settings dialog; a plain denial does
        // nothing more here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // isEmpty(null) is true, so each text is always taken from its string resource.
            String rationale = TextUtils.isEmpty(null) ? this.getString(R.string.rationale_ask_again) : null;
            String title = TextUtils.isEmpty(null) ? this.getString(R.string.title_settings_dialog) : null;
            String positiveButton = TextUtils.isEmpty(null) ? this.getString(android.R.string.ok) : null;
            String negativeButton = TextUtils.isEmpty(null) ? this.getString(android.R.string.cancel) : null;
            new AppSettingsDialog.Builder(this).setRationale(rationale).setTitle(title).setPositiveButton(positiveButton).setNegativeButton(negativeButton).build().show();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 290 is passed to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied and reruns the annotated share method when granted.
        if (requestCode == 290) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }

    }

    /**
     * A null or empty list shows the empty layout and hides the list and every control; the
     * adapter must already be set, since both branches notify it.
     */
    public final void toggleEmptyView() {
        if (results != null && !results.isEmpty()) {
            viewBinding.historyRecycler.setVisibility(View.VISIBLE);
            viewBinding.noHistoryLayout.setVisibility(View.GONE);
            viewBinding.selectAllButton.setVisibility(View.VISIBLE);
            viewBinding.actionsLayout.setVisibility(View.VISIBLE);
            viewBinding.controlsView.setVisibility(View.VISIBLE);
            viewBinding.optionsLayout.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();

            Log.e(TAG, "toggleEmptyView: if");
        } else {
            viewBinding.historyRecycler.setVisibility(View.GONE);
            viewBinding.noHistoryLayout.setVisibility(View.VISIBLE);
            viewBinding.selectAllButton.setVisibility(View.GONE);
            viewBinding.actionsLayout.setVisibility(View.GONE);
            viewBinding.controlsView.setVisibility(View.GONE);
            viewBinding.optionsLayout.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            Log.e(TAG, "toggleEmptyView: else");
        }
    }

    @Override
    public void onBackPressed() {
        // In select mode, back only clears every selection and leaves select mode, the same reset
        // select-all does when deselecting everything.
        if (selectMode) {
            Log.e("dhdf", "setBackExit: if ");
            for (int i = 0; i < this.results.size(); i++) {
                this.results.get(i).isSelected = false;
            }
            selectedCount = 0;
            allSelected = false;
            selectIcon.setImageDrawable(ContextCompat.getDrawable(TestResultHistory.this, R.drawable.ic_select_all_history));
            deleteIcon.setVisibility(View.GONE);
            selectMode = false;
            // The null check covers a back press arriving before the first emission has built the
            // adapter.
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        } else if (!InterstitialHelper.createRateUsDialog(this).showAd(this, true)) {
            super.onBackPressed();
        }
    }


    public void initUI(View view) {
        // These listeners are replaced by those set later in onCreate, so this onClick is not the
        // handler for these buttons.
        viewBinding.startTestCard.setOnClickListener(this);
        viewBinding.backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A newer screen may already hold the shared views; only this screen's own are dropped.
        if (deleteIcon == viewBinding.getRoot().findViewById(R.id.delete_img)) {
            shareLayout = null;
            selectIcon = null;
            deleteIcon = null;
        }
    }
}
