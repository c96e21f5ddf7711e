/*
 * Models a list screen as a mutable list of teasers plus an optional purchases tab. That tab is
 * either empty, with a message and a call to action naming a storefront id, or holds at least one
 * purchase teaser.
 */
package be.pellatix.lfvp.storefront.domain

import arrow.core.NonEmptyList
import java.util.ArrayList

data class MyListDetail(
    val teasers: ArrayList<Teaser>,
    val purchases: Purchases?,
) {
    data class Purchases(
        val tabName: String,
        val state: State,
    ) {
        /**
         * Sealed, so a when over State covers Empty and Items without an else branch.
         */
        sealed class State {
            data class Empty(
                val title: String,
                val message: String,
                val cta: Cta,
            ) : State() {
                data class Cta(
                    val label: String,
                    val storefrontId: String,
                )
            }

            data class Items(
                val teasers: NonEmptyList<Teaser>,
            ) : State() {
                data class Teaser(
                    val title: String,
                    val imageUrl: String?,
                    val overlayImageUrl: String?,
                    val detailId: String,
                )
            }
        }
    }

    data class Teaser(
        val title: String,
        val detailId: String,
        val imageUrl: String?,
        val overlayImageUrl: String?,
        val comingSoon: ComingSoon?,
    ) {
        data class ComingSoon(
            val topLabel: String?,
            val fromLabel: String,
        )
    }
}
