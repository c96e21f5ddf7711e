/*
 * Composition local for the player's resource provider; reading it with none provided throws an
 * IllegalStateException.
 */
package be.pellatix.lfvp.videoplayer.recommendations.view

import androidx.compose.runtime.staticCompositionLocalOf
import be.pellatix.streamz.features.videoplayer.StreamzVideoPlayerResourceProvider

val LocalVideoPlayerResourceProvider = staticCompositionLocalOf<StreamzVideoPlayerResourceProvider> {
    error("No StreamzVideoPlayerResourceProvider provided")
}
