// Stand-in for Groupie's Section (library not served here): an optional header row followed by its groups' rows.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Section implements Group {

    private final Group header;
    private final List<Group> children = new ArrayList<>();
    /** Adapter showing this section, told about rows added later. */
    GroupAdapter<?> adapter;

    public Section(Group header) {
        this.header = header;
    }

    /**
     * Children are not observed, so rows they gain later are never passed up, whereas Groupie's
     * Section registers itself with each child and forwards such changes.
     */
    public void addAll(Collection<? extends Group> groups) {
        int start = getItemCount();
        int count = 0;
        for (Group group : groups) count += group.getItemCount();
        children.addAll(groups);
        if (adapter != null && count > 0) adapter.onGroupRowsInserted(this, start, count);
    }

    @Override
    public int getItemCount() {
        int count = header == null ? 0 : header.getItemCount();
        for (Group child : children) count += child.getItemCount();
        return count;
    }

    @Override
    public Item getItem(int position) {
        int offset = position;
        if (header != null) {
            if (offset < header.getItemCount()) return header.getItem(offset);
            offset -= header.getItemCount();
        }
        for (Group child : children) {
            if (offset < child.getItemCount()) return child.getItem(offset);
            offset -= child.getItemCount();
        }
        throw new IndexOutOfBoundsException("Section has " + getItemCount() + " rows, asked for " + position);
    }

    @Override
    public int getPosition(Item item) {
        int offset = 0;
        if (header != null) {
            int inHeader = header.getPosition(item);
            if (inHeader >= 0) return inHeader;
            offset = header.getItemCount();
        }
        for (Group child : children) {
            int inChild = child.getPosition(item);
            if (inChild >= 0) return offset + inChild;
            offset += child.getItemCount();
        }
        return -1;
    }
}
