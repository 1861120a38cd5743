/*
 * Receives the AppLovin SDK's initialisation callback and then creates the application's app-open
 * ad helper, logging any exception rather than passing it on.
 */
package taltetra.wifirefresh.ixtetia.Application;

import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {

    public final MyApplication application;

    public AppLovinInitListener( final MyApplication application )
    {
        this.application = application;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        try {
            // Creates an inner-class instance bound to the given application, with
            // MyApplication.instance as its Context; if that static were still null, the
            // constructor would throw and the error would only be logged.
            application.appOpenAppLovin = application.new AppOpenAppLovin(MyApplication.instance);

        } catch (Exception e) {
            Log.e("logerr", e + "");
        }
    }
}
