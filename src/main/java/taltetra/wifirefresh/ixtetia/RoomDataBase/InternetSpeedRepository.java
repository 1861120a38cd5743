/*
 * Opens the shared internetspeed_db database on first construction and exposes its RecordDao and a
 * LiveData of all stored records. Insert and delete are wrapped as Callable tasks that call the
 * blocking DAO method and return null. Which thread runs them is up to whoever submits them.
 */
package taltetra.wifirefresh.ixtetia.RoomDataBase;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.dao.RecordDao;

import java.util.List;
import java.util.concurrent.Callable;

import model.Record;

public class InternetSpeedRepository {

    public final RecordDao dao;

    public final LiveData<List<Record>> allSpeeds;

    public InternetSpeedRepository(Application application) {
        InternetSpeedDatabase db;
        // Locking on the class makes repositories constructed at the same moment share one
        // database instead of each building its own.
        synchronized (InternetSpeedDatabase.class) {
            if (InternetSpeedDatabase.instance == null) {
                RoomDatabase.Builder<InternetSpeedDatabase> builder =
                        Room.databaseBuilder(application.getApplicationContext(),
                                InternetSpeedDatabase.class, "internetspeed_db");
                // With no migrations supplied, a schema version change drops and recreates the
                // table, and the stored records are lost.
                builder.fallbackToDestructiveMigration();

                InternetSpeedDatabase.instance = builder.build();
            }
            db = InternetSpeedDatabase.instance;
        }
        dao = db.getInternetSpeedDao();
        // Created once here, so every observer of allSpeeds shares the same query.
        allSpeeds = dao.observeAll();
    }

    /**
     * Holds its own dao, not the repository's field. call() runs the delete on whichever thread
     * executes it and always returns null.
     */
    public class DeleteTask implements Callable<Object> {
        public final RecordDao dao;
        public final Record speed;

        public DeleteTask(RecordDao dao, Record speed) {
            this.dao = dao;
            this.speed = speed;
        }
        @Override
        public Object call() throws Exception {
            dao.delete(speed);
            return null;
        }
    }

    public class InsertTask implements Callable<Object> {
        public final RecordDao dao;
        public final Record speed;

        public InsertTask(RecordDao dao, Record speed) {
            this.dao = dao;
            this.speed = speed;
        }
        @Override
        public Object call() throws Exception {
            dao.insert(speed);
            return null;
        }
    }
}
