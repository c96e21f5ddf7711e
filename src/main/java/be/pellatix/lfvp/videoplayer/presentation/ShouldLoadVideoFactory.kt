package be.pellatix.lfvp.videoplayer.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object `LfvpVideoPlayerFragment$onCreateView$1$1$shouldLoadVideo$1$1` : Function0<MutableState<Boolean>> {
  override operator fun invoke(): MutableState<Boolean> {
  // It starts as true so the first run of the load action loads the video.
  return mutableStateOf(value = true)
  }
}
