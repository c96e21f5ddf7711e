/*
 * Nests a data class that describes a list, including whether it is landscape or portrait.
 */
package be.pellatix.lfvp.storefront.api

class StorefrontCallbacks {
    /**
     * The five trailing fields default to null, so only ID, orientation and name are required.
     */
    data class Metadata(
        val listId: String,
        val orientation: Orientation,
        val listName: String,
        val requestId: String? = null,
        val provider: String? = null,
        val routingGroup: String? = null,
        val abGroup: String? = null,
        val campaignId: String? = null
    ) {
        enum class Orientation {
            LANDSCAPE,
            PORTRAIT
        }
    }

}
