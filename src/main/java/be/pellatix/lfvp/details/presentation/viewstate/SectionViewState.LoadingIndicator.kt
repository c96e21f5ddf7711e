package be.pellatix.lfvp.details.presentation.viewstate

import androidx.annotation.LayoutRes

class LoadingIndicator(@LayoutRes layoutRes: Int) : SectionViewState(layoutRes) {
    override val id: String = "episode_loading_indicator_diff_id"

    /**
     * Every LoadingIndicator equals every other, whatever layoutRes was passed in, and hashCode is
     * a constant to match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadingIndicator) return false

        return true
    }

    override fun hashCode(): Int {
        return -1163245602
    }

    override fun toString(): String = "LoadingIndicator(id=$id)"
}
