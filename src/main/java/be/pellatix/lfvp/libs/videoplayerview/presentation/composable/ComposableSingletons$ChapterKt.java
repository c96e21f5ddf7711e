/*
 * Creates the two ComposableLambdaImpl wrappers for the chapter UI when the class loads:
 * lambda$2068429882 runs the now-playing label and lambda$1222741027 runs the play button, each
 * keyed by the number in its name.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$ChapterKt {
   public static final ComposableLambdaImpl lambda$2068429882;
   public static final ComposableLambdaImpl lambda$1222741027;

   static {
      ComposableSingletons$ChapterKt$lambda$1222741027$1 nowPlaying = ComposableSingletons$ChapterKt$lambda$1222741027$1.NOW_PLAYING;
      lambda$2068429882 = new ComposableLambdaImpl(nowPlaying, false, 2068429882);
      ComposableSingletons$ChapterKt$lambda$1222741027$1 playButton = ComposableSingletons$ChapterKt$lambda$1222741027$1.INSTANCE;
      lambda$1222741027 = new ComposableLambdaImpl(playButton, false, 1222741027);
   }
}
