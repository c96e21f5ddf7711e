package be.pellatix.lfvp.libs.videoplayerview.interactor

import be.pellatix.lfvp.common.ParcelableHashMap
import be.pellatix.lfvp.components.player.PlayerSettingsDataSource
import be.pellatix.lfvp.libs.videoplayerview.api.VideoPlayerFetchPlayableInteractor
import be.pellatix.lfvp.libs.videoplayerview.api.VideoPlayerViewOfflineUserPositionDataSource
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.streamz.features.storefront.StreamzUserInformationProvider
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.PlaybackConfiguration

/** Null when the asset has no offline copy (no stored offline position), so it is streamed. */
internal fun interface LoadOfflineLfvpVideoInteractor {
    suspend fun loadOfflineLfvpVideo(params: LfvpVideoPlayerCallerParameters): LfvpVideo.Offline?
}

/**
 * Without downloads (no offline position source) nothing is played offline. The playable is
 * fetched when the network allows it; offline it stays null.
 */
internal fun defaultLoadOfflineLfvpVideoInteractor(
    offlineUserPositionDataSource: VideoPlayerViewOfflineUserPositionDataSource?,
    userInformationProvider: StreamzUserInformationProvider,
    fetchPlayableInteractor: VideoPlayerFetchPlayableInteractor,
    playerSettingsDataSource: PlayerSettingsDataSource,
): LoadOfflineLfvpVideoInteractor = LoadOfflineLfvpVideoInteractor { params ->
    val assetId = params.asset.id
    offlineUserPositionDataSource?.getOfflineUserPosition(assetId)?.let { offlinePosition ->
        LfvpVideo.Offline(
            assetId = assetId,
            startPosition = params.startPositionSeconds ?: offlinePosition.userPositionInSeconds.toDouble(),
            playable = fetchPlayableInteractor.fetchPlayableFromAsset(assetId).getOrNull(),
            userInformation = userInformationProvider.userInfo,
            pageInformation = params.pageInformation(),
            playbackConfiguration = params.playbackConfiguration(playerSettingsDataSource),
            initialSubtitleSettings = playerSubtitleSettings(playerSettingsDataSource.sharedPreferences),
        )
    }
}

/** The screen name and the caller's extra tracking data, for the player's analytics. */
internal fun LfvpVideoPlayerCallerParameters.pageInformation() = PageInformation(
    screenName = screenName,
    extraTrackingData = extraTrackingParameters?.let { extras: ParcelableHashMap ->
        net.pellatix.popcorn.helper.ParcelableHashMap().apply {
            extras.forEach { (key, value) -> if (value != null) put(key, value) }
        }
    },
)

/** FAST_START starts playing after media3's default 2.5 s of buffer instead of Popcorn's 5 s. */
internal fun LfvpVideoPlayerCallerParameters.playbackConfiguration(playerSettingsDataSource: PlayerSettingsDataSource) =
    with(playerSettingsDataSource.sharedPreferences) {
        PlaybackConfiguration(
            bufferConfiguration = when (bufferingConfiguration) {
                LfvpVideoPlayerCallerParameters.BufferingConfiguration.NORMAL -> null
                LfvpVideoPlayerCallerParameters.BufferingConfiguration.FAST_START ->
                    net.pellatix.popcorn.info.BufferConfiguration(bufferForPlaybackMs = 2_500)
            },
            muted = startMuted,
            preferredAudioLanguage = getString("preferredAudioLanguage", null),
            preferredAudioDescriptive = if (contains("preferredAudioDescriptive")) getBoolean("preferredAudioDescriptive", false) else null,
        )
    }
