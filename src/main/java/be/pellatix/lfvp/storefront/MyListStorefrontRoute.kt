package be.pellatix.lfvp.storefront

import be.pellatix.lfvp.storefront.presentation.MyListTab
import kotlinx.serialization.Serializable

/**
 * Navigation route to the My List storefront, carrying only the tab to open. An absent tab decodes
 * as MY_LIST.
 */
@Serializable
data class MyListStorefrontRoute(
    val initialSelectedTab: MyListTab = MyListTab.MY_LIST,
)
