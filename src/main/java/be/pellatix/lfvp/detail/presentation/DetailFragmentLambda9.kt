package be.pellatix.lfvp.detail.presentation

import android.content.Intent

import androidx.lifecycle.viewModelScope
import androidx.work.`Constraints$$ExternalSyntheticOutline0`

import app.cash.zipline.`Call$$ExternalSyntheticOutline0`

import arrow.core.Either

import be.garnolin.streamz.R
import be.pellatix.lfvp.detail.domain.Detail

import coil3.ComponentRegistry

import com.google.common.base.Ascii

import kotlinx.coroutines.launch
import kotlinx.io.`SegmentPool$$ExternalSyntheticBackportWithForwarding1`

import timber.log.Timber

// classId 0 toggles the my-list state, any other value shares the detail.
class `DetailFragment$onCreateView$1$1$1$1$9$1`(
    @JvmField val fragment: DetailFragment,
    @JvmField val classId: Int,
) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        when (classId) {
            0 -> {
                it as Detail
                val fragment = this.fragment
                val viewModel = fragment.viewModel
                val navController = Ascii.findNavController(fragment)
                // The toggle runs on the view model's scope, so it is tied to the view model and
                // not to this view. The false flag separates this path from the AddToMyList
                // action, which passes true.
                viewModel.viewModelScope.launch {
                    fragment.onMyListButtonClicked(it, viewModel, navController, false)
                }
                return Unit
            }

            else -> {
                it as Detail
                val fragment = this.fragment
                val context = fragment.requireContext()
                val shareTitle = context.getString(R.string.detail_share)
                val shareText = context.getString(R.string.detail_share_default_text, it.title.label)
                // The share body is the text and the URL on separate lines, for example
                // "text\nurl".
                val shareMessage = listOf(shareText, it.shareUrl).joinToString("\n")
                val callbacks = fragment.callbacks
                val activityContext = fragment.requireContext()
                val detailId = it.id
                val analytics = callbacks.analyticsEventTracker
                val analyticsEventFactory = analytics.analyticsEventFactory
                val map = `Call$$ExternalSyntheticOutline0`.m(analyticsEventFactory)
                `Call$$ExternalSyntheticOutline0`.m(
                    analyticsEventFactory.block as ComponentRegistry.Builder,
                    map,
                    "screen_name",
                    "detail",
                )
                // The share event is logged before the chooser opens, so it is counted even when
                // starting the activity fails.
                analytics.logEvent(
                    `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m(
                        map,
                        "screen_asset_id",
                        detailId,
                        "share",
                        map,
                    ),
                )
                // Any Throwable from building or starting the chooser is caught and only logged,
                // so a share failure never crashes the screen.
                val either = try {
                    val intent = Intent()
                    intent.action = "android.intent.action.SEND"
                    intent.putExtra("android.intent.extra.TITLE", shareText)
                    intent.putExtra("android.intent.extra.TEXT", shareMessage)
                    intent.type = "text/plain"
                    // The chooser title uses detail_share, while the intent's own TITLE extra
                    // carries the share text.
                    activityContext.startActivity(Intent.createChooser(intent, shareTitle))
                    Either.Right(Unit)
                } catch (e: Throwable) {
                    `Constraints$$ExternalSyntheticOutline0`.m(e, e)
                }
                if (either is Either.Left<*>) {
                    Timber.e(Exception(either.value as Throwable), null)
                }
                return Unit
            }
        }
    }
}
