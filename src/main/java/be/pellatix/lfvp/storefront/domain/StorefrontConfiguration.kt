/*
 * Lists the page configurations from which the storefront is built.
 */
package be.pellatix.lfvp.storefront.domain

data class StorefrontConfiguration(
    val pages: List<StorefrontPageConfiguration>,
)
