/*
 * Spinner listener for the Mbps scale. When an item is picked, it marks that position in the
 * spinner adapter, redraws the spinner and saves the chosen scale name in the owner's settings.
 */
package app.wifitest;

import android.view.View;
import android.widget.AdapterView;

import app.wifi.adapter.SpinnerAdapter;

public class MbpsScaleSelectedListener implements AdapterView.OnItemSelectedListener {
    public final DataUsageFragment owner;
    public final SpinnerAdapter unitAdapter;
    public final String[] unitNames;
    public MbpsScaleSelectedListener(DataUsageFragment dataUsageFragment, SpinnerAdapter spinnerAdapter, String[] unitNames) {
        this.owner = dataUsageFragment;
        this.unitAdapter = spinnerAdapter;
        this.unitNames = unitNames;
    }

    /**
     * Left empty, so the previous selection and saved preference stay as they were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        this.unitAdapter.selectedPosition = position;
        this.unitAdapter.notifyDataSetChanged();
        // position indexes unitNames, which must have an entry for every spinner item.
        this.owner.settings.putString("PREF_SELECTED_SCALE_MBPS", this.unitNames[position]);
    }
}
