/*
 * Composable body whose classId picks one of four branches: two wrap content in FormFactorProvider
 * and two in LfvpStyleDictionaryProvider. The FormFactorProvider branches remember another
 * instance of this same class, so classId 0 leads to branch 1, and any value other than 0, 1 or 2
 * leads to branch 2. Branches 1 and 2 pass lfvpStyleDictionary to LfvpStyleDictionaryProvider and
 * nest a `LiveStorefrontFragment$onCreateView$1$1` lambda built from the fragment and the video
 * player view. That lambda gets classId 5 from branch 1 and 10 from branch 2.
 */
package be.pellatix.lfvp.live.presentation

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.rememberComposableLambda

import be.pellatix.lfvp.designsystem.FormFactorProvider
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryProvider
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView

// Wraps the live storefront content in the form factor and style dictionary providers.
class `LiveStorefrontFragment$onCreateView$$inlined$setContent$1$1$1$1$1`(
    val `lfvpStyleDictionary`: LfvpStyleDictionary,
    val `fragment`: LiveStorefrontFragment,
    val `videoPlayerView`: LfvpPopcornVideoPlayerView,
    val `classId`: Int
) : Function2<ComposerImpl, Int, Unit> {
  override fun invoke(p1: ComposerImpl, p2: Int): Unit {
    when(classId) {
      0 -> {
        // The body is skipped only when p2 and 3 equals 2 and the composer is skipping. So p2 = 2
        // with skipping true goes to skipToGroupEnd, while p2 = 0 gives 0 and runs the body.
        if(!((p2 and 0b0011) == 0b0010 && p1.skipping))
        {
          if (isTraceInProgress()) {
            traceEventStart(
            """be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:123)""")
          }
          val it0 = videoPlayerView
          val it1 = lfvpStyleDictionary
          // The nested instance keeps lfvpStyleDictionary, fragment and videoPlayerView unchanged
          // and only classId differs, so both style dictionary branches see the same values.
          val it2 = rememberComposableLambda(-125828673, `LiveStorefrontFragment$onCreateView$$inlined$setContent$1$1$1$1$1`(it1, fragment, it0, 1), p1)
          FormFactorProvider(it2, p1, 6)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          p1.skipToGroupEnd()
        }
      }
      1 -> {
        if(!((p2 and 0b0011) == 0b0010 && p1.skipping))
        {
          if (isTraceInProgress()) {
            traceEventStart(
            """be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:124)""")
          }
          val it0 = videoPlayerView
          val it1 = lfvpStyleDictionary
          // This is the innermost content of this chain. Its classId 5 is the only thing that
          // distinguishes it from branch 2's otherwise identical call.
          val it2 = rememberComposableLambda(16542183, `LiveStorefrontFragment$onCreateView$1$1`(fragment, it0, 5), p1)
          LfvpStyleDictionaryProvider(it1, it2, p1, 48)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          p1.skipToGroupEnd()
        }
      }
      2 -> {
        if(!((p2 and 0b0011) == 0b0010 && p1.skipping))
        {
          if (isTraceInProgress()) {
            traceEventStart(
            """be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:124)""")
          }
          val it0 = videoPlayerView
          val it1 = lfvpStyleDictionary
          val it2 = rememberComposableLambda(16542183, `LiveStorefrontFragment$onCreateView$1$1`(fragment, it0, 10), p1)
          LfvpStyleDictionaryProvider(it1, it2, p1, 48)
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
            """be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:123)""")
          }
          val it0 = videoPlayerView
          val it1 = lfvpStyleDictionary
          // Reached for classId 3 from the blurred bitmap lambda. Nesting branch 2 rather than
          // branch 1 keeps this chain ending in classId 10.
          val it2 = rememberComposableLambda(-125828673, `LiveStorefrontFragment$onCreateView$$inlined$setContent$1$1$1$1$1`(it1, fragment, it0, 2), p1)
          FormFactorProvider(it2, p1, 6)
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
