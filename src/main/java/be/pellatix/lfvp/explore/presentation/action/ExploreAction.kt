package be.pellatix.lfvp.explore.presentation.action

import garnolin.lfvp.api.LfvpError

/**
 * One-off actions the explore screen handles.
 */
sealed class ExploreAction {

    /**
     * Navigates to the details of the item with identifier [targetId].
     */
    class NavigateToDetails(val targetId: String) : ExploreAction() {

        /**
         * Equality depends only on targetId, and hashCode hashes that same field, so equal actions
         * always share a hash code.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavigateToDetails) return false
            if (targetId != other.targetId) return false
            return true
        }

        override fun hashCode(): Int {
            return targetId.hashCode()
        }

        override fun toString(): String {
            return "NavigateToDetails(targetId=$targetId)"
        }
    }

    /**
     * Navigates to the genre with identifier [genreId].
     */
    class NavigateToGenre(val genreId: String) : ExploreAction() {

        /**
         * Equality compares only genreId, and hashCode below hashes the same field to stay consistent
         * with it.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavigateToGenre) return false
            if (genreId != other.genreId) return false
            return true
        }

        override fun hashCode(): Int {
            return genreId.hashCode()
        }

        override fun toString(): String {
            return "NavigateToGenre(genreId=$genreId)"
        }
    }

    /**
     * Show the given [error].
     */
    class ShowError(val error: LfvpError) : ExploreAction() {

        /**
         * Equality uses LfvpError's own equals, so two actions match only when their errors compare
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowError) return false
            if (error != other.error) return false
            return true
        }

        override fun hashCode(): Int {
            return error.hashCode()
        }

        override fun toString(): String {
            return "ShowError(error=$error)"
        }
    }

    /**
     * Scrolls the list back to the top once new contents are shown.
     */
    data object ScrollToTopAfterContentsChanged : ExploreAction()
}
