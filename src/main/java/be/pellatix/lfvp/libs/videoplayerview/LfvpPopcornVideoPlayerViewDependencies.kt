package be.pellatix.lfvp.libs.videoplayerview

import be.pellatix.lfvp.common.provider.AppModeAwarePlayerZoneProvider
import be.pellatix.lfvp.components.player.PlayerSettingsDataSource
import be.pellatix.lfvp.libs.videoplayerview.api.VideoPlayerFetchPlayableInteractor
import be.pellatix.lfvp.libs.videoplayerview.api.VideoPlayerViewOfflineUserPositionDataSource
import be.pellatix.lfvp.libs.videoplayerview.viewmodel.LfvpVideoPlayerViewCallbacks
import be.pellatix.streamz.features.storefront.StreamzUserInformationProvider
import be.pellatix.streamz.features.videoplayer.StreamzVideoPlayerConfigProvider
import kotlinx.coroutines.CoroutineScope

/**
 * What every player view that LfvpPopcornVideoPlayerViewProvider creates shares. Without downloads
 * there is no offline position source.
 */
class LfvpPopcornVideoPlayerViewDependencies(
    val applicationScope: CoroutineScope,
    internal val videoPlayerViewCallbacks: LfvpVideoPlayerViewCallbacks,
    val userInformationProvider: StreamzUserInformationProvider,
    val fetchPlayableInteractor: VideoPlayerFetchPlayableInteractor,
    val offlineUserPositionDataSource: VideoPlayerViewOfflineUserPositionDataSource?,
    val videoPlayerConfigProvider: StreamzVideoPlayerConfigProvider,
    val playerZoneProvider: AppModeAwarePlayerZoneProvider,
    val playerSettingsDataSource: PlayerSettingsDataSource,
)
