package be.pellatix.lfvp.videoplayer.presentation

import androidx.compose.runtime.MutableState

import be.pellatix.lfvp.common.domain.player.PlayableAsset
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView

class `LfvpVideoPlayerFragment$onCreateView$1$1$9$1`(
    private val shouldLoadVideo: MutableState<Boolean>,
    private val videoPlayerView: LfvpPopcornVideoPlayerView,
    private val fragment: LfvpVideoPlayerFragment,
    private val currentPlayableAsset: PlayableAsset
) : Function0<Unit> {
  override operator fun invoke() {
  // The flag makes the load run once. Later calls do nothing until something sets the flag back to
  // true.
  if (shouldLoadVideo.value) {
    // The other caller parameters come from fragment.args. Only the asset id, start position and
    // image URL come from currentPlayableAsset.
    val lfvpVideoPlayerCallerParameters = fragment.args.copy(
        asset = LfvpVideoPlayerCallerParameters.Asset.ById(currentPlayableAsset.id),
        startPositionSeconds = currentPlayableAsset.startPositionSeconds,
        imageUrl = currentPlayableAsset.imageUrl
    )
    videoPlayerView.load(args = lfvpVideoPlayerCallerParameters)
    // This is cleared only after load returns. If load throws, the flag stays true and the next
    // call tries again.
    shouldLoadVideo.value = false
  }
  }
}
