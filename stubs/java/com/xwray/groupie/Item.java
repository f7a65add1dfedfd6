// Stand-in for Groupie's Item (library not served here): one row, inflated from getLayout() and filled by bind().
package com.xwray.groupie;

import android.view.View;

public abstract class Item<VH extends ViewHolder> implements Group {

    /** Layout resource of the row; it is also the row's view type. */
    public abstract int getLayout();

    public abstract void bind(VH viewHolder, int position);

    /** Wraps a freshly inflated row view in this item's kind of holder. */
    @SuppressWarnings("unchecked")
    public VH createViewHolder(View itemView) {
        return (VH) new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public Item getItem(int position) {
        if (position != 0) throw new IndexOutOfBoundsException("Item has one row, asked for " + position);
        return this;
    }

    @Override
    public int getPosition(Item item) {
        return item == this ? 0 : -1;
    }
}
