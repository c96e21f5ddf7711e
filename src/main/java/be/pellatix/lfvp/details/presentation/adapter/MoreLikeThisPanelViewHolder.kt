/*
 * Builds the "more like this" panel on the detail screen. When it is created, it does one of two
 * things. If the view model holds cached details, it logs a product_impression analytics event for
 * the list. If not, it passes DetailError.NoCachedItem to the view model. It then links the grid
 * to the scroll state holder and attaches the item adapter. The focus checks read the grid's
 * selected position, so they reflect the current selection. Scroll state is stored under
 * scrollKey, which starts null and is set from outside.
 */
package be.pellatix.lfvp.details.presentation.adapter

import arrow.core.Either
import be.garnolin.streamz.R
import be.pellatix.lfvp.details.databinding.MoreLikePanelBinding
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.presentation.DefaultDetailsViewModel
import be.pellatix.lfvp.details.presentation.DetailsFragment
import be.pellatix.lfvp.details.presentation.adapter.SectionAdapter.SectionViewHolder
import be.pellatix.lfvp.uicomponents.utils.ScrollStateHolder
import be.pellatix.lfvp.uicomponents.utils.ScrollStateHolder.ScrollStateKeyProvider

internal class MoreLikeThisPanelViewHolder(
    val binding: MoreLikePanelBinding,
    listener: DetailsFragment,
    val scrollStateHolder: ScrollStateHolder
) : SectionViewHolder(binding.root), FocusAwareViewHolder, ScrollStateKeyProvider {

    override fun getScrollStateKey(): String? = scrollKey

    override val type: FocusType = FocusType.PANEL_MORE_LIKE_THIS

    var scrollKey: String? = null

    init {
        // This cast throws ClassCastException if the fragment's viewModel is any other
        // implementation.
        val viewModel = listener.viewModel as DefaultDetailsViewModel

        val cachedDetails = viewModel.cachedDetails
        // Wrapping the nullable cache in Either lets the when below handle the present and missing
        // cases separately.
        val cachedDetailsResult: Either<DetailError, Details> =
            if (cachedDetails != null) Either.Right(cachedDetails) else Either.Left(DetailError.NoCachedItem)

        when (cachedDetailsResult) {
            is Either.Right -> {
                val details = cachedDetailsResult.value
                val moreLikeThisTracking = viewModel.callbacks.moreLikeThisTracking
                val moreLikeThisListParams =
                    moreLikeThisTracking.content.mapToMoreLikeThisListParams(details)
                val meta = moreLikeThisListParams.meta

                // product impression of the "more like this" list on the detail screen
                val tracker = moreLikeThisTracking.callback
                // A LinkedHashMap keeps insertion order, so the default parameters come first and
                // the list fields follow.
                val params = LinkedHashMap<String, String>()
                tracker.defaultParams.provider.addDefaultParams(params)
                params["screen_name"] = "detail"
                params["list_id"] = "more_like_this"
                params["list_name"] = moreLikeThisListParams.itemList
                params["list_orientation"] = "landscape"
                // Each optional meta field is added only when it is non-null, so a missing value
                // leaves its key out of the map.
                meta?.requestId?.let { params["list_request_id"] = it }
                meta?.provider?.let { params["list_provider"] = it }
                meta?.abGroup?.let { params["list_ab_group"] = it }
                params["screen_asset_id"] = details.id
                tracker.logEvent(AnalyticsEvent("product_impression", params))
            }
            is Either.Left -> {
                viewModel.handleFailure(cachedDetailsResult.value)
            }
        }

        binding.moreLikeThisGrid.run {
            // Passing this holder as the ScrollStateKeyProvider means the grid's scroll state is
            // saved and restored under whatever getScrollStateKey returns.
            scrollStateHolder.setupRecyclerView(this, this@MoreLikeThisPanelViewHolder)
            adapter =
                MoreLikeThisPanelItemAdapter(listener = listener)
        }
    }

    override fun canMoveFocusLeft(): Boolean {
        val position =
            binding.moreLikeThisGrid.getSelectedItemPosition()
        val columnsCount =
            binding.root.context.resources.getInteger(R.integer.more_like_this_columns)
        // The focus can move left unless the selection is in the first column. With 4 columns,
        // positions 0, 4 and 8 return false and position 5 returns true. An unselected grid (-1)
        // gives -1 % 4 = -1, which returns true.
        return position % columnsCount != 0
    }

    override fun canMoveFocusRight(): Boolean = true

    override fun canMoveFocusUp(): Boolean {
        val currentPosition =
            binding.moreLikeThisGrid.getSelectedItemPosition()

        val adapter =
            binding.moreLikeThisGrid.adapter as MoreLikeThisPanelItemAdapter

        // A non-empty list with the first item selected (or nothing selected) blocks the move up.
        if (adapter.items.isNotEmpty() && currentPosition <= 0) {
            return false
        }

        // Returns true only for a valid index past the first item. With 10 items, position 3 gives
        // true. With an empty list and position -1, the first test fails, so it returns false.
        return currentPosition >= 0 && currentPosition < adapter.items.size
    }
}
