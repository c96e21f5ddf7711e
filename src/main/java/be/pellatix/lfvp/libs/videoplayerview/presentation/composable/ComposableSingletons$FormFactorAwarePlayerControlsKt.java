/*
 * Wraps the chapters navigate-up hint branch (classId 3) of the shared chapter lambda class in one
 * ComposableLambdaImpl, keyed 1589086013 and built at class load.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$FormFactorAwarePlayerControlsKt {
   public static final ComposableLambdaImpl lambda$1589086013;

   static {
      ComposableSingletons$ChapterKt$lambda$1222741027$1 navigateUpHint = ComposableSingletons$ChapterKt$lambda$1222741027$1.CHAPTERS_NAVIGATE_UP_HINT;
      lambda$1589086013 = new ComposableLambdaImpl(navigateUpHint, false, 1589086013);
   }
}
