package be.pellatix.lfvp.storefront.presentation.container

import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.storefront.presentation.MyListTab

/**
 * What the storefront container shows: one storefront on its own, or the configured pages with a
 * top navigation over them.
 */
sealed class StorefrontContainerViewState {

    /** A storefront outside the configured pages; title is set once its storefront has loaded. */
    data class Standalone(val page: Page, val title: String?) : StorefrontContainerViewState()

    data class MultiPage(val topNavigation: TopNavigation, val pages: List<Page>) : StorefrontContainerViewState() {

        data class TopNavigation(val items: List<Item>) {
            /** The selected item; null when none is selected. */
            val activeItem: Item? get() = items.firstOrNull { it.isSelected }

            data class Item(
                val itemId: String,
                val expandedLabel: Text,
                val collapsedLabel: Text,
                val isSelected: Boolean,
                val filterItemIcon: Int?,
            )
        }
    }

    sealed class Page {
        data class Storefront(val storefrontId: String) : Page()

        data class MyList(val initialTab: MyListTab) : Page()
    }

    companion object {
        /** Before the configuration has loaded: no navigation items and no pages. */
        @JvmField
        val INITIAL: StorefrontContainerViewState = MultiPage(MultiPage.TopNavigation(emptyList()), emptyList())
    }
}
