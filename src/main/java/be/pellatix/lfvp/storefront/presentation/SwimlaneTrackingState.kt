/*
 * Keeps an insertion-ordered set of teaser ids; two states are equal when their sets hold the same
 * ids, in any order.
 */
package be.pellatix.lfvp.storefront.presentation

class SwimlaneTrackingState {
    val state: LinkedHashSet<TeaserId> = LinkedHashSet()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SwimlaneTrackingState
        return state == other.state
    }

    override fun hashCode(): Int = state.hashCode()
}
