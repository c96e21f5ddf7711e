/*
 * Pairs a premium product logo's image URL with its name.
 */
package be.pellatix.lfvp.storefront.presentation.domain

data class PremiumProductLogo(
    val url: String,
    val name: String,
)
