package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import be.garnolin.streamz.R
import be.pellatix.lfvp.libs.videoplayerview.viewstate.Chapter
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState.Resolution

@Composable
internal fun TvContentProgressBar(
  onSeekStart: () -> Unit,
  onSeekProgress: (Float) -> Unit,
  onSeekTo: (Double) -> Unit,
  onSeekEnd: () -> Unit,
  interactionSource: MutableInteractionSource,
  modifier: Modifier,
  isFocusable: Boolean,
  durationInMillis: Double,
  progressPositionInMillis: Double,
  adMarkers: List<Double>,
  chapterModels: List<Double>,
  chapterSelection: Chapter?,
  includedAds: List<Double>,
  progressColor: Color,
) {
  // Built once for this composition, so the controller keeps the seek callbacks passed on first
  // composition.
  val controller = remember {
    TvContentProgressBarController(
      onSeekStart,
      onSeekProgress,
      onSeekTo,
      onSeekEnd,
    )
  }
  val isFocused by interactionSource.collectIsFocusedAsState()

  // The no-op clickable makes the bar focusable and reports focus through interactionSource, which
  // feeds isFocused; a null indication shows no ripple.
  val focusModifier = if (isFocusable) {
    modifier
      .clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = {},
      )
      .onPreviewKeyEvent { keyEvent ->
        when (keyEvent.key) {
          // The controller's result decides whether the key is consumed; every other key returns
          // false, so focus navigation still receives it.
          Key.DirectionLeft -> {
            controller.progressBarSeekBack(
              durationInMillis = durationInMillis,
              progressPositionInMillis = progressPositionInMillis,
              keyEvent = keyEvent,
            )
          }

          Key.DirectionRight -> {
            controller.progressBarSeekForward(
              durationInMillis = durationInMillis,
              progressPositionInMillis = progressPositionInMillis,
              keyEvent = keyEvent,
            )
          }

          else -> false
        }
      }
  } else {
    modifier
  }

  Box(
    contentAlignment = Alignment.TopStart,
    modifier = focusModifier,
  ) {
    ContentProgressBarInnards(
      durationInMillis,
      progressPositionInMillis,
      controller.isSeeking.value,
      controller.seekProgress.floatValue,
      adMarkers,
      chapterModels,
      chapterSelection,
      isFocusable && isFocused,
      controller.isSeeking.value,
      includedAds,
      progressColor,
    )
  }

  // Restarts on every focus change and passes the position as it stands at that moment.
  LaunchedEffect(isFocused) {
    controller.onFocusChanged(isFocused, progressPositionInMillis)
  }

  // The Unit key means the controller is torn down only when the bar leaves composition.
  DisposableEffect(Unit) {
    onDispose {
      controller.onDestroy()
    }
  }
}
