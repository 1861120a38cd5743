/*
 * Supplies a spinner with an array of strings. getView shows the chosen item in a reused view, and
 * getDropDownView builds each dropdown row, colouring the row at selectedPosition white and the
 * others light gray. getItem and getItemId both return the position, not the string.
 */
package app.wifi.adapter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import fixwifi.repairtool.mywifi.R;

public class SpinnerAdapter extends BaseAdapter {
    public Context context;
    /**
     * Static, so every instance shares it; each constructor call replaces it with an inflater from
     * the newest context.
     */
    public static LayoutInflater inflater;
    /**
     * Starts at 0 and is not changed in this class. Example: with selectedPosition 2, dropdown row
     * 2 is white and every other row light gray.
     */
    public int selectedPosition = 0;
    public String[] items;


    public SpinnerAdapter(Context context, String[] items)
    {
        this.context = context;
        this.items = items;
        inflater = ( LayoutInflater )context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        PreferenceManager.getDefaultSharedPreferences(context);
    }


    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        SpinnerViewHolder holder;
        try {

            // A new view is inflated only when no convertView is given; its holder is stored as
            // the tag so reused views skip the findViewById lookup.
            if(view==null) {
                view = inflater.inflate(R.layout.spinner_text, null);
                holder = new SpinnerViewHolder();
                holder.text =  (TextView )view.findViewById( R.id.item_string );

                view.setTag(holder);

            } else {
                holder = (SpinnerViewHolder) view.getTag();
            }

            holder.text.setText( items[position]);



        } catch (Exception e){
            // Any failure, such as a position outside the array, is printed, and the view is
            // returned as it stands, which may be null.
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {


        // Dropdown rows are inflated fresh on every call, and convertView is not reused.
        View view = View.inflate(context, R.layout.simple_spinner_dropdown, null);



        TextView textView = (TextView)view.findViewById( R.id.drop_down_item_textView);
        textView.setTextColor(selectedPosition == position? ContextCompat.getColor(this.context, R.color.white):ContextCompat.getColor(this.context, R.color.common_text_lightgray));
        textView.setText(items[position]);


        return view;
    }

    public class SpinnerViewHolder {
        public TextView text;

    }

}
