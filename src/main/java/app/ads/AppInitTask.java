/*
 * Shared singleton Runnable whose run only reads MyApplication.status into a local.
 */
package app.ads;

import taltetra.wifirefresh.ixtetia.Application.MyApplication;

public final class AppInitTask implements Runnable {
    public static final AppInitTask INSTANCE = new AppInitTask();

    @Override
    public final void run() {
        int i = MyApplication.status;
    }
}
