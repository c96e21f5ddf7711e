/*
 * Holds one teaser row of a list: it keeps the row's binding and an item-click callback, and it
 * puts a click listener on the row's root view.
 */
package be.pellatix.lfvp.collection.presentation;

import androidx.recyclerview.widget.RecyclerView$ViewHolder;
import androidx.room.RoomDatabase$$ExternalSyntheticLambda2;

import be.pellatix.lfvp.collection.databinding.ItemTeaserBinding;

import io.didomi.sdk.B4$$ExternalSyntheticLambda0;

public final class TeaserViewHolder extends RecyclerView$ViewHolder {
    public final ItemTeaserBinding binding;
    public final RoomDatabase$$ExternalSyntheticLambda2 onItemClicked;

    public TeaserViewHolder(ItemTeaserBinding itemTeaserBinding, RoomDatabase$$ExternalSyntheticLambda2 onItemClicked) {
        // The binding's root layout becomes itemView, so the click listener set below covers the
        // whole row.
        super(itemTeaserBinding.rootView);
        this.binding = itemTeaserBinding;
        this.onItemClicked = onItemClicked;

        // The listener is built with this holder, which exposes binding and onItemClicked to it;
        // it is set only after both fields are assigned.
        itemView.setOnClickListener(new B4$$ExternalSyntheticLambda0(8, this));
    }

}
