/*
 * Draws four small parts of the video player UI through one Function3 class: a play icon button, a
 * now-playing label, a seek thumbnail and a chapters navigate-up hint. Each shared instance fixes
 * classId, and invoke switches on it, casting the first argument to the receiver that branch
 * expects and the second to the ComposerImpl it draws into. The ComposableSingletons holder
 * classes wrap these instances in ComposableLambdaImpl objects, and the third argument carries the
 * changed flags. Every branch brackets its drawing with trace start and end calls and returns
 * Unit.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.painter.BitmapPainter;
import androidx.compose.ui.text.TextStyle;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt$$ExternalSyntheticLambda0;
import androidx.tracing.Trace;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.designsystem.GapKt;
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryKt;
import be.pellatix.lfvp.designsystem.LocalLfvpResProviderKt;
import be.pellatix.lfvp.designsystem.api.DrawableIcon;
import be.pellatix.lfvp.designsystem.buttons.Size$Small;
import be.pellatix.lfvp.designsystem.buttons.Style$Secondary;
import be.pellatix.lfvp.libs.player.domain.PlayerErrorCodeMapperKt$$ExternalSyntheticLambda0;

import io.ktor.http.ContentTypesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

// Holds several composable lambdas; classId selects which one invoke runs.
public final class ComposableSingletons$ChapterKt$lambda$1222741027$1 implements Function3 {
  /**
   * classId 0, the play button, wrapped by ComposableSingletons$ChapterKt.lambda$1222741027.
   */
  public static final ComposableSingletons$ChapterKt$lambda$1222741027$1 INSTANCE = new ComposableSingletons$ChapterKt$lambda$1222741027$1(0);
  /**
   * classId 1, the now-playing label, wrapped by ComposableSingletons$ChapterKt.lambda$2068429882.
   */
  public static final ComposableSingletons$ChapterKt$lambda$1222741027$1 NOW_PLAYING = new ComposableSingletons$ChapterKt$lambda$1222741027$1(1);
  /**
   * classId 2, wrapped by ComposableSingletons$ContentProgressBarKt; unlike the other branches,
   * its receiver is a SeekThumbnailWithBitmap, not an AnimatedVisibilityScope.
   */
  public static final ComposableSingletons$ChapterKt$lambda$1222741027$1 SEEK_THUMBNAIL = new ComposableSingletons$ChapterKt$lambda$1222741027$1(2);
  /**
   * classId 3, wrapped by ComposableSingletons$FormFactorAwarePlayerControlsKt.
   */
  public static final ComposableSingletons$ChapterKt$lambda$1222741027$1 CHAPTERS_NAVIGATE_UP_HINT = new ComposableSingletons$ChapterKt$lambda$1222741027$1(3);
  /**
   * Read only by the switch in invoke; any value other than 0, 1 or 2 falls to the default branch,
   * the navigate-up hint.
   */
  public final int classId;

  public ComposableSingletons$ChapterKt$lambda$1222741027$1(int classId) {
    this.classId = classId;
  }

  @Override
  public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
    switch (classId) {
      case 0:
        {
          // Play button
          AnimatedVisibilityScope scope = (AnimatedVisibilityScope) receiver;
          ComposerImpl composer = (ComposerImpl) composerArg;
          // The trace event starts only when this helper says so, while the matching end below
          // checks isTraceInProgress instead.
          if (PlayerErrorCodeMapperKt$$ExternalSyntheticLambda0.shouldTraceEvent((Number) changedArg, scope,
              "$this$AnimatedVisibility")) {
            ComposerKt.traceEventStart("be.pellatix.lfvp.libs.videoplayerview.presentation.composable.ComposableSingletons$ChapterKt.lambda$1222741027.<anonymous> (Chapter.kt:113)");
          }
          // The icon id comes from the design-system resource provider's playButton entry, read
          // through its cache field.
          Integer iconRes = ((DrawableIcon) LocalLfvpResProviderKt.getDesignSystemResProvider(composer).playButton.cache).resId;
          // This replace group encloses only the remember step, and composer.end(false) below
          // closes it; dropping either call would leave the composer's groups unbalanced.
          composer.startReplaceGroup(1849434622);
          Object remembered = composer.rememberedValue();
          // On the first composition the slot holds Composer.Empty, so a new click lambda is
          // created and stored; later recompositions reuse the stored lambda, so onClick keeps the
          // same identity.
          if (remembered == Composer$Companion.Empty) {
            remembered = new LocalLifecycleOwnerKt$$ExternalSyntheticLambda0(10);
            composer.updateRememberedValue(remembered);
          }
          Function0 onClick = (Function0) remembered;
          composer.end(false);
          ContentTypesKt.IconButton_mbX0as8(iconRes, Style$Secondary.INSTANCE, Size$Small.INSTANCE, null,
              null, false, false, null, null, null, onClick, composer, 1572864, 6, 952);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
          return Unit.INSTANCE;
        }
      case 1:
        {
          // "Now playing" label
          AnimatedVisibilityScope scope = (AnimatedVisibilityScope) receiver;
          ComposerImpl composer = (ComposerImpl) composerArg;
          if (PlayerErrorCodeMapperKt$$ExternalSyntheticLambda0.shouldTraceEvent((Number) changedArg, scope,
              "$this$AnimatedVisibility")) {
            ComposerKt.traceEventStart("be.pellatix.lfvp.libs.videoplayerview.presentation.composable.ComposableSingletons$ChapterKt.lambda$2068429882.<anonymous> (Chapter.kt:95)");
          }
          VideoPlayerViewResourceProviderKt.getPlayerControlsResourceProvider(composer).getClass();
          String text = Trace.stringResource(R.string.player_now_playing, composer);
          TextStyle baseTypographyMetaBold = LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer)
              .getBaseTypographyMetaBold();
          long color = GapKt.getColor(LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer)
              .getBaseColorTextDefault());
          // Modifier order matters: outer padding of 4 comes before the clip, so the rounded dark
          // background sits 4 inside the bounds; the last padding, 4 horizontally and 2
          // vertically, insets the text inside that background.
          float spacing = 4;
          TextKt.Text__4IGK_g(text,
              OffsetKt.padding_VpY3zN4(
                  ImageKt.background_bw27NRU(
                      ClipKt.clip(OffsetKt.padding_3ABfNKs(Modifier$Companion.$$INSTANCE, spacing),
                          RoundedCornerShapeKt.RoundedCornerShape_0680j_4(spacing)),
                      GapKt.getColor(LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).getBaseColorUiDark2()),
                      ColorKt.RectangleShape),
                  spacing, 2),
              color, 0L, 0L, null, 0L, 0, false, 0, 0, null,
              baseTypographyMetaBold, composer, 0, 0, 65528);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
          return Unit.INSTANCE;
        }
      case 2:
        {
          // Seek thumbnail, or an empty box when there is none
          SeekThumbnailWithBitmap thumbnail = (SeekThumbnailWithBitmap) receiver;
          ComposerImpl composer = (ComposerImpl) composerArg;
          ((Number) changedArg).intValue();
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart("be.pellatix.lfvp.libs.videoplayerview.presentation.composable.ComposableSingletons$ContentProgressBarKt.lambda$1983573276.<anonymous> (ContentProgressBar.kt:468)");
          }
          composer.startReplaceGroup(-751557835);
          Unit unit = Unit.INSTANCE;
          Unit drawn;
          // A null thumbnail draws nothing inside the group and leaves drawn null, so the empty
          // box below is drawn after the group is closed.
          if (thumbnail == null) {
            drawn = null;
          } else {
            PlayerState$SeekThumbnail seekThumbnail = thumbnail.seekThumbnail;
            int left = seekThumbnail.left;
            int top = seekThumbnail.top;
            // Offset and size are packed as (x << 32) | y
            long srcOffset = (long) left << 32 | top & 0xffffffffL;
            long srcSize = (long) (seekThumbnail.right - left) << 32 | seekThumbnail.bottom - top & 0xffffffffL;
            // The painter draws only that source rectangle of the bitmap, scaled into a modifier
            // that fills the whole available size.
            ImageKt.Image(new BitmapPainter(thumbnail.bitmap, srcOffset, srcSize),
                null, SizeKt.FillWholeMaxSize, null, null, 0.0F, null, composer, 432, 120);
            drawn = unit;
          }
          composer.end(false);
          if (drawn == null) {
            // The empty box uses the same FillWholeMaxSize modifier as the image, so the space
            // taken stays the same when there is no thumbnail.
            BoxKt.Box(6, composer, SizeKt.FillWholeMaxSize);
          }
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
          return unit;
        }
      default:
        {
          // Chapters navigate-up hint
          AnimatedVisibilityScope scope = (AnimatedVisibilityScope) receiver;
          ComposerImpl composer = (ComposerImpl) composerArg;
          if (PlayerErrorCodeMapperKt$$ExternalSyntheticLambda0.shouldTraceEvent((Number) changedArg, scope,
              "$this$AnimatedVisibility")) {
            ComposerKt.traceEventStart("be.pellatix.lfvp.libs.videoplayerview.presentation.composable.ComposableSingletons$FormFactorAwarePlayerControlsKt.lambda$1589086013.<anonymous> (FormFactorAwarePlayerControls.kt:978)");
          }
          VideoPlayerViewResourceProviderKt.getPlayerControlsResourceProvider(composer).getClass();
          String text = Trace.stringResource(R.string.android_player_chapters_navigate_up_hint, composer);
          TextStyle baseTypographyTextBoldXSmall = LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer)
              .getBaseTypographyTextBoldXSmall();
          // This text gets no modifier and uses the subtle text colour with the extra-small bold
          // style.
          TextKt.Text__4IGK_g(text, null,
              GapKt.getColor(LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).getBaseColorTextSubtle()),
              0L, 0L, null, 0L, 0, false, 0, 0, null, baseTypographyTextBoldXSmall, composer, 0, 0, 65530);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
          return Unit.INSTANCE;
        }
    }
  }
}
