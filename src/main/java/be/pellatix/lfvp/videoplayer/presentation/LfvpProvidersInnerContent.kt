package be.pellatix.lfvp.videoplayer.presentation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.lifecycle.LiveData

import be.pellatix.lfvp.designsystem.LfvpLocalLfvpResProvider
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.lfvp.designsystem.LfvpWindowInformationProvider
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView

/**
 * Shared body of several provider lambdas; [classId] selects which one runs.
 */
class `LfvpVideoPlayerFragment$onCreateView$$inlined$setContent$1$1$1`(
    private val resProvider: DesignSystemResProvider,
    private val blurredBitmap: LiveData<*>,
    private val lfvpStyleDictionary: LfvpStyleDictionary,
    private val fragment: LfvpVideoPlayerFragment,
    private val videoPlayerView: LfvpPopcornVideoPlayerView,
    private val classId: Int
) : Function2<Composer, Int, Unit> {
  /**
   * classId picks the branch. 0 and any value other than 1 or 2 wrap LfvpWindowInformationProvider
   * around this class again with classId 1 or 2. Branches 1 and 2 wrap LfvpLocalLfvpResProvider
   * around the player content with classId 0 or 1.
   */
  override operator fun invoke(composer: Composer, changed: Int) {
  when (classId) {
    0 -> {
      // When the low two bits of changed equal 2, the composer may skip this body. Otherwise it
      // runs.
      if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
        if (isTraceInProgress()) {
          traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous> (composeExt.kt:126)")
        }
        // The window information provider sits outside the resource provider, so the player
        // content can read both.
        LfvpWindowInformationProvider(
            rememberComposableLambda(
                2117863685,
                `LfvpVideoPlayerFragment$onCreateView$$inlined$setContent$1$1$1`(
                    resProvider, blurredBitmap, lfvpStyleDictionary, fragment, videoPlayerView, 1
                ),
                composer
            ),
            composer,
            6
        )
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      } else {
        // When the body is skipped, the composer must still move past this group so its slot data
        // stays aligned.
        composer.skipToGroupEnd()
      }
    }
    1 -> {
      // Same as branch 2 except the inner content gets classId 0.
      if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
        if (isTraceInProgress()) {
          traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:127)")
        }
        val content = rememberComposableLambda(
            -1556722575,
            `LfvpVideoPlayerFragment$onCreateView$$inlined$setContent$1$1$1$1$1`(
                blurredBitmap, lfvpStyleDictionary, fragment, videoPlayerView, 0
            ),
            composer
        )
        // resProvider is installed here for everything inside content.
        LfvpLocalLfvpResProvider(resProvider, content, composer, 48)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      } else {
        composer.skipToGroupEnd()
      }
    }
    2 -> {
      // Same as branch 1 except the inner content gets classId 1.
      if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
        if (isTraceInProgress()) {
          traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:127)")
        }
        val content = rememberComposableLambda(
            -1556722575,
            `LfvpVideoPlayerFragment$onCreateView$$inlined$setContent$1$1$1$1$1`(
                blurredBitmap, lfvpStyleDictionary, fragment, videoPlayerView, 1
            ),
            composer
        )
        LfvpLocalLfvpResProvider(resProvider, content, composer, 48)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      } else {
        composer.skipToGroupEnd()
      }
    }
    else -> {
      // Reached for classId 3 from the outer provider. The inner call then uses classId 2.
      if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
        if (isTraceInProgress()) {
          traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous> (composeExt.kt:126)")
        }
        LfvpWindowInformationProvider(
            rememberComposableLambda(
                2117863685,
                `LfvpVideoPlayerFragment$onCreateView$$inlined$setContent$1$1$1`(
                    resProvider, blurredBitmap, lfvpStyleDictionary, fragment, videoPlayerView, 2
                ),
                composer
            ),
            composer,
            6
        )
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
