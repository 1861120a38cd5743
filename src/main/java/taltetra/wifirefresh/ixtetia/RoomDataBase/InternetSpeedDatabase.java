/*
 * Declares the app's Room database, with one record DAO and a shared static instance slot.
 */
package taltetra.wifirefresh.ixtetia.RoomDataBase;

import androidx.room.RoomDatabase;

import app.dao.RecordDao;

public abstract class InternetSpeedDatabase extends RoomDatabase {
  public static InternetSpeedDatabase instance;

  public abstract RecordDao getInternetSpeedDao();
}
