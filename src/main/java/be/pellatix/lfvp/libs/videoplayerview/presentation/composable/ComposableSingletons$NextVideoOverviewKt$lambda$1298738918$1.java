/*
 * Composable body that draws nothing: when Compose lets it skip, it skips its group, and otherwise
 * it only opens and closes a trace event.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Composable with empty content.
public final class ComposableSingletons$NextVideoOverviewKt$lambda$1298738918$1 implements Function2 {
   public static final ComposableSingletons$NextVideoOverviewKt$lambda$1298738918$1 INSTANCE = new ComposableSingletons$NextVideoOverviewKt$lambda$1298738918$1();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      ComposerImpl composer = (ComposerImpl) composerArg;
      // The body is skipped only when the low two bits of the changed flags equal 2 and the
      // composer reports skipping. For example, changed=6 gives 6 & 3 = 2 and is skipped while
      // skipping, but changed=1 always runs the body.
      if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart("be.pellatix.lfvp.libs.videoplayerview.presentation.composable.ComposableSingletons$NextVideoOverviewKt.lambda$1298738918.<anonymous> (NextVideoOverview.kt:79)");
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

         return Unit.INSTANCE;
      }

      // skipToGroupEnd moves the composer past this group's stored content, which keeps it in step
      // with the group structure.
      composer.skipToGroupEnd();
      return Unit.INSTANCE;
   }
}
