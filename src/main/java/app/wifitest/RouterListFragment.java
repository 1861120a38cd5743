/*
 * Shows a searchable list of routers loaded from app resources, with a small native ad and two
 * buttons that open other screens. onCreateView binds the views and requests the ad. onViewCreated
 * starts RouterLoadTask, which fills routers off the main thread and then creates the adapter.
 * Typing filters routers by company name and swaps the adapter's list, while clearing the field
 * restores the full list and hides the keyboard. The adapter stays null until loading finishes,
 * and the search listener checks for that.
 */
package app.wifitest;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.BannerAdLoader;
import app.ads.InterstitialAdManager;
import app.wifi.adapter.RouterAdapter;

import fixwifi.repairtool.mywifi.R;

import java.util.ArrayList;

import taltetra.wifirefresh.ixtetia.Activity.RConfigureActivity;
import taltetra.wifirefresh.ixtetia.Activity.RouterWebpageActivity;

import routerdata.RouterItem;

public class RouterListFragment extends Fragment {
    public EditText searchBar;
    public ImageView webpageButton;
    public RecyclerView routerList;
    public View dataLayout;
    public View notFoundView;
    public CardView ipInfoButton;

    /**
     * Full, unfiltered list; the adapter holds either this list itself or a filtered copy.
     */
    public ArrayList<RouterItem> routers = new ArrayList<>();
    /**
     * Null until RouterLoadTask.onPostExecute runs.
     */
    public RouterAdapter adapter;
    public FrameLayout adContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.rfrag_router, container, false);
        routerList = rootView.findViewById(R.id.router_data);
        searchBar = rootView.findViewById(R.id.seach_bar);
        dataLayout = rootView.findViewById(R.id.dataLaytout);
        notFoundView = rootView.findViewById(R.id.not_found);
        ipInfoButton = rootView.findViewById(R.id.ipInfobtn);
        webpageButton = rootView.findViewById(R.id.router_webpage);
        adContainer = rootView.findViewById(R.id.adContainer);

        BannerAdLoader.loadNativeSmallAd(
                getActivity(),
                adContainer,
                R.string.manual_native_applovin_ad
        );
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Loading runs in the background so reading many string-array resources does not block the
        // main thread; results reach the UI in onPostExecute.
        new RouterLoadTask().execute();
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int beforeStart, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int beforeStart, int beforeCount, int afterCount) {
                // Until the load task has finished there is no adapter and no complete list to search.
                if (adapter == null) {
                    return;
                }
                if (s.length() == 0) {
                    searchBar.clearFocus();
                    // Points the adapter back at the full list itself rather than a copy.
                    adapter.routers = routers;
                    adapter.notifyDataSetChanged();
                    notFoundView.setVisibility(View.GONE);
                    dataLayout.setVisibility(View.VISIBLE);

                    //Hide keyboard if opened
                    Activity activity = getActivity();
                    // getActivity is null when the fragment is not attached; the list is already
                    // restored, and only the keyboard step is skipped.
                    if (activity == null) {
                        Toast.makeText(searchBar.getContext(), "got NUll", Toast.LENGTH_SHORT).show();
                        return;

                    }
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    View currentFocused = activity.getCurrentFocus();
                    // When no view has focus, a throwaway View gives getWindowToken an object to
                    // be called on.
                    if (currentFocused == null) {
                        currentFocused = new View(activity);
                    }
                    inputMethodManager.hideSoftInputFromWindow(currentFocused.getWindowToken(), 0);
                } else {
                    ArrayList<RouterItem> searchedRouters = new ArrayList<>();
                    // If an exception occurs, the scan stops but the matches found so far are
                    // kept.
                    try {
                        for (RouterItem router : routers) {
                            // Case-insensitive substring match on company only; model must be
                            // non-null but is not compared. For example, typing "ac" matches
                            // company "Acme".
                            if (router.company != null && router.model != null && router.company.toLowerCase().contains(s.toString().toLowerCase())) {
                                searchedRouters.add(router);
                            }
                        }
                    } catch (Exception ignored) {
                    }

                    // With no match, the list is hidden and the not-found view shown, while the
                    // adapter keeps its previous list.
                    if (searchedRouters.isEmpty()) {
                        notFoundView.setVisibility(View.VISIBLE);
                        dataLayout.setVisibility(View.GONE);
                    } else {
                        notFoundView.setVisibility(View.GONE);
                        dataLayout.setVisibility(View.VISIBLE);
                        adapter.routers = searchedRouters;
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ipInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start new activity for IP Info
                Intent intent = new Intent(getActivity(), RConfigureActivity.class);
                startActivity(intent);
                // The interstitial is requested on the same click, right after the activity is
                // started.
                InterstitialAdManager.showInterstitial(getActivity());
            }
        });

        webpageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Start the new activity when the button is clicked
                Intent intent = new Intent(getActivity(), RouterWebpageActivity.class);
                startActivity(intent);
            }
        });
    }

    private class RouterLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Without a context, routers stays empty and onPostExecute builds the adapter over an
            // empty list.
            if (getContext() != null) {
                Resources resources = getContext().getResources();
                TypedArray routerDataNames = resources.obtainTypedArray(R.array.routersData);
                int totalItems = routerDataNames.length();
                String[][] routerData = new String[totalItems][];
                for (int i = 0; i < totalItems; i++) {
                    // getResourceId returns the default 0 when an entry is not a resource
                    // reference, and such entries are skipped.
                    int id = routerDataNames.getResourceId(i, 0);
                    if (id > 0) {
                        // Each inner array needs at least four items; items 2 and 3 are trimmed,
                        // and null or empty values become empty strings.
                        routerData[i] = resources.getStringArray(id);
                        String website = "";
                        String address = "";
                        if (!TextUtils.isEmpty(routerData[i][2])) {
                            website = routerData[i][2].trim();
                        }
                        if (!TextUtils.isEmpty(routerData[i][3])) {
                            address = routerData[i][3].trim();
                        }
                        // Appended to the shared routers list on the background thread; the UI
                        // reads it only after onPostExecute.
                        routers.add(new RouterItem(routerData[i][0], routerData[i][1], website, address));
                    }
                }
                // A TypedArray must be recycled after use so the framework can reuse it.
                routerDataNames.recycle();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Runs on the main thread; assigning adapter here is what enables the search listener.
            routerList.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new RouterAdapter(getActivity(), routers);
            routerList.setAdapter(adapter);
        }
    }
}
