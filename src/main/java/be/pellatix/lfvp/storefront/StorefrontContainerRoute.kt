/*
 * Serializable route for a storefront container; its initial tab is optional and defaults to null.
 */
package be.pellatix.lfvp.storefront

import be.pellatix.lfvp.storefront.presentation.MyListTab
import kotlinx.serialization.Serializable

@Serializable
data class StorefrontContainerRoute(
    val storefrontId: String,
    val initialSelectedTab: MyListTab? = null,
)
