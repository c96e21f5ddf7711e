/*
 * Describes where a teaser leads: a live channel reached by seoKey, or a detail page with an
 * optional season index.
 */
package be.pellatix.lfvp.storefront.domain

sealed class Target {

    abstract val id: String

    data class Live(
        override val id: String,
        val seoKey: String
    ) : Target()

    data class Detail(
        override val id: String,
        val name: String,
        val seasonIndex: Int?
    ) : Target()
}
