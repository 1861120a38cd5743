/*
 * Bundles the views of one per-app usage row into final fields, each set once by the constructor
 * from its matching argument.
 */
package y5;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of one per-app usage row (layout rowlayout_datausageappwise).
 */
public class RowAppUsageBinding {
    public final ConstraintLayout root;
    public final ImageView appImg;
    public final CardView layoutCardRoot;
    public final LinearLayout layoutRoot;
    public final LinearLayout textLayout;
    /** Bytes sent (senttext). */
    public final TextView txText;
    /** The package name (titlepackagenmetext). */
    public final TextView packageName;
    /** Bytes received (titlesubtext). */
    public final TextView rxText;
    public final TextView titleText;
    public final TextView totalText;

    /**
     * Arguments are positional and several share a type: txText, packageName and rxText are all
     * TextViews side by side. Passing two of them in swapped order still compiles but puts the
     * sent, name and received values in the wrong views.
     */
    public RowAppUsageBinding(ConstraintLayout root, ImageView appImg, CardView layoutCardRoot, LinearLayout layoutRoot,
                              LinearLayout textLayout, TextView txText, TextView packageName, TextView rxText,
                              TextView titleText, TextView totalText) {
        this.root = root;
        this.appImg = appImg;
        this.layoutCardRoot = layoutCardRoot;
        this.layoutRoot = layoutRoot;
        this.textLayout = textLayout;
        this.txText = txText;
        this.packageName = packageName;
        this.rxText = rxText;
        this.titleText = titleText;
        this.totalText = totalText;
    }
}
