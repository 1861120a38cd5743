/*
 * Inflates fragment_tools against a parent and looks up, once, the ad container and the five
 * LinearLayout entries of the Tools tab. It only adds the root to the parent when the caller asks,
 * which matches the usual fragment flow where the fragment manager attaches the view itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import fixwifi.repairtool.mywifi.R;

/**
 * View binding of the Tools tab (layout fragment_tools).
 */
public class FragmentToolsBinding {

    public final LinearLayout rootView;
    public final FrameLayout adContainer;
    public final LinearLayout toolsAnalysisLl;
    public final LinearLayout detect;
    public final LinearLayout discovery;
    public final LinearLayout toolsSignaltestLl;
    public final LinearLayout toolsPasswordmanager;

    public FragmentToolsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.adContainer = rootView.findViewById(R.id.adContainer);
        this.toolsAnalysisLl = rootView.findViewById(R.id.tools_analysis_ll);
        this.detect = rootView.findViewById(R.id.detect);
        this.discovery = rootView.findViewById(R.id.discovery);
        this.toolsSignaltestLl = rootView.findViewById(R.id.tools_signaltest_ll);
        this.toolsPasswordmanager = rootView.findViewById(R.id.tools_passwordmanager);
    }

    public static FragmentToolsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attachToRoot false gives the root the parent's layout
        // params without adding it yet.
        View root = inflater.inflate(R.layout.fragment_tools, parent, false);
        if (attachToParent) {
            // A null parent passes inflate but throws NullPointerException here when
            // attachToParent is true.
            parent.addView(root);
        }
        return new FragmentToolsBinding((LinearLayout) root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
