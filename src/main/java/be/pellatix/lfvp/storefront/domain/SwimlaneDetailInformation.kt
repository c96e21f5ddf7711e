/*
 * Pairs a swimlane title with its ordered list of detail teasers.
 */
package be.pellatix.lfvp.storefront.domain

internal data class SwimlaneDetailInformation(
    val title: String,
    val teasers: List<Swimlane.DetailTeaser>
)
