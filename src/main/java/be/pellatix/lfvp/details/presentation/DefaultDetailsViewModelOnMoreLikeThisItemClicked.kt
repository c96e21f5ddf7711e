/*
 * Handles a tap on an item in the more-like-this list of a details screen. It maps that list to
 * linked title items and finds the tapped one by target id. It then logs a click event with list,
 * metadata and position properties, and emits either a navigation action or an error action
 * through _actions.
 */
package be.pellatix.lfvp.details.presentation

import androidx.collection.`MutableIntIntMap$$ExternalSyntheticBackport0`
import androidx.work.`Constraints$$ExternalSyntheticOutline0`

import arrow.atomic.AtomicBoolean

import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.features.details.LinkedTitleItemParams

import coil3.request.AndroidRequestService

import com.google.android.gms.internal.gtm.zzpe

import retrofit2.`OkHttpCall$1`

internal suspend fun DefaultDetailsViewModel.onMoreLikeThisItemClicked(
    details: Details,
    itemId: String,
) {
    val tracker = callbacks.lfvpBackendBirthdayFormat as `OkHttpCall$1`
    val analyticsPayload = (tracker.`this$0` as AndroidRequestService).mapToMoreLikeThisListParams(details)
    val mlt = details.moreLikeThis
    val items = mlt?.items?.map { LinkedTitleItemParams(it.title, it.detailId) }
    val item = items?.find { it.targetId == itemId }
    val meta = analyticsPayload.meta
    // Position is one-based. If the tapped item is third in the list, indexOf gives 2 and the
    // logged position is 3. It stays null when the list is absent or nothing matches, and then the
    // property is left out below.
    val listAssetPosition = if (items != null && item != null) items.indexOf(item) + 1L else null

    // Build and log the "product_click" event for the clicked list item
    val analytics = tracker.`val$callback` as AndroidRequestService
    val imageLoader = analytics.imageLoader as AtomicBoolean
    val properties = `Constraints$$ExternalSyntheticOutline0`.m(imageLoader)
    `MutableIntIntMap$$ExternalSyntheticBackport0`.m(imageLoader.inner as zzpe, properties, "screen_name", "detail")
    properties["list_id"] = "more_like_this"
    properties["list_name"] = analyticsPayload.itemList
    properties["list_orientation"] = "landscape"
    // Each optional metadata key is written only when its value is non-null, so a missing meta or
    // field drops the key rather than storing null.
    meta?.requestId?.let { properties["list_request_id"] = it }
    meta?.provider?.let { properties["list_provider"] = it }
    meta?.abGroup?.let { properties["list_ab_group"] = it }
    listAssetPosition?.let { properties["list_asset_position"] = it }
    item?.targetId?.let { properties["asset_id"] = it }
    analytics.logEvent(
        `MutableIntIntMap$$ExternalSyntheticBackport0`.m(properties, "screen_asset_id", details.id, "product_click", properties),
    )

    // The target is looked up again in the raw items by detailId, which is the value copied into
    // targetId above. If nothing matches, a generic error action is emitted instead of navigation.
    val detailsId = mlt?.items?.find { it.detailId == itemId }?.detailId
    val action = if (detailsId != null) {
        DetailsAction.Navigation.OpenDetailsAction(detailsId)
    } else {
        DetailsAction.Error.ShowErrorAction(DetailError.Generic("Can't open this program details"))
    }
    _actions.emit(action)
}
