/*
 * Holds the single ComposableLambdaImpl that wraps the empty next-video composable, created at
 * class load with key 1298738918.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$NextVideoOverviewKt {
   public static final ComposableLambdaImpl lambda$1298738918 = new ComposableLambdaImpl(
         ComposableSingletons$NextVideoOverviewKt$lambda$1298738918$1.INSTANCE, false, 1298738918);
}
