/*
 * Shows a list of per-app network usage rows in a RecyclerView. onCreateViewHolder inflates each
 * row and collects its child views into a RowAppUsageBinding, and onBindViewHolder fills that
 * binding from the AppInfo at the holder's position. The app label comes from the package manager
 * of the stored context, while the package name, icon and byte counts come straight from the
 * AppInfo. ByteCountFormatter turns the byte counts into text, and the total is the sum of
 * received and sent bytes. Because getItemViewType returns the position, each row has its own view
 * type.
 */
package app.wifi.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import fixwifi.repairtool.mywifi.R;
import app.network.ByteCountFormatter;
import y5.RowAppUsageBinding;
import models.AppInfo;

import java.util.List;

public class AppUsageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Context used for the package manager
    public final Context context;

    // List of app usage data
    public List<AppInfo> apps;

    // Constructor to initialize adapter with context and data

    public AppUsageAdapter(Context context, List<AppInfo> apps) {
        this.context = context;
        this.apps = apps;

        LayoutInflater.from(context);
    }

    /**
     * Creates a new ViewHolder by inflating the row layout and binding its views.
     * Throws if a required view is missing from the layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowlayout_datausageappwise, parent, false);
        // missingId always holds the ID of the view being looked up next, so if any lookup returns
        // null the fall-through below reports exactly that view.
        int missingId = R.id.appimg;
        ImageView appImg = (ImageView) ViewBindings.findChildViewById(itemView, R.id.appimg);
        if (appImg != null) {
            missingId = R.id.layoutCardRoot;
            CardView cardRoot = (CardView) ViewBindings.findChildViewById(itemView, R.id.layoutCardRoot);
            if (cardRoot != null) {
                missingId = R.id.layoutRoot;
                LinearLayout layoutRoot = (LinearLayout) ViewBindings.findChildViewById(itemView, R.id.layoutRoot);
                if (layoutRoot != null) {
                    missingId = R.id.ll_textview;
                    LinearLayout textLayout = (LinearLayout) ViewBindings.findChildViewById(itemView, R.id.ll_textview);
                    if (textLayout != null) {
                        missingId = R.id.senttext;
                        TextView sentText = (TextView) ViewBindings.findChildViewById(itemView, R.id.senttext);
                        if (sentText != null) {
                            missingId = R.id.titlepackagenmetext;
                            TextView packageNameText = (TextView) ViewBindings.findChildViewById(itemView, R.id.titlepackagenmetext);
                            if (packageNameText != null) {
                                missingId = R.id.titlesubtext;
                                TextView subText = (TextView) ViewBindings.findChildViewById(itemView, R.id.titlesubtext);
                                if (subText != null) {
                                    missingId = R.id.titletext;
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(itemView, R.id.titletext);
                                    if (titleText != null) {
                                        missingId = R.id.totaltext;
                                        TextView totalText = (TextView) ViewBindings.findChildViewById(itemView, R.id.totaltext);
                                        if (totalText != null) {
                                            // The inflated root must be a ConstraintLayout or this
                                            // cast throws ClassCastException; the nine found views
                                            // are passed in the order they were looked up.
                                            RowAppUsageBinding binding = new RowAppUsageBinding((ConstraintLayout) itemView, appImg, cardRoot, layoutRoot, textLayout,
                                                    sentText, packageNameText, subText, titleText, totalText);
                                            return new AppUsageViewHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The ID is turned into its full resource name,
        // for example the name of R.id.senttext if that view is absent, and thrown as a
        // NullPointerException, so a broken layout fails when the row is created rather than at
        // bind time.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Binds data to the ViewHolder at the given position.
     * Loads app label, icon, package name, and usage stats.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The AppInfo is selected by the holder's adapter position, not by the position argument.
        int adapterPosition = viewHolder.getAdapterPosition();

        AppInfo app = apps.get(adapterPosition);
        // The cast holds because onCreateViewHolder only ever returns an AppUsageViewHolder.
        AppUsageViewHolder holder = (AppUsageViewHolder) viewHolder;

        ApplicationInfo appInfo = null;
        PackageManager pm = context.getPackageManager();
        // Flags 0 asks for basic ApplicationInfo only; a package that is not installed raises
        // NameNotFoundException, which is logged below and leaves appInfo null.
        try {
            // Get app info for label retrieval
            appInfo = pm.getApplicationInfo(app.packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("b","onBindViewHolder"+"stacktrace: "+e.getMessage());
        }

        // When the lookup failed, "???" is shown as the label, so uninstalled packages still get a
        // row.
        final String appName = (String) ((appInfo != null) ? pm.getApplicationLabel(appInfo) : "???");

        holder.binding.titleText.setText(appName);
        // The package name and icon come from the AppInfo itself, so they are shown even when the
        // label lookup failed.
        holder.binding.packageName.setText(app.packageName);
        holder.binding.appImg.setImageDrawable(app.icon);
        holder.binding.rxText.setText(ByteCountFormatter.formatBytes(app.rxBytes));
        holder.binding.txText.setText(ByteCountFormatter.formatBytes(app.txBytes));
        // Example: 1500 received and 500 sent bytes give 2000, which is passed to the formatter;
        // the sum is computed in the fields' own type before formatting.
        holder.binding.totalText.setText(ByteCountFormatter.formatBytes(app.rxBytes + app.txBytes));
    }

    /**
     * Returns the number of items to display in the RecyclerView.
     */
    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Uses the position as the view type.
     */
    @Override
    public int getItemViewType(int position) {
        // RecyclerView only recycles holders within one view type, so a holder created for one
        // position is never reused for another.
        return position;
    }

    /**
     * ViewHolder keeping the row's bound views.
     */
    public class AppUsageViewHolder extends RecyclerView.ViewHolder {
        public RowAppUsageBinding binding;

        public AppUsageViewHolder(RowAppUsageBinding binding) {
            // The binding's root becomes the item view that RecyclerView attaches and recycles.
            super(binding.root);
            this.binding = binding;
        }
    }
}
