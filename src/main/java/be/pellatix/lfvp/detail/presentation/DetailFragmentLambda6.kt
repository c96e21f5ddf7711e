/*
 * Holds three unrelated four-argument callbacks of the detail fragment behind one Function4:
 * classId picks the body and captured supplies its state. Body 0 starts the mobile video player
 * setup in the fragment's lifecycle scope. Body 1 navigates to a clicked more_like_this teaser and
 * logs a product click with list tracking data. Any other classId composes one upsell subscription
 * row inside a lazy list. Arguments arrive untyped and are cast on entry, so a mismatched caller
 * fails with ClassCastException.
 */
package be.pellatix.lfvp.detail.presentation

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.dp
import androidx.lifecycle.coroutineScope

import app.cash.zipline.`Call$$ExternalSyntheticOutline0`

import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState
import be.pellatix.lfvp.upsell.presentation.UpsellSubscription
import be.pellatix.lfvp.upsell.presentation.UpsellSubscriptionViewState

import coil3.ComponentRegistry
import coil3.request.AndroidRequestService

import com.google.common.base.Ascii

import kotlinx.coroutines.launch
import kotlinx.io.`SegmentPool$$ExternalSyntheticBackportWithForwarding1`

// classId selects which of the merged lambda bodies runs; captured is the fragment or the subscription list.
class `DetailFragment$onCreateView$1$1$1$1$6$1`(
    @JvmField val classId: Int,
    @JvmField val captured: Any?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // captured must be a DetailFragment for classId 0 and 1, and a List of
        // UpsellSubscriptionViewState otherwise. The element type of that list is not checked by
        // the cast.
        when (classId) {
            0 -> {
                p1 as Detail
                p2 as Detail.Season
                p3 as Detail.Season.Episode
                p4 as DetailViewState.Content.Mobile
                val fragment = captured as DetailFragment
                // lifecycle.coroutineScope is cancelled when the fragment's lifecycle is
                // destroyed, and invoke returns before the setup finishes.
                fragment.lifecycle.coroutineScope.launch { fragment.setupMobileVideoPlayer(p1, p2, p3, p4) }
                return Unit
            }

            1 -> {
                p1 as DetailViewState.Content.Pane.NextBestOffer
                p2 as DetailViewState.Content.Pane.NextBestOffer.Teaser
                p3 as Number
                p4 as Detail
                val fragment = captured as DetailFragment
                val callbacks = fragment.callbacks
                val navController = Ascii.findNavController(fragment)
                // The clicked teaser's detailId is both the navigation target and the asset_id
                // value, while p4, the detail on screen, becomes screen_asset_id.
                val clickedAssetId = p2.domain.detailId
                val list = p1.domain
                val listName = fragment.getString(R.string.details_menu_more_alike)
                val assetId = p4.id
                (callbacks.navigator.createConfiguration as AndroidRequestService).navigateToDetails(navController, clickedAssetId)
                // Navigation is requested before the event is built, so an error while filling the
                // analytics map comes after navigation has already been issued.
                val analytics = callbacks.analyticsEventTracker
                val requestId = list.trackingMeta.requestId
                val provider = list.trackingMeta.provider
                val abGroup = list.trackingMeta.abGroup
                // Position is one-based: the teaser at index 0 is logged as list_asset_position 1,
                // and index 4 as 5.
                val position = p3.toInt() + 1L
                val analyticsEventFactory = analytics.analyticsEventFactory
                val map = `Call$$ExternalSyntheticOutline0`.m(analyticsEventFactory)
                `Call$$ExternalSyntheticOutline0`.m(
                    analyticsEventFactory.block as ComponentRegistry.Builder,
                    map,
                    "screen_name",
                    "detail",
                )
                // These list fields are fixed for this row, apart from list_name, which uses the
                // localized details_menu_more_alike string.
                map["list_id"] = "more_like_this"
                map["list_name"] = listName
                map["list_orientation"] = "landscape"
                // Null tracking values are left out of the map instead of being stored as null.
                requestId?.let { map["list_request_id"] = it }
                provider?.let { map["list_provider"] = it }
                abGroup?.let { map["list_ab_group"] = it }
                map["list_asset_position"] = position
                clickedAssetId?.let { map["asset_id"] = it }
                analytics.logEvent(
                    `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m(
                        map,
                        "screen_asset_id",
                        assetId,
                        "product_click",
                        map,
                    ),
                )
                return Unit
            }

            else -> {
                p1 as LazyItemScopeImpl
                val index = (p2 as Number).toInt()
                p3 as ComposerImpl
                val i2 = (p4 as Number).toInt()
                val firstArg = captured as List<UpsellSubscriptionViewState>

                // Bits 0x6 describe p1 and bits 0x30 describe the index. When the caller left a
                // group at zero, the composer is asked whether that argument changed, and the
                // group is set to the changed value (0x4, 0x20) or the unchanged value (0x2,
                // 0x10).
                var i: Int
                if ((i2 and 0x6) == 0
                ) {
                    i = (if (p3.changed(p1)) 0x4 else 0x2) or i2
                } else {
                    i = i2
                }

                if ((i2 and 0x30) == 0
                ) {
                    i = i or (
                        if (p3.changed(index)) 0x20 else 0x10
                        )
                }
                // The body is skipped only when the masked flags equal 0x92. For example, with i2
                // = 0 and both arguments unchanged, i is 0x12, the masked value is 0x12, and the
                // row is still composed.
                if (p3.shouldExecute((i and 0x93) != 0x92, i and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart("androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
                    }
                    // index must lie within the captured list; an index out of range throws
                    // IndexOutOfBoundsException.
                    val item = firstArg[index]
                    // The replace group opened here must be closed by end(false) on the same path,
                    // or the composer's group stack is left unbalanced.
                    p3.startReplaceGroup(-5495102)
                    // Each row starts with an 8 dp Gap before the subscription. Gap receives p1's
                    // change bits (i and 0xE) together with 0x30.
                    Gap(p1, 8.dp, null, p3, i and 0xE or 0x30, 2)
                    UpsellSubscription(item, null, p3, 0)
                    p3.end(false)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When skipped, the composer jumps past this group and keeps the row it
                    // composed before.
                    p3.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
