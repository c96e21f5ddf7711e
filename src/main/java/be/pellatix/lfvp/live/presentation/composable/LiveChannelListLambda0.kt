/*
 * Hands the scope a count equal to channelsWithEpg.size together with per-index callbacks over
 * that same list and a composable item body built from the list and onChannelSelected. The list
 * branch and the grid branch differ in the factory they pass to `Latch$await$2$2`, in which
 * LiveChannelListItemsLambda variants they use, and in the item body variant. An empty channel
 * list yields no items.
 */
package be.pellatix.lfvp.live.presentation.composable

import androidx.compose.runtime.`Latch$await$2$2`
import androidx.compose.runtime.`Updater$$ExternalSyntheticLambda0`
import androidx.compose.runtime.internal.ComposableLambdaImpl
import be.pellatix.lfvp.designsystem.LazyGridScopeImpl
import be.pellatix.lfvp.designsystem.LazyListScopeImpl
import be.pellatix.lfvp.detail.presentation.composables.NextBestOfferPaneTvLambda
import be.pellatix.lfvp.live.domain.LinearChannel
import be.pellatix.lfvp.live.presentation.viewstate.LiveStorefrontChannelViewState
import be.pellatix.lfvp.network.KtorFactoryLambda0

/** Fills a lazy list (classId 0) or a lazy grid (otherwise) with the channels. */
class LiveChannelListLambda0(
    private val classId: Int,
    private val onChannelSelected: (channel: LinearChannel) -> Unit,
    private val channelsWithEpg: List<LiveStorefrontChannelViewState>,
) : Function1<Any, Unit> {
    override fun invoke(scope: Any) {
        when (this.classId) {
            0 -> {
                // Throws ClassCastException unless the caller passes a LazyListScopeImpl, so
                // classId 0 must only be used with a list scope.
                val lazyListScope = scope as LazyListScopeImpl
                val keyFactory = KtorFactoryLambda0(9)
                val channels = this.channelsWithEpg
                // Every callback indexes into the same channels list, so passing channels.size as
                // the count keeps each index in range.
                lazyListScope.items(
                    channels.size,
                    `Latch$await$2$2`(12, keyFactory, channels),
                    LiveChannelListItemsLambda(0, channels),
                    LiveChannelListItemsLambda(5, channels),
                    ComposableLambdaImpl(
                        NextBestOfferPaneTvLambda(1, channels, this.onChannelSelected),
                        true,
                        453061391
                    )
                )
            }
            else -> {
                // Any classId other than 0 lands here and needs a LazyGridScopeImpl, or the cast
                // throws.
                val lazyGridScope = scope as LazyGridScopeImpl
                val keyFactory = `Updater$$ExternalSyntheticLambda0`(23)
                val channels = this.channelsWithEpg
                // Unlike the list branch, null fills the third slot and variant 6 replaces variant
                // 5 for the per-index callback.
                lazyGridScope.items(
                    channels.size,
                    `Latch$await$2$2`(13, keyFactory, channels),
                    null,
                    LiveChannelListItemsLambda(6, channels),
                    ComposableLambdaImpl(
                        NextBestOfferPaneTvLambda(2, channels, this.onChannelSelected),
                        true,
                        -336707839
                    )
                )
            }
        }
    }
}
