package be.pellatix.lfvp.features.videoplayer

import be.pellatix.lfvp.libs.videoplayerview.viewmodel.LfvpVideoPlayerViewCallbacks
import be.pellatix.lfvp.userdata.repository.DefaultUserDataRepository
import garnolin.lfvp.analytics.AnalyticsEventTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Saves the player position through the user-data repository. The save runs in the application
 * scope, so it finishes even when the player screen closes meanwhile.
 */
internal class DefaultVideoPlayerViewCallbacks(
    private val applicationScope: CoroutineScope,
    override val analyticsEventTracker: AnalyticsEventTracker,
    val userDataRepository: DefaultUserDataRepository,
) : LfvpVideoPlayerViewCallbacks {

    override fun updatePlayerPosition(position: Int, assetId: String, pageType: String?, duration: Int) {
        applicationScope.launch {
            updatePlayerPosition(assetId = assetId, position = position, duration = duration, marker = pageType)
        }
    }
}
