/*
 * Outermost composable of the provider chain, whose classId chooses between wrapping content in
 * LfvpWindowInformationProvider and in LfvpLocalLfvpResProvider. A window information branch
 * remembers another instance of this class, so classId 0 nests branch 1, and any value other than
 * 0, 1 or 2 nests branch 2. Those two branches give resProvider to LfvpLocalLfvpResProvider and
 * nest the blurred bitmap lambda, which goes on to the form factor and style dictionary lambdas.
 * Traced through, classId 0 ends in the inner content with classId 5, and the else path ends with
 * classId 10.
 */
package be.pellatix.lfvp.live.presentation

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.lifecycle.LiveData

import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.lfvp.designsystem.LfvpLocalLfvpResProvider
import be.pellatix.lfvp.designsystem.LfvpWindowInformationProvider
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView

// Wraps the live storefront content in the window information and resource providers.
class `LiveStorefrontFragment$onCreateView$$inlined$setContent$1$1`(
    val `resProvider`: DesignSystemResProvider,
    val `blurredBitmap`: LiveData<*>,
    val `lfvpStyleDictionary`: LfvpStyleDictionary,
    val `fragment`: LiveStorefrontFragment,
    val `videoPlayerView`: LfvpPopcornVideoPlayerView,
    val `classId`: Int
) : Function2<ComposerImpl, Int, Unit> {
  override fun invoke(p1: ComposerImpl, p2: Int): Unit {
    when(classId) {
      0 -> {
        // As in the nested lambdas, the body is skipped only when p2 and 3 equals 2 and the
        // composer is skipping, for example p2 = 6. By contrast, p2 = 1 gives 1 and the body runs.
        if(!((p2 and 0b0011) == 0b0010 && p1.skipping))
        {
          if (isTraceInProgress()) {
            traceEventStart(
            """be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous> (composeExt.kt:120)""")
          }
          val it0 = videoPlayerView
          val it1 = resProvider
          val it2 = blurredBitmap
          val it3 = lfvpStyleDictionary
          // Every field is handed on unchanged to the nested instance, because branch 1 still
          // needs resProvider and the other values for the next levels.
          val it4 = rememberComposableLambda(758363845, `LiveStorefrontFragment$onCreateView$$inlined$setContent$1$1`(it1, it2, it3, fragment, it0, 1), p1)
          LfvpWindowInformationProvider(it4, p1, 6)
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
            """be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous> (composeExt.kt:121)""")
          }
          val it0 = videoPlayerView
          val it1 = blurredBitmap
          val it2 = lfvpStyleDictionary
          // Classid 0 makes the blurred bitmap lambda take its branch 0, which nests form factor
          // classId 0.
          val it3 = rememberComposableLambda(-660989647, `LiveStorefrontFragment$onCreateView$$inlined$setContent$1$1$1$1`( it1, it2, fragment, it0, 0), p1)
          LfvpLocalLfvpResProvider(resProvider, it3, p1, 48)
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
            """be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous> (composeExt.kt:121)""")
          }
          val it0 = videoPlayerView
          val it1 = blurredBitmap
          val it2 = lfvpStyleDictionary
          // Classid 1 is not 0, so the blurred bitmap lambda takes its else branch and nests form
          // factor classId 3.
          val it3 = rememberComposableLambda(-660989647, `LiveStorefrontFragment$onCreateView$$inlined$setContent$1$1$1$1`( it1, it2, fragment, it0, 1), p1)
          LfvpLocalLfvpResProvider(resProvider, it3, p1, 48)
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
            """be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous> (composeExt.kt:120)""")
          }
          val it0 = videoPlayerView
          val it1 = resProvider
          val it2 = blurredBitmap
          val it3 = lfvpStyleDictionary
          // Classid 2 routes to the resource branch that continues the chain ending in classId 10.
          val it4 = rememberComposableLambda(758363845, `LiveStorefrontFragment$onCreateView$$inlined$setContent$1$1`(it1, it2, it3, fragment, it0, 2), p1)
          LfvpWindowInformationProvider(it4, p1, 6)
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
