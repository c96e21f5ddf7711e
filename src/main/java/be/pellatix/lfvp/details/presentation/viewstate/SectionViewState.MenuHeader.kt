package be.pellatix.lfvp.details.presentation.viewstate

import be.garnolin.streamz.R
import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffable

/**
 * The id is fixed, so any two MenuHeaders are treated as the same list item.
 */
data class MenuHeader(
    val selectedPosition: Int,
    val items: ArrayList<MenuHeaderItem>,
) : SectionViewState(R.layout.menu_header) {

    override val id: String
        get() = "menu_header_section_diff_id"

    /**
     * A payload is produced only when selectedPosition changes; a change to items alone returns
     * null.
     */
    override fun getChangePayload(oldItem: ViewStateDiffable): Any? =
        if (oldItem !is MenuHeader || oldItem.selectedPosition == selectedPosition) {
            null
        } else {
            "menu_selection_changed"
        }

    // The constant part stands for the fixed id; items come before selectedPosition.
    override fun hashCode(): Int = (-691739721 + items.hashCode()) * 31 + selectedPosition.hashCode()

    override fun toString(): String = "MenuHeader(id=$id, items=$items, selectedPosition=$selectedPosition)"
}
