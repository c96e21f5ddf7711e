package be.pellatix.lfvp.explore.presentation.action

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
