package be.pellatix.lfvp.details.presentation.viewstate

import be.garnolin.streamz.R
import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffable

data class Buttons(
    val primary: Button?,
    val secondary: Button?,
    val trailer: TrailerButton?,
    val myList: MyListButton,
    val share: ShareButton,
    val download: DownloadButton?,
) : SectionViewState(R.layout.buttons_item) {

    /**
     * The id is constant, so only one Buttons section in a list can be matched between updates.
     */
    override val id: String
        get() = "buttons_section_diff_id"

    override fun getChangePayload(oldItem: ViewStateDiffable): Any? {
        return when {
            oldItem !is Buttons -> null
            // A myList checked-state change gives a payload; any other change returns null.
            oldItem.myList.isChecked != myList.isChecked -> "myList_state_changed"
            else -> null
        }
    }
}
