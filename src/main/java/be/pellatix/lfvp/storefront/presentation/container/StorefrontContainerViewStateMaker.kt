package be.pellatix.lfvp.storefront.presentation.container

import be.pellatix.lfvp.features.storefront.DefaultStorefrontAuthenticationRepo

/**
 * Builds the container's next view state when another storefront is chosen; holds the
 * authentication the view model asks whether my list is shown.
 */
class StorefrontContainerViewStateMaker(
    @JvmField val authenticationProvider: DefaultStorefrontAuthenticationRepo,
) {
    /** Marks the item of storefrontId active; a standalone state stays as it is. */
    fun create(current: StorefrontContainerViewState, storefrontId: String): StorefrontContainerViewState =
        when (current) {
            is StorefrontContainerViewState.MultiPage -> changeActiveStorefrontIndex(
                current,
                current.topNavigation.items.indexOfFirst { it.itemId == storefrontId },
            )
            is StorefrontContainerViewState.Standalone -> current
        }

    companion object {
        @JvmStatic
        fun changeActiveStorefrontIndex(
            page: StorefrontContainerViewState.MultiPage,
            index: Int
        ): StorefrontContainerViewState {
            // Exactly one item is marked active when the index is in range; an out-of-range index
            // leaves none active. Pages are reused unchanged.
            val items = page.topNavigation.items.mapIndexed { position, item ->
                StorefrontContainerViewState.MultiPage.TopNavigation.Item(
                    item.itemId,
                    item.expandedLabel,
                    item.collapsedLabel,
                    position == index,
                    item.filterItemIcon
                )
            }
            val navigation = StorefrontContainerViewState.MultiPage.TopNavigation(items)
            return StorefrontContainerViewState.MultiPage(navigation, page.pages)
        }
    }
}
