package app.wifi.adapter;

import android.view.View;

/**
 * Click on an IP configuration row. It is given only the adapter, not the row, so a click has
 * nothing of its own to act on and does nothing.
 */
public class ConfigInfoClickListener implements View.OnClickListener {
    /**
     * The adapter is accepted but not kept, so a click has no state to work on.
     */
    public ConfigInfoClickListener(ConfigInfoAdapter adapter) {
    }

    @Override
    public void onClick(View v) {
    }
}
