/*
 * Drives the speed-test history screen end to end under Robolectric. Records are written through
 * the repository's insert task, and the screen is opened either from the main screen's test tab or
 * straight by intent. Its rows, detail screen, spreadsheet export and select-and-delete mode are
 * then checked. The helpers must run in the order store, open, row: rows must be in the table
 * before the screen loads, the adapter must reach the expected count before rows are read, and a
 * layout pass must run before a row's view exists. Static state of the history screen and the
 * database instance is cleared before each test.
 */
package taltetra.wifirefresh.ixtetia.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.network.AppPrefs;
import fixwifi.repairtool.mywifi.R;
import jxl.Sheet;
import jxl.Workbook;
import model.Record;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import taltetra.wifirefresh.ixtetia.RoomDataBase.InternetSpeedDatabase;
import taltetra.wifirefresh.ixtetia.RoomDataBase.InternetSpeedRepository;

@RunWith(RobolectricTestRunner.class)
public class TestHistoryJobTest {
    Application app;

    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        // Robolectric gives each test a new application but keeps static fields, so the database
        // instance is dropped here and the history screen's static select mode, select-all flag
        // and count go back to their defaults; otherwise state from an earlier test would carry
        // over.
        InternetSpeedDatabase.instance = null;
        TestResultHistory.selectMode = false;
        TestResultHistory.allSelected = false;
        TestResultHistory.selectedCount = 0;
    }

    /**
     * Only the network name and the download and upload values vary; the tests read those two
     * values as Mbps, e.g. a download of 240 shows as 30 in MB/s.
     */
    static Record rec(String name, String down, String up) {
        return new Record("WIFI", "10.0.0.1", name, "20 MHz", "192.168.1.5", "203.0.113.7",
                "255.255.255.0", "Local", down, up, "12", "3", "0", "12-05-24 10:30 AM");
    }

    /**
     * Each insert runs on one background thread and get() blocks before the next starts, so all
     * rows are written in the given order before any screen opens; an exception thrown by an
     * insert surfaces here through get().
     */
    void store(Record... records) throws Exception {
        InternetSpeedRepository repo = new InternetSpeedRepository(app);
        ExecutorService ex = Executors.newSingleThreadExecutor();
        for (Record r : records) ex.submit(repo.new InsertTask(repo.dao, r)).get();
        ex.shutdown();
    }

    /**
     * Polls up to 250 times, about five seconds, running pending main-looper work between checks
     * so results posted from background threads reach the screen; the final assert fails the test
     * if the condition never held.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * setup() takes the activity through create, start, resume and visible, but the list is filled
     * later, so this waits until the adapter exists and holds exactly rows items.
     */
    static TestResultHistory open(Intent intent, int rows) throws InterruptedException {
        TestResultHistory h = Robolectric.buildActivity(TestResultHistory.class, intent).setup().get();
        await(() -> h.adapter != null && h.adapter.getItemCount() == rows);
        return h;
    }

    static View row(TestResultHistory h, int pos) {
        // Flushes pending main-thread work first so a freshly changed adapter is bound before the
        // layout pass.
        ShadowLooper.idleMainLooper();
        RecyclerView rv = h.viewBinding.historyRecycler;
        // Robolectric lays nothing out on its own, so the recycler is measured and laid out at a
        // fixed 480 by 2000 pixels; without this, findViewHolderForAdapterPosition returns null
        // and reading itemView throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void historyFromTestTabListsOpensExportsAndDeletes() throws Exception {
        // Registers an external storage directory for the export file that is read back below.
        ShadowEnvironment.addExternalDir("storage/emulated/0");
        store(rec("HomeWifi", "240", "96"), rec("HomeWifi", "20", "4"));
        // MB/s divides the stored Mbps values by 8: 240 shows as 30 and 96 as 12.
        new AppPrefs(app).putString("PREF_SELECTED_UNIT", "MB/s");
        RMainActivity main = Robolectric.buildActivity(RMainActivity.class).setup().get();
        // Advances the main looper two seconds so delayed work posted during setup has run before
        // the tabs are clicked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        main.findViewById(R.id.tab_test).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.historycardtop).performClick();
        // The history card starts the history screen by intent; that same intent is used to open
        // the screen, with both stored HomeWifi records expected.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TestResultHistory.class.getName(), intent.getComponent().getClassName());
        TestResultHistory h = open(intent, 2);
        // Row 0 is the first stored record, 240 Mbps, shown as 30 in MB/s.
        assertEquals("30", text(row(h, 0), R.id.textview_networkdownload));
        assertEquals("MB/s", text(row(h, 0), R.id.testhistory_dnld_txt));

        // Outside select mode a tap opens the details screen; its list holds one line per field,
        // with download at child 3 and the external IP at child 10.
        row(h, 0).performClick();
        Intent details = shadowOf(h).getNextStartedActivity();
        TestResultDetailsActivity d = Robolectric.buildActivity(TestResultDetailsActivity.class, details).setup().get();
        LinearLayout list = d.findViewById(R.id.details_list);
        assertEquals("Download: 30 MB/s", ((TextView) list.getChildAt(3)).getText().toString());
        assertEquals("External IP: 203.0.113.7", ((TextView) list.getChildAt(10)).getText().toString());

        // The export is written off the main thread, so the test waits until the file has content
        // before jxl opens it.
        h.viewBinding.exportButton.performClick();
        File xls = h.getExportFile();
        await(() -> xls.length() > 0);
        Sheet sheet = Workbook.getWorkbook(xls).getSheet(0);
        // Three rows: a header row starting with Date, then one row per record; columns 3 and 4
        // hold download and upload with the unit, 240/8 = 30 and 96/8 = 12.
        assertEquals(3, sheet.getRows());
        assertEquals("Date", sheet.getCell(0, 0).getContents());
        assertEquals("30 MB/s", sheet.getCell(3, 1).getContents());
        assertEquals("12 MB/s", sheet.getCell(4, 1).getContents());

        // A long press enters select mode, select-all marks both rows and the delete icon removes
        // them; once the list is empty the no-history layout is shown.
        row(h, 0).performLongClick();
        h.viewBinding.selectAllButton.performClick();
        TestResultHistory.deleteIcon.performClick();
        await(() -> h.results.isEmpty());
        assertEquals(View.VISIBLE, h.viewBinding.noHistoryLayout.getVisibility());
    }

    @Test
    public void speedsShowInTheChosenUnit() throws Exception {
        // Only HomeWifi passes the SSID filter used below, so each screen must show exactly one
        // row.
        store(rec("HomeWifi", "40", "8"), rec("Office", "10", "2"));
        // Each case holds a unit, then the expected download and upload for 40 and 8 Mbps: MB/s
        // divides by 8 (5, 1), and KB/s multiplies that by 1000 (5000, 1000).
        String[][] cases = {{"Mbps", "40", "8"}, {"MB/s", "5", "1"}, {"KB/s", "5000", "1000"}};
        for (String[] c : cases) {
            // The unit is saved before the screen is opened, so each newly opened screen picks it
            // up.
            new AppPrefs(app).putString("PREF_SELECTED_UNIT", c[0]);
            TestResultHistory h = open(new Intent(app, TestResultHistory.class)
                    .putExtra("ISFROMALLHISTORY", false).putExtra("ISFROMHISTORYSSID", "HomeWifi"), 1);
            View r = row(h, 0);
            assertEquals(c[1], text(r, R.id.textview_networkdownload));
            assertEquals(c[2], text(r, R.id.textview_networkupload));
            // The upload label shows the unit name itself.
            assertEquals(c[0], text(r, R.id.testhistory_upld_txt));
        }
    }

    @Test
    public void selectModeTogglesAndDeletesOnlySelectedRows() throws Exception {
        store(rec("HomeWifi", "40", "8"), rec("HomeWifi", "20", "4"));
        // ISFROMALLHISTORY true lists every stored record, here both.
        TestResultHistory h = open(new Intent(app, TestResultHistory.class).putExtra("ISFROMALLHISTORY", true), 2);
        // A long press enters select mode with that row selected and shows the static delete icon.
        row(h, 0).performLongClick();
        assertTrue(TestResultHistory.selectMode);
        assertEquals(1, TestResultHistory.selectedCount);
        assertEquals(View.VISIBLE, TestResultHistory.deleteIcon.getVisibility());

        // In select mode a tap toggles the row: unselecting the only selected row drops the count
        // to 0 and leaves select mode, and no details screen is started.
        row(h, 0).performClick();
        assertEquals(0, TestResultHistory.selectedCount);
        assertFalse(TestResultHistory.selectMode);
        assertNull(shadowOf(h).getNextStartedActivity());

        row(h, 1).performLongClick();
        // Select-all toggles: the first click marks every row and the second clears them all.
        h.viewBinding.selectAllButton.performClick();
        assertTrue(h.results.get(0).isSelected && h.results.get(1).isSelected);
        h.viewBinding.selectAllButton.performClick();
        assertFalse(h.results.get(0).isSelected || h.results.get(1).isSelected);

        row(h, 1).performLongClick();
        // Back in select mode clears the selection instead of closing the screen.
        h.onBackPressed();
        assertFalse(h.results.get(1).isSelected);
        assertFalse(h.isFinishing());

        row(h, 1).performLongClick();
        // Only row 1, the 20 Mbps record, is selected, so after the delete one row remains, the
        // first stored one, and the list stays visible.
        TestResultHistory.deleteIcon.performClick();
        await(() -> h.results.size() == 1);
        assertEquals("40", h.results.get(0).networkSpeedDownload);
        assertEquals(View.VISIBLE, h.viewBinding.historyRecycler.getVisibility());
    }
}
