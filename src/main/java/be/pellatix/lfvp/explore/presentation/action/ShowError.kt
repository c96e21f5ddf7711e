package be.pellatix.lfvp.explore.presentation.action

import garnolin.lfvp.api.LfvpError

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
