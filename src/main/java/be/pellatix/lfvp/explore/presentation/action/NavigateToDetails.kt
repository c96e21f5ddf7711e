package be.pellatix.lfvp.explore.presentation.action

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
