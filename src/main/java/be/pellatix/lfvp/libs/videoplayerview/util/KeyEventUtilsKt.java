/*
 * Classifies key input for the video player: each public Integer array lists the codes of one
 * action, the is* checks test a code for membership in one array, and isDown and isUp compare the
 * event action with 0 and 1, KeyEvent.ACTION_DOWN and ACTION_UP. MoveFocusOnDisposeWhileFocused
 * remembers a MoveFocusOnDisposeWhileFocusedLambda built from its two callbacks and hands it to a
 * DisposableEffect.
 */
package be.pellatix.lfvp.libs.videoplayerview.util;

import android.view.KeyEvent;

import androidx.compose.material3.TextKt$$ExternalSyntheticLambda2;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.Updater;

import kotlin.Unit;
import kotlin.collections.ArraysKt___ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class KeyEventUtilsKt {
    /**
     * Codes overlap between arrays: 89 and 273 are in both LEFT_KEYCODES and
     * SEEK_BACKWARD_KEYCODES, and 90 and 272 are in both RIGHT_KEYCODES and SEEK_FORWARD_KEYCODES,
     * so one key can pass a direction check and a seek check.
     */
    public static final Integer[] LEFT_KEYCODES = {21, 89, 273};
    public static final Integer[] RIGHT_KEYCODES = {22, 90, 272};
    public static final Integer[] CLICK_KEYCODES = {66, 160, 23};
    public static final Integer[] VOLUME_KEYCODES = {24, 25, 164};
    public static final Integer[] PLAY_PAUSE_KEYCODES = {126, 127, 85};
    public static final Integer[] SEEK_FORWARD_KEYCODES = {272, 274, 90};
    public static final Integer[] SEEK_BACKWARD_KEYCODES = {273, 275, 89};

    public static final void MoveFocusOnDisposeWhileFocused(Function0 function0, Function0 function02, ComposerImpl composerImpl, int i) {
        composerImpl.startRestartGroup(1591213069);
        // Change bits per parameter are ORed onto the caller's flags i: 4 or 2 for function0 and
        // 32 or 16 for function02, changed or unchanged; if i already has bits in 48, the caller's
        // answer for function02 is kept.
        int dirty = i | (composerImpl.changedInstance(function0) ? 4 : 2);
        if ((i & 48) == 0) {
            dirty |= composerImpl.changedInstance(function02) ? 32 : 16;
        }
        // The mask 19 keeps the force bit 1 and the unchanged bits 2 and 16, so the result equals
        // 18 only when both callbacks are unchanged and no run is forced; for example dirty 18 may
        // skip, while dirty 20 runs.
        if (composerImpl.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart("be.pellatix.lfvp.libs.videoplayerview.util.MoveFocusOnDisposeWhileFocused (MoveFocusOnDisposeWhileFocused.kt:7)");
            }
            boolean changed = ((dirty & 14) == 4) | ((dirty & 112) == 32);
            Object rememberedValue = composerImpl.rememberedValue();
            // The lambda is rebuilt whenever either callback changed or nothing was remembered
            // yet, so it holds the current pair.
            if (changed || rememberedValue == Composer$Companion.Empty) {
                rememberedValue = new MoveFocusOnDisposeWhileFocusedLambda(function0, function02, 0);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            Updater.DisposableEffect(Unit.INSTANCE, (Function1) rememberedValue, composerImpl);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        // When a scope is returned, it gets a block holding both callbacks and the original flags
        // i so that this call can restart on its own.
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new TextKt$$ExternalSyntheticLambda2(function0, function02, i, 9);
        }
    }

    public static final boolean isClick(int i) {
        // The code is boxed and compared with equals, so isClick(23) is true and isClick(22) is
        // false.
        return ArraysKt___ArraysKt.contains(Integer.valueOf(i), CLICK_KEYCODES);
    }

    public static final boolean isDown(KeyEvent keyEvent) {
        return keyEvent.getAction() == 0;
    }

    public static final boolean isPlayPause(int i) {
        return ArraysKt___ArraysKt.contains(Integer.valueOf(i), PLAY_PAUSE_KEYCODES);
    }

    public static final boolean isSeekBackward(int i) {
        return ArraysKt___ArraysKt.contains(Integer.valueOf(i), SEEK_BACKWARD_KEYCODES);
    }

    public static final boolean isSeekForward(int i) {
        return ArraysKt___ArraysKt.contains(Integer.valueOf(i), SEEK_FORWARD_KEYCODES);
    }

    public static final boolean isUp(KeyEvent keyEvent) {
        return keyEvent.getAction() == 1;
    }

    public static final boolean isVolumeKey(int i) {
        return ArraysKt___ArraysKt.contains(Integer.valueOf(i), VOLUME_KEYCODES);
    }
}
