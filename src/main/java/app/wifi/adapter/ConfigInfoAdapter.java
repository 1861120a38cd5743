/*
 * Shows a list of title and value pairs in a RecyclerView, with one inflated row for each
 * InfoItem. The constructor only takes the context, and the list is assigned to the public items
 * field afterwards. Until that field is set, the adapter reports zero rows. Binding fills the
 * row's two text views and gives each row's root view a click listener built from this adapter.
 */
package app.wifi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fixwifi.repairtool.mywifi.R;

import java.util.ArrayList;

import model.InfoItem;

public class ConfigInfoAdapter extends RecyclerView.Adapter {

    /* Context */
    public Context context;

    /* ArrayList */
    public ArrayList<InfoItem> items;

    /**
     * The context is kept to inflate rows and to read the dash string resource during binding.
     */
    public ConfigInfoAdapter(Context context) {
        this.context = context;
    }

    /* Get Items Count */
    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before a caller sets items.
        if (items != null)
            return items.size();
        else return 0;
    }

    /* Bind Holder */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Uses the bound position, not the holder's adapter position; the two can differ
        // while changes are pending.
        // Null or empty values show the dash string instead of a blank cell.
        if (TextUtils.isEmpty(items.get(position).valueText))
            ((ConfigInfoHolder) holder).valueView.setText(context.getResources().getString(R.string.testhistory_dash));
        else
            ((ConfigInfoHolder) holder).valueView.setText(items.get(position).valueText);
        ((ConfigInfoHolder) holder).titleView.setText(items.get(position).titleText);
        ((ConfigInfoHolder) holder).rootView.setOnClickListener(new ConfigInfoClickListener(this));
    }

    /* Create Holder */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row layout's params resolve against it. attachToRoot is
        // false because RecyclerView attaches row views itself.
        View v = LayoutInflater.from(context).inflate(R.layout.ripconfig_single, parent, false);
        return new ConfigInfoHolder(v);
    }

    /* Holder Class */
    public class ConfigInfoHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView valueView;
        public View rootView;

        public ConfigInfoHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            valueView = itemView.findViewById(R.id.value);
            // rootView is the view that gets the click listener in onBindViewHolder.
            rootView = itemView.findViewById(R.id.main);
            itemView.findViewById(R.id.devider_last);
        }
    }
}
