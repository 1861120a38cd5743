/*
 * Spinner listener for the display unit. When an item is picked, it marks the position in the
 * adapter, redraws the spinner and saves the unit name. It then asks the owner to hide its unit
 * views and makes one unit layout visible.
 */
package app.wifitest;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import app.wifi.adapter.SpinnerAdapter;

public class UnitSelectionListener implements AdapterView.OnItemSelectedListener {
    public final DataUsageFragment owner;
    public final SpinnerAdapter unitAdapter;
    public final String[] unitNames;
    public UnitSelectionListener(DataUsageFragment dataUsageFragment, SpinnerAdapter spinnerAdapter, String[] unitNames) {
        this.owner = dataUsageFragment;
        this.unitAdapter = spinnerAdapter;
        this.unitNames = unitNames;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        RelativeLayout relativeLayout;
        this.unitAdapter.selectedPosition = position;
        this.unitAdapter.notifyDataSetChanged();

        // Save the selected unit
        this.owner.settings.putString("PREF_SELECTED_UNIT", this.unitNames[position]);

        // Position 0 shows forMbpsLl, 1 shows forMbPerSLl, and any other position shows
        // forKbPerSLl; positions 2 and 5 both give forKbPerSLl.
        if (position == 0) {
            this.owner.hideUnitViews();
            relativeLayout = this.owner.binding.forMbpsLl;
        } else if (position == 1) {
            this.owner.hideUnitViews();
            relativeLayout = this.owner.binding.forMbPerSLl;
        } else {
            this.owner.hideUnitViews();
            relativeLayout = this.owner.binding.forKbPerSLl;
        }
        relativeLayout.setVisibility(View.VISIBLE);
    }
}
