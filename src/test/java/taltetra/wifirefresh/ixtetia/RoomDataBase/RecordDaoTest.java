/*
 * Runs the repository's insert and delete tasks on a background executor, blocking on each, then
 * reads the results table back through the DAO's LiveData query by network name and the
 * repository's list of all rows. Reads go through await, which polls until the list reaches the
 * expected size.
 */
package taltetra.wifirefresh.ixtetia.RoomDataBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import model.Record;

/**
 * The results table through the repository's tasks and the DAO: insert, list by network name,
 * delete.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordDaoTest {

    /**
     * Only the network name and the download value vary; the fixed date is read back to show
     * stored strings come back unchanged.
     */
    private static Record record(String name, String download) {
        return new Record("Wi-Fi", "http://127.0.0.1:8080", name, "72 Mbps", "192.168.1.23", "-", "255.255.255.0",
                "Local server", download, "1.00", "3.00", "0.50", "0.00", "05-03-24 07:15 PM");
    }

    /** The list once it has the expected size (Room computes it off the main thread). */
    private static List<Record> await(LiveData<List<Record>> data, int size) throws InterruptedException {
        // A one-element array lets the observer lambda store the latest list.
        final Object[] value = new Object[1];
        data.observeForever(v -> value[0] = v);
        // Up to 100 rounds of 50 ms, about five seconds; on timeout the last value, possibly null
        // or of the wrong size, is returned and the caller's asserts fail.
        for (int i = 0; i < 100 && (value[0] == null || ((List<?>) value[0]).size() != size); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return (List<Record>) value[0];
    }

    @Test
    public void insertsListsByNetworkNameAndDeletes() throws Exception {
        // Clears the static database instance kept from earlier tests before the repository is
        // built.
        InternetSpeedDatabase.instance = null;
        InternetSpeedRepository repository = new InternetSpeedRepository(RuntimeEnvironment.getApplication());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // get() blocks until each insert has finished, so both rows exist before the first read.
        executor.submit(repository.new InsertTask(repository.dao, record("HomeNet", "12.50"))).get();
        executor.submit(repository.new InsertTask(repository.dao, record("Office", "3.00"))).get();

        List<Record> home = await(repository.dao.findByKey("HomeNet"), 1);
        assertEquals(1, home.size());
        assertEquals("12.50", home.get(0).networkSpeedDownload);
        assertEquals("05-03-24 07:15 PM", home.get(0).networkDate);
        // The id is assigned on insert, so a stored row reads back with an id above 0.
        assertTrue(home.get(0).id > 0);

        // The record as read back, with its id, is what the delete task is given.
        executor.submit(repository.new DeleteTask(repository.dao, home.get(0))).get();
        assertEquals(0, await(repository.dao.findByKey("HomeNet"), 0).size());
        // allSpeeds lists every network, so only Office is left.
        List<Record> all = await(repository.allSpeeds, 1);
        assertEquals(1, all.size());
        assertEquals("Office", all.get(0).networkName);
        executor.shutdown();
    }
}
