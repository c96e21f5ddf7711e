package be.pellatix.streamz.features.videoplayer

import be.pellatix.lfvp.videoplayer.LfvpVideoPlayerResourceProvider

/** The Streamz resources of the player screen. */
object StreamzVideoPlayerResourceProvider : LfvpVideoPlayerResourceProvider
