package be.pellatix.lfvp.live.presentation;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.room.InvalidationTracker$implementation$1;

import be.pellatix.lfvp.designsystem.LazyGridScopeImpl$items$1;
import be.pellatix.lfvp.network.KtorFactory$$ExternalSyntheticLambda0;

import coil3.util.LifecyclesKt;

import io.ktor.http.URLParserKt$$ExternalSyntheticLambda0;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.KClassImpl$Data$$ExternalSyntheticOutline0;

/**
 * Player UI plugin that renders a swimlane of live channels and reports channel clicks to the
 * given callback.
 */
public final class LiveChannelSwimlanePlayerUiPlugin {
    public final InvalidationTracker$implementation$1 onChannelClicked;
    public final ParcelableSnapshotMutableState channels$delegate;
    public final float horizontalPadding;

    public LiveChannelSwimlanePlayerUiPlugin(InvalidationTracker$implementation$1 onChannelClicked) {
        this.onChannelClicked = onChannelClicked;
        // Starts as an empty list. NeverEqualPolicy makes every write trigger recomposition, even
        // when the new list equals the old one.
        this.channels$delegate = LifecyclesKt.createSnapshotMutableState(EmptyList.INSTANCE, NeverEqualPolicy.INSTANCE$3);
        this.horizontalPadding = 94;
    }

    public final void Render(int changed, ComposerImpl composer) {
        composer.startRestartGroup(1429804016);
        // The body is skipped only when the composer allows skipping and this instance has not
        // changed.
        if ((((composer.changed(this) ? 4 : 2) | changed) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart("be.pellatix.lfvp.live.presentation.LiveChannelSwimlanePlayerUiPlugin.Render (LiveChannelSwimlanePlayerUiPlugin.kt:29)");
            }
            // The toggle and focus requester are remembered, so they survive recomposition. The
            // toggle starts as false.
            composer.startReplaceGroup(1849434622);
            Object rememberedToggle = composer.rememberedValue();
            NeverEqualPolicy empty = Composer$Companion.Empty;
            // The Empty sentinel means the slot was never written, and only then is a new state
            // created.
            if (rememberedToggle == empty) {
                rememberedToggle = LifecyclesKt.createSnapshotMutableState(Boolean.FALSE, NeverEqualPolicy.INSTANCE$3);
                composer.updateRememberedValue(rememberedToggle);
            }
            State toggleState = (MutableState) rememberedToggle;
            Object rememberedRequester = KClassImpl$Data$$ExternalSyntheticOutline0.m(1849434622, composer, false);
            FocusRequester focusRequester = (FocusRequester) (rememberedRequester == empty ? Anchor$$ExternalSyntheticOutline0.m_2(composer) : rememberedRequester);
            // Each startReplaceGroup must be closed by a matching end before the next group opens.
            composer.end(false);
            Boolean toggled = (Boolean) toggleState.getValue();
            composer.startReplaceGroup(1849434622);
            Object rememberedTransition = composer.rememberedValue();
            if (rememberedTransition == empty) {
                // Remembered once, so AnimatedContent receives the same transition spec on every
                // pass.
                rememberedTransition = new KtorFactory$$ExternalSyntheticLambda0(7);
                composer.updateRememberedValue(rememberedTransition);
            }
            Function1 transitionSpec = (Function1) rememberedTransition;
            composer.end(false);
            // The content switches on the toggle value. The content lambda gets this plugin, the
            // focus requester and the toggle state.
            AnimatedContentKt.AnimatedContent(toggled, null, transitionSpec, null, null, null, ComposableLambdaKt.rememberComposableLambda(411864333, new LazyGridScopeImpl$items$1(this, focusRequester, toggleState, 4), composer), composer, 1573248, 58);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The restart block lets this function recompose on its own with the same changed flags.
        RecomposeScopeImpl restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new URLParserKt$$ExternalSyntheticLambda0(this, changed, 7);
        }
    }
}
