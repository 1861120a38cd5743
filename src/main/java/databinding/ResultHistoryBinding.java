/*
 * Inflates result_history with no parent and looks up every view once. The views are the ad
 * container, the start-test card, the share, export, back and select-all controls, the history
 * RecyclerView, and the layouts for the empty state, actions, controls and options. inflate casts
 * the root to LinearLayout, and an id missing from the layout leaves its field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import fixwifi.repairtool.mywifi.R;

/**
 * View binding of the speed-test history screen (layout result_history).
 */
public class ResultHistoryBinding {

    public final LinearLayout rootView;
    public final FrameLayout adContainer;
    public final CardView startTestCard;
    public final ImageView shareButton;
    public final View exportButton;
    public final View backButton;
    /** The select-all icon (id select_txt), shown in select mode. */
    public final ImageView selectAllButton;
    /**
     * The list of past results; its adapter and layout manager are set by the code that uses this
     * binding.
     */
    public final RecyclerView historyRecycler;
    public final LinearLayout noHistoryLayout;
    public final LinearLayout actionsLayout;
    public final View controlsView;
    public final LinearLayout optionsLayout;

    public ResultHistoryBinding(LinearLayout rootView) {
        this.rootView = rootView;
        adContainer = rootView.findViewById(R.id.adContainer);
        startTestCard = rootView.findViewById(R.id.history_starttest_card);
        shareButton = rootView.findViewById(R.id.history_share);
        exportButton = rootView.findViewById(R.id.history_export);
        backButton = rootView.findViewById(R.id.history_back);
        selectAllButton = rootView.findViewById(R.id.select_txt);
        historyRecycler = rootView.findViewById(R.id.history_rv);
        noHistoryLayout = rootView.findViewById(R.id.nohistory_ll);
        actionsLayout = rootView.findViewById(R.id.history_actions_ll);
        controlsView = rootView.findViewById(R.id.history_controls);
        optionsLayout = rootView.findViewById(R.id.history_options_ll);
    }

    public static ResultHistoryBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root has no container layout params until getRoot is
        // attached.
        return new ResultHistoryBinding((LinearLayout) inflater.inflate(R.layout.result_history, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
