/*
 * Builds the video to stream for an asset. Inside one either block it fetches the playable, then
 * the player config, converting any failure to an LfvpError. From those results it builds the
 * Butter load parameters (id, start position, token, zone) and an LfvpVideo.Online that also
 * carries the user, page, playback and subtitle settings. The two fetches run in sequence, so a
 * failed playable fetch ends the block with that error before the config is requested.
 */
package be.pellatix.lfvp.libs.videoplayerview.interactor

import arrow.core.raise.either
import arrow.core.raise.withError
import be.pellatix.lfvp.common.provider.AppModeAwarePlayerZoneProvider
import be.pellatix.lfvp.components.player.PlayerSettingsDataSource
import be.pellatix.lfvp.libs.videoplayerview.api.VideoPlayerFetchPlayableInteractor
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.streamz.features.storefront.StreamzUserInformationProvider
import be.pellatix.streamz.features.videoplayer.StreamzVideoPlayerConfigProvider
import garnolin.lfvp.api.LfvpError
import net.pellatix.popcorn.butter.ButterVideoLoadParameters

/**
 * Fetches the playable (its player token authorizes the Butter config call) and the player config.
 * Without a start position from the caller, playback resumes at the playable's saved position.
 */
internal fun defaultLoadOnlineLfvpVideoInteractor(
    userInformationProvider: StreamzUserInformationProvider,
    fetchPlayableInteractor: VideoPlayerFetchPlayableInteractor,
    videoPlayerConfigProvider: StreamzVideoPlayerConfigProvider,
    playerSettingsDataSource: PlayerSettingsDataSource,
    playerZoneProvider: AppModeAwarePlayerZoneProvider,
): LoadLfvpVideoInteractor = LoadLfvpVideoInteractor { params ->
    either {
        // Errors that are already an LfvpError pass through unchanged; any other error value
        // becomes LfvpError.Generic with its toString text. It takes Any so both fetches, whatever
        // their error types, can share it.
        val toLfvpError: (Any) -> LfvpError = { it as? LfvpError ?: LfvpError.Generic(it.toString()) }
        // bind stops the either block on a failed fetch, so a missing playable returns Left at
        // once and the config fetch never runs.
        val playable = withError(toLfvpError) { fetchPlayableInteractor.fetchPlayableFromAsset(params.asset.id).bind() }
        val videoPlayerConfig = withError(toLfvpError) { videoPlayerConfigProvider.fetchVideoPlayerConfig().bind() }
        // The caller's start position wins over the saved one: a null from the caller with a saved
        // playerPositionSeconds of 754 starts at 754.0. The zone is "streamz-kids" while the app
        // is in kids mode, otherwise "streamz".
        LfvpVideo.Online(
            videoLoadParameters = ButterVideoLoadParameters.Builder(playable.id)
                .setStartPosition(params.startPositionSeconds ?: playable.playerPositionSeconds.toDouble())
                .setAuthorization(playable.playerToken)
                .setZone(if (playerZoneProvider.appModeProvider.isKidsZone()) "streamz-kids" else "streamz")
                .build(),
            playable = playable,
            userInformation = userInformationProvider.userInfo,
            pageInformation = params.pageInformation(),
            playbackConfiguration = params.playbackConfiguration(playerSettingsDataSource),
            initialSubtitleSettings = playerSubtitleSettings(playerSettingsDataSource.sharedPreferences),
            videoPlayerConfig = videoPlayerConfig,
        )
    }
}
