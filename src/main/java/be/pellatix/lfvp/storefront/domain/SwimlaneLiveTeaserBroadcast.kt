package be.pellatix.lfvp.storefront.domain

import java.util.Date

data class SwimlaneLiveTeaserBroadcast(
    val name: String,
    val imageUrl: String,
    val startsAt: Date?,
    val endsAt: Date?
) {
    /**
     * Prints as Broadcast, not the class name; both times may be null.
     */
    override fun toString(): String =
        "Broadcast(name=$name, imageUrl=$imageUrl, startsAt=$startsAt, endsAt=$endsAt)"
}
