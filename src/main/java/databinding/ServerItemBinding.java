/*
 * Holds the views of one server-list row. It is passed in by whoever constructs it and does no
 * lookups, so each field is exactly the given argument, null included. titleDaysLeftText and
 * titleText are both TextViews and are matched only by position, so swapping them still compiles.
 */
package databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of one row of the server list (layout rowlayout_selectserver_item).
 */
public class ServerItemBinding {

    public final ConstraintLayout root;
    public final ImageView broadcastImg;
    public final CardView layoutCardRoot;
    public final RelativeLayout layoutRoot;
    public final TextView titleDaysLeftText;
    public final TextView titleText;

    public ServerItemBinding(ConstraintLayout root, ImageView broadcastImg, CardView layoutCardRoot,
                             RelativeLayout layoutRoot, TextView titleDaysLeftText, TextView titleText) {
        this.root = root;
        this.broadcastImg = broadcastImg;
        this.layoutCardRoot = layoutCardRoot;
        this.layoutRoot = layoutRoot;
        this.titleDaysLeftText = titleDaysLeftText;
        this.titleText = titleText;
    }
}
