/*
 * Shows a mixed list of HeaderItem and SiteItem as two row kinds, chosen by getItemViewType.
 * Binding a site row builds a PingTask, an inner class of WifiPingTestActivity, so the context
 * must be that activity. The task is put in its loading state and run on a cached thread pool
 * inside a TaskExecutor.TaskRunnable, which also gets the main-looper Handler. Each holder keeps
 * its latest task, so a late result for a recycled row is ignored. The list is kept by reference,
 * so callers change it and then notify the adapter.
 */
package app.wifi.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.network.TaskExecutor;
import fixwifi.repairtool.mywifi.R;
import models.HeaderItem;
import models.ListItem;
import models.SiteItem;
import taltetra.wifirefresh.ixtetia.Activity.WifiPingTestActivity;

/**
 * Lists the ping screen's sites under their category headers. Each bind pings the row's site with
 * the screen's PingTask, so re-binding (the refresh button) measures the latency again.
 */
public class SiteAdapter extends RecyclerView.Adapter {
    /**
     * Any item that is not a HeaderItem gets TYPE_SITE, and onBindViewHolder then casts it to
     * SiteItem.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_SITE = 1;

    public final Context context;
    public final List<ListItem> items;
    public final LayoutInflater inflater;
    /**
     * The cached pool creates threads as needed and reuses idle ones, so many rows can ping at
     * once.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * A main-thread handler shared by every TaskRunnable this adapter submits.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public SiteAdapter(Context context, List<ListItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof HeaderItem ? TYPE_HEADER : TYPE_SITE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.rowlayout_site_header, parent, false));
        }
        return new SiteHolder(inflater.inflate(R.layout.rowlayout_site, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        // Header rows only get their category text and start no ping.
        if (item instanceof HeaderItem) {
            ((HeaderHolder) holder).categoryView.setText(((HeaderItem) item).category);
            return;
        }
        final SiteHolder siteHolder = (SiteHolder) holder;
        siteHolder.nameView.setText(((SiteItem) item).site.name);
        // The row's own PingTask; a result that arrives after the row was bound to another site
        // is dropped.
        siteHolder.task = ((WifiPingTestActivity) context).new PingTask(context, ((SiteItem) item).site.address,
                siteHolder.nameView, siteHolder.latencyView, siteHolder.loadingView) {
            @Override
            public void setDataAfterLoading(Object latency) {
                // Identity check: each bind replaces siteHolder.task. If a recycled holder is
                // rebound from site A to site B before A's ping returns, A's task is no longer the
                // holder's task and its result is ignored.
                if (siteHolder.task != this) {
                    return;
                }
                loadingButton.setVisibility(View.GONE);
                pingResult.setVisibility(View.VISIBLE);
                // A null latency means no result and shows the dash string. Otherwise, for
                // example, 42 is shown followed by def_space and the milliseconds string.
                pingResult.setText(latency != null
                        ? latency + context.getString(R.string.def_space) + context.getString(R.string.testhistory_def_ms)
                        : context.getString(R.string.testhistory_dash));
            }
        };
        // The row enters its loading state before the ping is queued; setDataAfterLoading later
        // hides loadingButton and shows pingResult.
        siteHolder.task.setUiForLoading();
        // Every bind queues a new ping. Earlier pings are not cancelled; their results are only
        // filtered by the identity check above.
        executor.execute(new TaskExecutor.TaskRunnable<>(handler, siteHolder.task));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public final TextView categoryView;

        public HeaderHolder(View itemView) {
            super(itemView);
            this.categoryView = itemView.findViewById(R.id.site_header_category);
        }
    }

    public static class SiteHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView latencyView;
        public final LottieAnimationView loadingView;
        /**
         * The latest task bound to this row, compared by identity in setDataAfterLoading.
         */
        public WifiPingTestActivity.PingTask task;

        public SiteHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.site_name);
            this.latencyView = itemView.findViewById(R.id.site_latency);
            this.loadingView = itemView.findViewById(R.id.site_loading);
        }
    }
}
