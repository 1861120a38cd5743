package taltetra.wifirefresh.ixtetia.RoomDataBase;

import a1.t_2;

import app.dao.RecordDao;

public abstract class InternetSpeedDatabase extends t_2 {
  /**
   * Shared database instance. InternetSpeedRepository creates and reads it only while holding the
   * class lock.
   */
  public static InternetSpeedDatabase instance;

  public abstract RecordDao getInternetSpeedDao();
}
