/*
 * Defines a closed set of error codes, each an object with a numeric value and a category name.
 * Each category adds a fixed offset to its specific value: Network 1000, Drm 2000 and Playback
 * 3000, so Network(200) becomes 1200 and Playback(401) becomes 3401. The init checks reject
 * specific values outside 1..999, which keeps every code inside its category's thousand block.
 */
package net.pellatix.popcorn.exception

import androidx.annotation.Keep

@Keep
sealed class Code(val value: Int, val categoryName: String) {

    sealed class Network(specificValue: Int) : Code(specificValue + 1000, "Network") {
        init {
            // The Code constructor has already stored the offset value when this runs, so an
            // out-of-range value throws IllegalArgumentException when the object is first
            // initialized.
            require(specificValue in 1..999) { "Specific error code must lie be between 1..999" }
        }

        object ExoPlayerIoException : Network(200)
        object ButterNotReachableForBroadcast : Network(2)
        object ButterNotReachableForConfig : Network(1)
        object ButterRequestFailedForBroadcast : Network(4)
        object ButterRequestFailedForConfig : Network(3)
        object ButterErrorForBroadcast : Network(6)
        object ButterErrorForConfig : Network(5)
    }

    sealed class Playback(specificValue: Int) : Code(specificValue + 3000, "Playback") {
        init {
            require(specificValue in 1..999) { "Specific error code must lie be between 1..999" }
        }

        object PlayerInitFailed : Playback(1)
        object ExoPlayerTryingToPlayOfflineWithoutPopcornDownload : Playback(200)
        object ExoPlayerBehindLiveWindowException : Playback(201)
        object ExoPlayerParsingException : Playback(202)
        object ExoPlayerUnknownPlaybackException : Playback(203)
        object ExoPlayerTryingToPlayOfflineWithoutExoDownload : Playback(206)
        object ExoPlayerTryingToPlayWithoutParentView : Playback(207)
        object PlayerFactoryNoStream : Playback(400)
        object PlayerFactoryUnsupportedStream : Playback(401)
        object PlayerNotReusable : Playback(500)
        object VideoPlayerViewLoadConfigurationFailed : Playback(300)
        object VideoPlayerViewPlayOfflineFailed : Playback(301)
        object Other : Playback(900)
    }

    sealed class Drm(specificValue: Int) : Code(specificValue + 2000, "Drm") {
        init {
            require(specificValue in 1..999) { "Specific error code must lie be between 1..999" }
        }

        object ExoPlayerDecoderFailed : Drm(1)
        object ExoPlayerLicenseFailed : Drm(2)
        object ExoPlayerCryptoException : Drm(3)
    }
}
