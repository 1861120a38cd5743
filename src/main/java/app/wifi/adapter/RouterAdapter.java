/*
 * Lists router entries, with each row showing company, model, user name and password. Any field
 * that TextUtils.isEmpty treats as empty, either null or zero length, is shown as the dash string.
 * The model and password views are made single-line marquee views and marked selected, so long
 * values scroll instead of wrapping. The list is taken by reference in the constructor and read on
 * every count and bind.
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

import routerdata.RouterItem;

public class RouterAdapter extends RecyclerView.Adapter {

    /* Context */
    public Context context;

    /* ArrayList */
    public ArrayList<RouterItem> routers;

    /**
     * Constructor of Class
     *
     * @param context   Context of Application
     * @param routers ArrayList of Routers
     */
    public RouterAdapter(Context context, ArrayList<RouterItem> routers) {
        this.context = context;
        this.routers = routers;
    }

    /* Get Items Count */
    @Override
    public int getItemCount() {
        // There is no null check here, so routers must be a list before the RecyclerView asks for
        // the count.
        return routers.size();
    }

    /* Bind Holder */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every field below is read through this holder index, not the position argument. For
        // example, a router with only a company set shows its company and dashes in the other
        // three cells. setSelected(true) is what starts the marquee scrolling.
        int index = holder.getAdapterPosition();
        /* Set Company */
        if (TextUtils.isEmpty(routers.get(index).company))
            ((RouterHolder) holder).companyView.setText(context.getResources().getString(R.string.testhistory_dash));
        else
            ((RouterHolder) holder).companyView.setText(routers.get(index).company);
        /* Set Selected Text */
        ((RouterHolder) holder).modelView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        ((RouterHolder) holder).modelView.setSingleLine(true);
        ((RouterHolder) holder).modelView.setSelected(true);
        ((RouterHolder) holder).passwordView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        ((RouterHolder) holder).passwordView.setSingleLine(true);
        ((RouterHolder) holder).passwordView.setSelected(true);
        /* Set Model */
        if (TextUtils.isEmpty(routers.get(index).model))
            ((RouterHolder) holder).modelView.setText(context.getResources().getString(R.string.testhistory_dash));
        else
            ((RouterHolder) holder).modelView.setText(routers.get(index).model);
        /* Set User Name */
        if (TextUtils.isEmpty(routers.get(index).userName))
            ((RouterHolder) holder).userNameView.setText(context.getResources().getString(R.string.testhistory_dash));
        else
            ((RouterHolder) holder).userNameView.setText(routers.get(index).userName);
        /* Set Password */
        boolean isPasswordEmpty = TextUtils.isEmpty(routers.get(index).password);
        ((RouterHolder) holder).passwordView.setText(
                isPasswordEmpty ?
                        context.getResources().getString(R.string.testhistory_dash) :
                        routers.get(index).password);
    }

    /* Create Holder */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds each row view itself.
        View view = inflater.inflate(R.layout.rrouter, parent, false);
        return new RouterHolder(view);
    }

    /* Holder Class */
    public class RouterHolder extends RecyclerView.ViewHolder {
        public TextView companyView, modelView, userNameView, passwordView;

        /**
         * The four views are looked up once per holder, so binding does not search the view tree
         * again.
         */
        public RouterHolder(@NonNull View itemView) {
            super(itemView);
            /* Initialize Components */
            companyView = itemView.findViewById(R.id.company);
            modelView = itemView.findViewById(R.id.model);
            userNameView = itemView.findViewById(R.id.uname);
            passwordView = itemView.findViewById(R.id.pass);
        }
    }
}
