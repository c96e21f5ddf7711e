/*
 * Immutable value holding a logo URL and a name, compared by content.
 */
package be.pellatix.lfvp.storefront.domain

data class PremiumProductLogo(
    val url: String,
    val name: String,
)
