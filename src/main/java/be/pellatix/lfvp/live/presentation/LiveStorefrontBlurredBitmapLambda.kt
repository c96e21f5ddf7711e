/*
 * Composable body, selected by classId, that hands blurredBitmap to LfvpLocalBlurredBitmapProvider
 * and nests inside it a remembered lambda of the
 * `LiveStorefrontFragment$onCreateView$$inlined$setContent$1$1$1$1$1` class, built from the same
 * style dictionary, fragment and video player view. Both branches do the same work. They differ
 * only in the classId given to that inner lambda: 0 for classId 0, and 3 for any other value. That
 * value picks which path the inner class follows.
 */
package be.pellatix.lfvp.live.presentation

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.lifecycle.LiveData

import be.pellatix.lfvp.designsystem.LfvpLocalBlurredBitmapProvider
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView

// Provides the blurred bitmap to the live storefront content.
class `LiveStorefrontFragment$onCreateView$$inlined$setContent$1$1$1$1`(
    val `blurredBitmap`: LiveData<*>,
    val `lfvpStyleDictionary`: LfvpStyleDictionary,
    val `fragment`: LiveStorefrontFragment,
    val `videoPlayerView`: LfvpPopcornVideoPlayerView,
    val `classId`: Int
) : Function2<ComposerImpl, Int, Unit> {
  override fun invoke(p1: ComposerImpl, p2: Int): Unit {
    when(classId) {
      0 -> {
        // The body is skipped when the low two bits of p2 equal 2 and the composer reports
        // skipping. For example, p2 = 6 gives 6 and 3 = 2, so a skipping composer jumps to the
        // group end, while p2 = 7 gives 3 and the body runs.
        if(!((p2 and 0b0011) == 0b0010 && p1.skipping))
        {
          if (isTraceInProgress()) {
            traceEventStart(
            """be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:122)""")
          }
          val it0 = videoPlayerView
          val it1 = lfvpStyleDictionary
          val it2 = blurredBitmap
          val it3 = rememberComposableLambda(741372656, `LiveStorefrontFragment$onCreateView$$inlined$setContent$1$1$1$1$1`(it1, fragment, it0, 0), p1)
          LfvpLocalBlurredBitmapProvider(it2, it3, p1, 48)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          p1.skipToGroupEnd()
        }
      }
      else -> {
        if(!((p2 and 0b0011) == 0b0010 && p1.skipping))
        {
          if (isTraceInProgress()) {
            traceEventStart(
            """be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:122)""")
          }
          val it0 = videoPlayerView
          val it1 = lfvpStyleDictionary
          val it2 = blurredBitmap
          // Passing 3 sends the inner class to its else branch, which nests its classId 2 branch
          // rather than its classId 1 branch.
          val it3 = rememberComposableLambda(741372656, `LiveStorefrontFragment$onCreateView$$inlined$setContent$1$1$1$1$1`(it1, fragment, it0, 3), p1)
          LfvpLocalBlurredBitmapProvider(it2, it3, p1, 48)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          p1.skipToGroupEnd()
        }
      }
    }
  }
}
