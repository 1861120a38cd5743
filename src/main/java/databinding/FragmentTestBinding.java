/*
 * Wraps an already inflated fragment_test view: bind casts it, and the constructor looks up every
 * child once. Most tappable entries, such as start test, history, ping, change server, mobile data
 * and the two who-is-connected entries, are typed as plain View. The binding also holds the
 * connection and no-internet layouts and texts for the connection name, device, server and
 * internet addresses.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fixwifi.repairtool.mywifi.R;

/**
 * View binding of the speed-test tab (layout fragment_test).
 */
public class FragmentTestBinding {

    public final LinearLayout rootView;
    public final FrameLayout adContainer;
    public final View startspeedtest;
    public final View historycardtop;
    public final View performpingtest;
    public final View history;
    public final View changeserver;
    public final View testTurnondata;
    public final View whoisconneted;
    public final View toolsWhois;
    public final LinearLayout nointernetLl;
    public final LinearLayout testLlConnection;
    public final LinearLayout rootLl;
    public final TextView testConnectionName;
    public final TextView idDeviceiptext;
    public final TextView idServeriptext;
    public final ImageView testImgWifiinfo;
    public final TextView internetipaddress;

    /**
     * Each lookup searches the whole tree under rootView once, so the fields hold the views as
     * they were at construction.
     */
    public FragmentTestBinding(LinearLayout rootView) {
        this.rootView = rootView;
        adContainer = rootView.findViewById(R.id.adContainer);
        startspeedtest = rootView.findViewById(R.id.startspeedtest);
        historycardtop = rootView.findViewById(R.id.historycardtop);
        performpingtest = rootView.findViewById(R.id.performpingtest);
        history = rootView.findViewById(R.id.history);
        changeserver = rootView.findViewById(R.id.changeserver);
        testTurnondata = rootView.findViewById(R.id.test_turnondata);
        whoisconneted = rootView.findViewById(R.id.whoisconneted);
        toolsWhois = rootView.findViewById(R.id.tools_whois);
        nointernetLl = rootView.findViewById(R.id.nointernet_ll);
        testLlConnection = rootView.findViewById(R.id.test_ll_connection);
        rootLl = rootView.findViewById(R.id.root_ll);
        testConnectionName = rootView.findViewById(R.id.test_connection_name);
        idDeviceiptext = rootView.findViewById(R.id.id_deviceiptext);
        idServeriptext = rootView.findViewById(R.id.id_serveriptext);
        testImgWifiinfo = rootView.findViewById(R.id.test_img_wifiinfo);
        internetipaddress = rootView.findViewById(R.id.internetipaddress);
    }

    public static FragmentTestBinding bind(View view) {
        // Nothing is inflated here. The view must be the LinearLayout root of fragment_test or the
        // cast throws ClassCastException, and any id not found leaves its field null.
        return new FragmentTestBinding((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
