/*
 * Holds result types: a storefront page paired with its errors, and one swimlane's detail.
 */
package be.pellatix.lfvp.storefront.domain

import arrow.core.NonEmptyList
import be.pellatix.lfvp.storefront.api.StorefrontCallbacks

internal class DomainMapper {
    data class StorefrontResult(
        val errors: List<Any>,
        val storefrontPage: StorefrontPage,
    )

    /**
     * NonEmptyList means a detail result always carries at least one teaser.
     */
    data class SwimlaneDetailResult(val swimlaneId: String, val title: String, val teasers: NonEmptyList<Swimlane.DetailTeaser>, val metadata: StorefrontCallbacks.Metadata)
}
