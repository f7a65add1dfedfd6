// Stand-in for Groupie's Group (library not served here): a run of adapter rows an item or section stands for.
package com.xwray.groupie;

public interface Group {

    /** Number of rows this group takes in the adapter. */
    int getItemCount();

    /** The item shown at the group's own row {@code position}. */
    Item getItem(int position);

    /** The group's own row of {@code item}, or -1 when the group doesn't hold it. */
    int getPosition(Item item);
}
