/*
 * Groups the dependencies one video player needs into a single immutable value. Casting and
 * downloads are nullable, so code reading this context has to handle either being absent. Every
 * other collaborator is required.
 */
package be.pellatix.lfvp.videoplayer.di

import be.pellatix.lfvp.cast.LfvpCastSender
import be.pellatix.lfvp.userdata.repository.DefaultUserDataRepository
import be.pellatix.lfvp.features.videoplayer.VideoPlayerDownloadManager
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider
import be.pellatix.lfvp.videoplayer.LfvpVideoPlayerResourceProvider
import be.pellatix.lfvp.videoplayer.VideoPlayerCallbacks
import be.pellatix.streamz.components.navigation.StreamzVideoPlayerNavigator
import be.pellatix.streamz.features.videoplayer.StreamzVideoPlayerResourceProvider

import garnolin.lfvp.api.LfvpApiImpl

internal data class VideoPlayerContext(
    val navigator: StreamzVideoPlayerNavigator,
    val lfvpApi: LfvpApiImpl,
    val userDataRepository: DefaultUserDataRepository,
    val videoPlayerCallbacks: VideoPlayerCallbacks,

    val castManager: LfvpCastSender?,
    val downloadManager: VideoPlayerDownloadManager?,
    val videoPlayerViewProvider: LfvpPopcornVideoPlayerViewProvider,

    val resourceProvider: LfvpVideoPlayerResourceProvider = StreamzVideoPlayerResourceProvider
)
