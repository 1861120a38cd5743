package app.network;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sends item clicks and long clicks of a RecyclerView to the listeners set on the public fields.
 */
public class RecyclerClickHelper {
    public OnItemClickListener clickListener;
    public OnItemLongClickListener longClickListener;
    public final RecyclerView recyclerView;

    public final View.OnClickListener internalClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (RecyclerClickHelper.this.clickListener != null) {
                // Use getChildViewHolder to get position in recycler view
                // Notice the uses of getAdapterPosition and Not getLayoutPosition
                RecyclerView.ViewHolder holder = RecyclerClickHelper.this.recyclerView.getChildViewHolder(view);
                // holder.getAdapterPosition() can be -1 (RecyclerView.NO_POSITION) while the
                // adapter is changing, so listeners must handle it.
                RecyclerClickHelper.this.clickListener.onItemClicked(RecyclerClickHelper.this.recyclerView, holder.getAdapterPosition(), view , holder);
            }
        }
    };

    public final View.OnLongClickListener internalLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View view) {
            if (RecyclerClickHelper.this.longClickListener != null) {
                RecyclerView.ViewHolder holder = RecyclerClickHelper.this.recyclerView.getChildViewHolder(view);
                RecyclerClickHelper.this.longClickListener.onItemLongClick(RecyclerClickHelper.this.recyclerView, holder.getAdapterPosition(), view, holder);
            }
            // The long click is always consumed, even with no listener set, so no normal click
            // follows it.
            return true;
        }
    };


    public final RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Listeners are attached only if clickListener is already set when a child attaches.
            // Setting it later affects only rows attached after that. The long-click hook depends
            // on clickListener too.
            if (RecyclerClickHelper.this.clickListener != null) {
                view.setOnClickListener(RecyclerClickHelper.this.internalClickListener);
                view.setOnLongClickListener(RecyclerClickHelper.this.internalLongClickListener);
            }

        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }
    };

    public RecyclerClickHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Stores this helper as the RecyclerView's tag, which replaces any tag set earlier.
        this.recyclerView.setTag(this);
        this.recyclerView.addOnChildAttachStateChangeListener(this.attachListener);
    }

    /**
     *  Interface definition for a callback to be invoked when an item in this
     *  RecyclerView has been clicked.
     */
    public interface OnItemClickListener {

        /**
         * Callback method to be invoked when an item in this RecyclerView has
         * been clicked.
         *
         * @param position The position of the view in the adapter.
         * @param v        The view within the RecyclerView that was clicked (this
         *                 will be a view provided by the adapter)
         */

        void onItemClicked(RecyclerView recyclerView ,int position, View v , RecyclerView.ViewHolder holder);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView recyclerView, int position, View view, RecyclerView.ViewHolder holder);
    }

}
