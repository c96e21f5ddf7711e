package be.pellatix.lfvp.videoplayer.presentation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData

import be.pellatix.lfvp.designsystem.LfvpCurrentFragmentProvider
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView

/**
 * Shared body of two provider lambdas; [classId] selects which one runs.
 */
class `LfvpVideoPlayerFragment$onCreateView$$inlined$setContent$1$1`(
    private val activity: FragmentActivity,
    private val resProvider: DesignSystemResProvider,
    private val blurredBitmap: LiveData<*>,
    private val lfvpStyleDictionary: LfvpStyleDictionary,
    private val fragment: LfvpVideoPlayerFragment,
    private val videoPlayerView: LfvpPopcornVideoPlayerView,
    private val classId: Int
) : Function2<Composer, Int, Unit> {
  /**
   * classId 0 sends the inner content down branch 0. Any other value uses classId 3, which lands
   * in the inner else branch.
   */
  override operator fun invoke(composer: Composer, changed: Int) {
  when (classId) {
    0 -> {
      if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
        if (isTraceInProgress()) {
          traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous> (composeExt.kt:125)")
        }
        val content = rememberComposableLambda(
            1262800343,
            `LfvpVideoPlayerFragment$onCreateView$$inlined$setContent$1$1$1`(
                resProvider, blurredBitmap, lfvpStyleDictionary, fragment, videoPlayerView, 0
            ),
            composer
        )
        // LfvpCurrentFragmentProvider gets the activity and is the outermost provider. The window
        // and resource providers are nested inside it.
        LfvpCurrentFragmentProvider(activity, content, composer, 48)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      } else {
        // Skipping still has to close this group so later groups keep their slots.
        composer.skipToGroupEnd()
      }
    }
    else -> {
      if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
        if (isTraceInProgress()) {
          traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous> (composeExt.kt:125)")
        }
        val content = rememberComposableLambda(
            1262800343,
            `LfvpVideoPlayerFragment$onCreateView$$inlined$setContent$1$1$1`(
                resProvider, blurredBitmap, lfvpStyleDictionary, fragment, videoPlayerView, 3
            ),
            composer
        )
        LfvpCurrentFragmentProvider(activity, content, composer, 48)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      } else {
        composer.skipToGroupEnd()
      }
    }
  }
  }
}
