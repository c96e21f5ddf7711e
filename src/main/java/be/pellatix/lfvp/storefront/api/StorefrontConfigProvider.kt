/*
 * Nests a data class holding an item count per swimlane, an image orientation as plain text, and a
 * show-all threshold.
 */
package be.pellatix.lfvp.storefront.api

class StorefrontConfigProvider {
    data class Config(
        val itemsPerSwimlane: Int,
        val imageOrientation: String,
        val showAllThreshold: Int
    )

}
