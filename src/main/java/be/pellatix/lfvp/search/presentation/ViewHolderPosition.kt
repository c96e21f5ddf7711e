package be.pellatix.lfvp.search.presentation

import androidx.recyclerview.widget.RecyclerView

/**
 * Calls [block] with the holder's adapter position, unless the holder has none (being removed or
 * not bound yet).
 */
fun RecyclerView.ViewHolder.itemPosition(block: (Int) -> Unit) {
    val position = bindingAdapterPosition
    if (position != RecyclerView.NO_POSITION) {
        block(position)
    }
}
