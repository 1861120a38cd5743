package app.wifi.adapter;

import android.view.View;

/**
 * Click on an IP configuration row. It is given only the adapter, not the row, so a click has
 * nothing of its own to act on and does nothing.
 */
public class ConfigInfoClickListener implements View.OnClickListener {
    public final ConfigInfoAdapter adapter;

    public ConfigInfoClickListener(ConfigInfoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
