/*
 * Feeds ViewPager2 one fragment per page of the list last given to updatePages. getItemId and
 * containsItem let FragmentStateAdapter tell, after notifyDataSetChanged, which existing fragments
 * still match a page and which to drop.
 */
package be.pellatix.lfvp.storefront.presentation.container

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import be.pellatix.lfvp.storefront.MyListStorefrontFragment
import be.pellatix.lfvp.storefront.StorefrontFragment
import be.pellatix.lfvp.storefront.di.StorefrontContext

/**
 * The container's pages: a storefront fragment per configured storefront, and my list. Pages are
 * keyed by their content, so a changed page list rebuilds only the pages that changed.
 */
class StorefrontContainerPagerAdapter(
    private val context: StorefrontContext,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private var pages: List<StorefrontContainerViewState.Page> = emptyList()

    fun updatePages(pages: List<StorefrontContainerViewState.Page>) {
        // Equal lists (element-wise data-class equality) skip the full refresh, so re-sending the
        // same pages does not rebind.
        if (pages == this.pages) return
        this.pages = pages
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = pages.size

    /**
     * Must use the same hash-to-Long conversion as containsItem, or kept fragments would be
     * treated as gone.
     */
    override fun getItemId(position: Int): Long = pages[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean = pages.any { it.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment =
        when (val page = pages[position]) {
            is StorefrontContainerViewState.Page.Storefront -> StorefrontFragment(context).apply {
                // The id travels in the arguments bundle, which the fragment manager restores with
                // the fragment.
                arguments = bundleOf(StorefrontFragment.ARGUMENT_STOREFRONT_ID_TAG to page.storefrontId)
            }
            is StorefrontContainerViewState.Page.MyList -> MyListStorefrontFragment(context, page.initialTab)
        }
}
