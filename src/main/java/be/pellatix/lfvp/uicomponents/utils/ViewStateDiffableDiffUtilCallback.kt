/*
 * Tells DiffUtil how two ViewStateDiffable lists differ: items match by id, contents match by
 * equals, and each payload comes from the new item compared against the old one.
 */
package be.pellatix.lfvp.uicomponents.utils

import androidx.recyclerview.widget.DiffUtil

internal class ViewStateDiffableDiffUtilCallback(
    private val oldList: List<ViewStateDiffable>,
    private val newList: List<ViewStateDiffable>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Same id marks one item, possibly moved; DiffUtil checks contents only for pairs that pass
     * this.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].id == newList[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? =
        newList[newItemPosition].getChangePayload(oldList[oldItemPosition])
}
