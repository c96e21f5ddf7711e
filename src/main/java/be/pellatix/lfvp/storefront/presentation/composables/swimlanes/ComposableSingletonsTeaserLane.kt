/*
 * Holds one shared composable lambda that takes a TeaserLaneDecorationBuilderImpl receiver. Its
 * body draws nothing. It emits trace events when tracing is running, and otherwise skips its group
 * when nothing changed.
 */
package be.pellatix.lfvp.storefront.presentation.composables.swimlanes

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object `ComposableSingletons$TeaserLaneKt` {
  @JvmField
  val `lambda$-1380225477`: ComposableLambda =
      composableLambdaInstance(-1380225477, false) { `$this$TeaserLane`: TeaserLaneDecorationBuilderImpl, `$composer`: Composer, `$changed`: Int ->
        if (`$changed` and 0x11 != 16 || !`$composer`.skipping) {
          // The start and end trace calls enclose no work, so a trace shows only that this lambda
          // ran.
          if (isTraceInProgress()) {
            traceEventStart(
                -1380225477, `$changed`, -1, "be.pellatix.lfvp.storefront.presentation.composables.swimlanes.ComposableSingletons\$TeaserLaneKt.lambda\$-1380225477.<anonymous> (TeaserLane.kt:36)")
          }
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          // Reached when the change-flag test fails and the composer is skipping, so the previous
          // group is reused as is.
          `$composer`.skipToGroupEnd()
        }
      }
}
