/*
 * Wraps the seek-thumbnail branch (classId 2) of the shared chapter lambda class in one
 * ComposableLambdaImpl, built at class load with key 1983573276.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$ContentProgressBarKt {
   public static final ComposableLambdaImpl lambda$1983573276;

   static {
      ComposableSingletons$ChapterKt$lambda$1222741027$1 seekThumbnail = ComposableSingletons$ChapterKt$lambda$1222741027$1.SEEK_THUMBNAIL;
      lambda$1983573276 = new ComposableLambdaImpl(seekThumbnail, false, 1983573276);
   }
}
