/*
 * Branding style sizes, either small or large.
 */
package be.pellatix.lfvp.storefront.network

enum class BrandingStyleType {
    SMALL,
    LARGE,
}
