package be.pellatix.lfvp.videoplayer.di

import be.pellatix.lfvp.common.userdata.DefaultAppCommonUserDataRepository
import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider
import be.pellatix.streamz.components.navigation.StreamzVideoPlayerNavigator
import be.pellatix.streamz.features.videoplayer.StreamzVideoPlayerResourceProvider

import garnolin.lfvp.api.LfvpApiImpl

import io.ktor.events.Events

/**
 * Bundles the player's dependencies. Cast and download managers may be null, and the resource
 * provider falls back to StreamzVideoPlayerResourceProvider unless another is passed.
 */
data class VideoPlayerContext(
    val navigator: StreamzVideoPlayerNavigator,
    val lfvpApi: LfvpApiImpl,
    val userDataRepository: DefaultAppCommonUserDataRepository,
    val videoPlayerCallbacks: AppCommonSearchCallbacks,

    val castManager: Events?,
    val downloadManager: VideoPlayerDownloadManager?,
    val videoPlayerViewProvider: LfvpPopcornVideoPlayerViewProvider,

    val resourceProvider: LfvpVideoPlayerResourceProvider = StreamzVideoPlayerResourceProvider
)
