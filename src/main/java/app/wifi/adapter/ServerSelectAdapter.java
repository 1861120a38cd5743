/*
 * Shows a list of servers, with each row showing a name and an address, and highlights the row at
 * selectedPosition. Tapping a row marks it as selected. If a callback is set, the tap also saves
 * the row's position, name and address through the selection activity's preferences editor, starts
 * the main screen with CHANGEFRAG set to 1 and finishes the selection activity. Rows use a view
 * binding that is built by hand, and it is only created once every required child view is found.
 * The servers list starts empty and callers fill it through the public field.
 */
package app.wifi.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import fixwifi.repairtool.mywifi.R;

import java.util.ArrayList;
import java.util.List;

import databinding.ServerItemBinding;
import taltetra.wifirefresh.ixtetia.Activity.RMainActivity;
import taltetra.wifirefresh.ixtetia.Activity.ServerSelectionActivity;
import app.network.PrefConstants;
import callback.SelectionCallback;
import model.ServerInfo;

public class ServerSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * -1 means no row is highlighted, because positions start at 0.
     */
    public int selectedPosition = -1;

    public final Context context;
    public List<ServerInfo> servers;
    public SelectionCallback callback;

    /* Get Items Count */
    @Override
    public int getItemCount() {
        return servers.size();
    }

    public ServerSelectAdapter(Context context, SelectionCallback callback) {
        this.context = context;
        servers = new ArrayList<ServerInfo>();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        this.callback = callback;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives each row its own type, so a holder is only
        // reused for the same position.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The server comes from the holder's adapter position, while the highlight check below
        // uses the position argument.
        final ServerInfo serverInfo = servers.get(holder.getAdapterPosition());
        // color holds a color resource id, not a resolved color. It is applied to the address text
        // and the broadcast icon: white for the selected row and light gray for the others.
        int color = R.color.white;

        if (selectedPosition == position) {
            ((ServerHolder) holder).binding.layoutCardRoot.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorselected_historycard));
            ((ServerHolder) holder).binding.layoutRoot.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_selectedhistory));

            ((ServerHolder) holder).binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.white));
            color = R.color.white;
            ((ServerHolder) holder).binding.broadcastImg.setColorFilter(ContextCompat.getColor(context, color));
        } else {

            ((ServerHolder) holder).binding.layoutRoot.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_history));
            ((ServerHolder) holder).binding.layoutCardRoot.setCardBackgroundColor(ContextCompat.getColor(context, R.color.allscreen_bg));
            ((ServerHolder) holder).binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.white));
            color = R.color.common_text_lightgray;
            ((ServerHolder) holder).binding.broadcastImg.setColorFilter(ContextCompat.getColor(context, color));
        }

        ((ServerHolder) holder).binding.titleDaysLeftText.setTextColor(ContextCompat.getColor(context, color));

        ((ServerHolder) holder).binding.titleDaysLeftText.setText(serverInfo.address);

        ((ServerHolder) holder).binding.titleText.setText(serverInfo.name);

        ((ServerHolder) holder).binding.layoutCardRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No notify call follows, so the highlight only changes when rows are next bound.
                selectedPosition = holder.getAdapterPosition();

                if (callback != null) {
                    int adapterPosition = holder.getAdapterPosition();
                    /* Store the chosen server and return to the main screen */
                    ServerSelectionActivity activity = (ServerSelectionActivity) callback;
                    activity.editor.remove(PrefConstants.serverSelectionKey);
                    activity.editor.remove(PrefConstants.serverSelectionTitleKey);
                    activity.editor.remove(PrefConstants.serverSelectionDescriptionKey);
                    // In one editor, a later put for the same key replaces the earlier remove.
                    // After apply, the three keys hold the new position, name and address.
                    activity.editor.putInt(PrefConstants.serverSelectionKey, adapterPosition);
                    activity.editor.putString(PrefConstants.serverSelectionTitleKey, serverInfo.name);
                    activity.editor.putString(PrefConstants.serverSelectionDescriptionKey, serverInfo.address);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background.
                    activity.editor.apply();
                    // finish removes the selection screen, so going back from the main screen does
                    // not return to it.
                    activity.startActivity(new Intent(activity, RMainActivity.class).putExtra("CHANGEFRAG", 1));
                    activity.finish();
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row shares one layout, so viewType plays no part in inflation.
        View viewRoot = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rowlayout_selectserver_item, parent, false);
        // id tracks the view being looked up, so the exception below names the first one that is
        // missing.
        int id = R.id.broadcastimg;

        //broadcastimg
        ImageView broadcastimg = (ImageView) ViewBindings.findChildViewById(viewRoot, R.id.broadcastimg);
        if (broadcastimg != null) {
            //layoutCardRoot
            id = R.id.layoutCardRoot;
            CardView layoutCardRoot = (CardView) ViewBindings.findChildViewById(viewRoot, R.id.layoutCardRoot);
            if (layoutCardRoot != null) {
                //layoutRoot
                id = R.id.layoutRoot;
                RelativeLayout layoutRoot = (RelativeLayout) ViewBindings.findChildViewById(viewRoot, R.id.layoutRoot);
                if (layoutRoot != null) {
                    //titledayslefttext
                    id = R.id.titledayslefttext;
                    TextView titledayslefttext = (TextView) ViewBindings.findChildViewById(viewRoot, R.id.titledayslefttext);
                    if (titledayslefttext != null) {
                        //titletext
                        id = R.id.titletext;
                        TextView titletext = (TextView) ViewBindings.findChildViewById(viewRoot, R.id.titletext);
                        if (titletext != null) {
                            // The root is cast to ConstraintLayout, so the row layout's top-level
                            // view must be one.
                            ServerItemBinding serveritemsbinding = new ServerItemBinding((ConstraintLayout) viewRoot, broadcastimg, layoutCardRoot, layoutRoot, titledayslefttext, titletext);
                            return new ServerHolder(serveritemsbinding);
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returns null. For example, if layoutRoot is absent,
        // id still holds R.id.layoutRoot and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(viewRoot.getResources().getResourceName(id)));
    }

    public class ServerHolder extends RecyclerView.ViewHolder {
        public ServerItemBinding binding;

        public ServerHolder(ServerItemBinding binding) {
            // The binding's root becomes this holder's itemView.
            super(binding.root);
            this.binding = binding;

        }
    }
}
