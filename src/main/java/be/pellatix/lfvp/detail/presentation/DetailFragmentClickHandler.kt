package be.pellatix.lfvp.detail.presentation

import app.cash.zipline.`Call$$ExternalSyntheticOutline0`

import be.garnolin.streamz.R
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState

import coil3.ComponentRegistry

import com.google.common.base.Ascii

// classId selects the click handler: 0 = episode, 1 = details button, else = bonus content trailer
class DetailFragmentClickHandler(
    private val fragment: DetailFragment,
    private val classId: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Argument types depend on classId: (Detail, Episode, position), (playableId, label, Detail)
     * or (Trailer, position, Detail); a mismatch throws ClassCastException.
     */
    override operator fun invoke(first: Any?, second: Any?, third: Any?) {
        when (classId) {
            0 -> {
                val detail = first as Detail
                val episode = second as Detail.Season.Episode
                val position = (third as Number).toInt()
                val callbacks = fragment.callbacks
                val controller = Ascii.findNavController(fragment)
                val id = detail.id
                val analyticsEventTracker = callbacks.analyticsEventTracker
                val episodeId = episode.id
                val analyticsEventFactory = analyticsEventTracker.analyticsEventFactory
                val map = `Call$$ExternalSyntheticOutline0`.m(analyticsEventFactory)
                // Default extras go in before the click fields, so same-named keys are overwritten
                // by the click values.
                map.putAll(
                    (analyticsEventFactory.block as ComponentRegistry.Builder).provideDefaultExtras().toMap()
                )
                // Positions arrive zero-based but are logged one-based: the first episode,
                // position 0, logs click_position 1.
                map["click_position"] = (position + 1).toLong()
                map["click_type"] = "episode"
                map["asset_id"] = episodeId
                map["screen_asset_id"] = id
                `Call$$ExternalSyntheticOutline0`.m("detail_click", map, analyticsEventTracker)
                val blockingOverlay = episode.blockingOverlay
                // An episode with a blocking overlay shows that overlay instead of opening the
                // player.
                if (blockingOverlay == null) {
                    callbacks.detailPlayInteractor.navigateToPlayer(controller, episodeId, id, true)
                } else {
                    callbacks.detailOverlayPresenter.present(fragment, blockingOverlay, id)
                }
            }
            1 -> {
                val playableId = first as String
                val buttonLabel = second as String
                val detail = third as Detail
                val callbacks = fragment.callbacks
                val controller = Ascii.findNavController(fragment)
                val id = detail.id
                callbacks.analyticsEventTracker.logDetailsButtonClickEvent(buttonLabel, id)
                callbacks.detailPlayInteractor.navigateToPlayer(controller, playableId, id, false)
            }
            else -> {
                val trailer = first as DetailViewState.Content.Pane.BonusContent.Trailer
                val position = (second as Number).toInt()
                val detail = third as Detail
                val callbacks = fragment.callbacks
                val controller = Ascii.findNavController(fragment)
                val playableId = trailer.domain.playableId
                val listName = fragment.getString(R.string.detail_bonuscontent)
                val id = detail.id
                val analyticsEventTracker = callbacks.analyticsEventTracker
                val analyticsEventFactory = analyticsEventTracker.analyticsEventFactory
                val map = `Call$$ExternalSyntheticOutline0`.m(analyticsEventFactory)
                `Call$$ExternalSyntheticOutline0`.m(
                    analyticsEventFactory.block as ComponentRegistry.Builder,
                    map,
                    "screen_name",
                    "detail",
                )
                map["list_id"] = "bonus_content"
                map["list_name"] = listName
                map["list_orientation"] = "portrait"
                // Adding 1L yields a one-based Long, the same type as the episode event's
                // click_position.
                map["list_asset_position"] = position + 1L
                map["asset_id"] = playableId
                map["screen_asset_id"] = id
                `Call$$ExternalSyntheticOutline0`.m("product_click", map, analyticsEventTracker)
                callbacks.detailPlayInteractor.navigateToPlayer(controller, playableId, id, false)
            }
        }
    }
}
