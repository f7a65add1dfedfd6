// Stand-in for Groupie's GroupAdapter (library not served here): a RecyclerView adapter showing its groups' rows in order.
package com.xwray.groupie;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GroupAdapter<VH extends ViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<Group> groups = new ArrayList<>();
    /** For each view type (layout id), the last item asked about, which makes holders of that type. */
    private final SparseArray<Item> itemsByLayout = new SparseArray<>();

    public void add(Group group) {
        int start = getItemCount();
        attach(group);
        groups.add(group);
        notifyItemRangeInserted(start, group.getItemCount());
    }

    public void addAll(Collection<? extends Group> newGroups) {
        int start = getItemCount();
        int count = 0;
        for (Group group : newGroups) {
            attach(group);
            count += group.getItemCount();
        }
        groups.addAll(newGroups);
        notifyItemRangeInserted(start, count);
    }

    public void clear() {
        int count = getItemCount();
        for (Group group : groups) {
            if (group instanceof Section) ((Section) group).adapter = null;
        }
        groups.clear();
        notifyItemRangeRemoved(0, count);
    }

    /** The adapter row of {@code item}, or -1 when none of the groups holds it. */
    public int getAdapterPosition(Item item) {
        int offset = 0;
        for (Group group : groups) {
            int inGroup = group.getPosition(item);
            if (inGroup >= 0) return offset + inGroup;
            offset += group.getItemCount();
        }
        return -1;
    }

    public Item getItem(int position) {
        int offset = position;
        for (Group group : groups) {
            if (offset < group.getItemCount()) return group.getItem(offset);
            offset -= group.getItemCount();
        }
        throw new IndexOutOfBoundsException("Adapter has " + getItemCount() + " rows, asked for " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : groups) count += group.getItemCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Item item = getItem(position);
        // Keeps one item per layout id, whereas Groupie keeps only the last item looked up and
        // scans the rows for another one when the asked view type differs.
        itemsByLayout.put(item.getLayout(), item);
        return item.getLayout();
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return (VH) itemsByLayout.get(viewType).createViewHolder(itemView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(VH holder, int position) {
        getItem(position).bind(holder, position);
    }

    /** Called by a shown Section when rows are added to it. */
    void onGroupRowsInserted(Group group, int positionInGroup, int count) {
        int offset = 0;
        for (Group shown : groups) {
            if (shown == group) {
                notifyItemRangeInserted(offset + positionInGroup, count);
                return;
            }
            offset += shown.getItemCount();
        }
    }

    /**
     * Only a Section learns of its adapter, so rows added later to any other group go unreported,
     * whereas Groupie registers the adapter as observer of every group added.
     */
    private void attach(Group group) {
        if (group instanceof Section) ((Section) group).adapter = this;
    }
}
