/*
 * Models a user's subscriptions as two lists, currentProducts and other, whose entries share the
 * sealed Subscription type.
 */
package be.pellatix.lfvp.profile.domain

data class Subscriptions(
    val currentProducts: ArrayList<Subscription>,
    val other: ArrayList<Subscription>
) {

    /**
     * Current and Other carry the same four fields, so only the subclass tells them apart; either
     * kind may sit in either list.
     */
    sealed class Subscription {
        abstract val name: String
        abstract val byline: String
        abstract val uniqueSellingPoints: List<String>
        abstract val logoUrl: String

        data class Current(
            override val name: String,
            override val byline: String,
            override val logoUrl: String,
            override val uniqueSellingPoints: List<String>
        ) : Subscription()

        data class Other(
            override val name: String,
            override val byline: String,
            override val logoUrl: String,
            override val uniqueSellingPoints: List<String>,
        ) : Subscription()
    }
}
