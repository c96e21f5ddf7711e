/*
 * Gives a section view holder's nested RecyclerView to code that handles nested lists.
 */
package be.pellatix.lfvp.explore.presentation.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface ExploreNestedListViewHolder {
    RecyclerView getRecyclerView();
}
