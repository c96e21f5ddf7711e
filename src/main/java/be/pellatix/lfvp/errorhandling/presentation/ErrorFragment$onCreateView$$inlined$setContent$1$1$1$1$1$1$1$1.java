package be.pellatix.lfvp.errorhandling.presentation;

import android.content.Context;

import androidx.compose.material.InteractiveComponentSizeKt;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.Thread_jvmKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.core.view.MotionEventCompat;

import arrow.resilience.Schedule$step$1;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.common.FormFactorType;
import be.pellatix.lfvp.designsystem.ContrastColorProviderKt;
import be.pellatix.lfvp.designsystem.GapKt;
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryKt;
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

/**
 * Innermost levels. Ids 0→4→3→2→1 and 9→8→7→6→5 are two parallel chains that build the same tree:
 * contrast colours, Material theme, ripple configuration, minimum touch size, then ErrorDialog.
 * Any id without its own case takes the default branch, which starts the second chain.
 */
public final class ErrorFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1 implements Function2 {
    // Selects which level of the nested provider chain this lambda renders
    public final int classId;
    public final ErrorFragment errorFragment;

    @Override
    public final Object invoke(Object o, Object o2) {
        Unit unit = Unit.INSTANCE;
        ErrorFragment errorFragment = this.errorFragment;
        switch (this.classId) {
            case 0: {
                ComposerImpl $composer = (ComposerImpl) o;
                int $changed = ((Number) o2).intValue();
                // Only when the low two bits of $changed equal 2 may the composer skip this body
                // and keep the previous output. Example: $changed = 2 may skip, while 0 or 1
                // always runs it. Every branch below uses the same check.
                if (!$composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                    $composer.skipToGroupEnd();
                    return unit;
                }

                // Start and end are gated on the same tracing flag, so each traceEventStart is
                // paired with a traceEventEnd.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:131)");
                }

                // getLfvpStyleDictionary is called here inside the LfvpStyleDictionaryProvider of
                // the enclosing lambda. Keep this level below that provider when reordering the
                // chain.
                ContrastColorProviderKt
                        .LfvpContrastColorProvider(
                                ContrastColorProviderKt
                                        .defaultContrastProvider(
                                                LfvpStyleDictionaryKt
                                                        .getLfvpStyleDictionary($composer)
                                        ),
                                Thread_jvmKt.rememberComposableLambda(
                                        -1471524711,
                                        new ErrorFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(
                                                errorFragment,
                                                4
                                        ),
                                        $composer
                                ),
                                $composer,
                                48
                        );

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }

                return unit;
            }
            case 1: {
                ComposerImpl $composer = (ComposerImpl) o;
                int $changed = ((Number) o2).intValue();
                if (!$composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                    $composer.skipToGroupEnd();
                    return unit;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:137)");
                }

                // Opens the group that holds the remembered callback. end(false) below must close
                // it on every path, or the composer's group structure no longer matches.
                $composer.startReplaceGroup(-2122522333);
                // Read each time this branch runs and never remembered. The lazy route makes
                // repeated reads use the same route.
                ErrorViewData errorModel = errorFragment.getErrorModel();
                boolean changedInstance = $composer.changedInstance(errorFragment);
                Object callback = $composer.rememberedValue();
                // The callback is rebuilt only when the fragment instance changed or the slot is
                // still empty. Otherwise ErrorDialog gets the same object across recompositions.
                if (changedInstance || callback == Composer$Companion.Empty) {
                    callback = new Schedule$step$1(errorFragment);
                    $composer.updateRememberedValue(callback);
                }
                MotionEventCompat
                        .ErrorDialog(
                                errorModel,
                                (Function2) (KFunction) callback,
                                $composer,
                                0
                        );

                $composer.end(false);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }

                return unit;
            }
            // Last provider before the dialog. It reads LocalContext itself instead of taking a
            // captured context.
            case 2: {
                ComposerImpl $composer = (ComposerImpl) o;
                int $changed = ((Number) o2).intValue();
                if (!$composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                    $composer.skipToGroupEnd();
                    return unit;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:134)");
                }

                // Minimum interactive size is enforced everywhere except on TV. Example: a phone
                // (is_tv false, width 360) provides true, and a TV provides false.
                StaticProvidableCompositionLocal local = InteractiveComponentSizeKt.LocalMinimumInteractiveComponentEnforcement;
                Context context = (Context) $composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
                // Same form-factor rule as ErrorFragment.onCreateView. Change both together.
                FormFactorType formFactorType = context.getResources().getBoolean(R.bool.is_tv) ? FormFactorType.TV
                        : context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? FormFactorType.TABLET_SW600
                        : FormFactorType.PHONE;
                Updater
                        .CompositionLocalProvider(
                                local.defaultProvidedValue$runtime(
                                        Boolean.valueOf(formFactorType != FormFactorType.TV)
                                ),
                                Thread_jvmKt.rememberComposableLambda(
                                        174032069,
                                        new ErrorFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(
                                                errorFragment,
                                                1
                                        ),
                                        $composer
                                ),
                                $composer,
                                56
                        );
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }

                return Unit.INSTANCE;
            }
            // Ripple level. It sits between the Material theme and the touch-size provider, and
            // both chains keep that order.
            case 3: {
                ComposerImpl $composer = (ComposerImpl) o;
                int $changed = ((Number) o2).intValue();
                if (!$composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                    $composer.skipToGroupEnd();
                    return unit;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:133)");
                }

                GapKt
                        .LfvpRippleConfigurationProvider(
                                null,
                                Thread_jvmKt.rememberComposableLambda(
                                        -2068455035,
                                        new ErrorFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(
                                                errorFragment,
                                                2
                                        ),
                                        $composer
                                ),
                                $composer,
                                24576,
                                15
                        );

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }

                return unit;
            }
            // Material theme level. It encloses the ripple and touch-size levels of this chain.
            case 4: {
                ComposerImpl $composer = (ComposerImpl) o;
                int $changed = ((Number) o2).intValue();
                if (!$composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                    $composer.skipToGroupEnd();
                    return unit;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:132)");
                }

                GapKt
                        .MaterialThemeProvider(
                                Thread_jvmKt.rememberComposableLambda(
                                        -1715940143,
                                        new ErrorFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(
                                                errorFragment,
                                                3
                                        ),
                                        $composer
                                ),
                                $composer,
                                6
                        );

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }

                return unit;
            }
            // Mirrors case 1 for the second chain. Any change to the dialog call must be made in
            // both.
            case 5: {
                ComposerImpl $composer = (ComposerImpl) o;
                int $changed = ((Number) o2).intValue();
                if (!$composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                    $composer.skipToGroupEnd();
                    return unit;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:137)");
                }

                // Same group key as case 1, so both chains build an identically keyed group around
                // the callback.
                $composer.startReplaceGroup(-2122522333);
                ErrorViewData errorModel = errorFragment.getErrorModel();
                boolean changedInstance = $composer.changedInstance(errorFragment);
                Object callback = $composer.rememberedValue();
                if (changedInstance || callback == Composer$Companion.Empty) {
                    callback = new Schedule$step$1(errorFragment);
                    $composer.updateRememberedValue(callback);
                }
                MotionEventCompat
                        .ErrorDialog(
                                errorModel,
                                (Function2) (KFunction) callback,
                                $composer,
                                0
                        );

                $composer.end(false);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }

                return unit;
            }
            // Mirrors case 2 for the second chain and hands id 5 to the dialog level.
            case 6: {
                ComposerImpl $composer = (ComposerImpl) o;
                int $changed = ((Number) o2).intValue();
                if (!$composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                    $composer.skipToGroupEnd();
                    return unit;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:134)");
                }

                StaticProvidableCompositionLocal local = InteractiveComponentSizeKt.LocalMinimumInteractiveComponentEnforcement;
                Context context = (Context) $composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
                FormFactorType formFactorType = context.getResources().getBoolean(R.bool.is_tv) ? FormFactorType.TV
                        : context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? FormFactorType.TABLET_SW600
                        : FormFactorType.PHONE;
                Updater
                        .CompositionLocalProvider(
                                local.defaultProvidedValue$runtime(
                                        Boolean.valueOf(formFactorType != FormFactorType.TV)
                                ),
                                Thread_jvmKt.rememberComposableLambda(
                                        174032069,
                                        new ErrorFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(
                                                errorFragment,
                                                5
                                        ),
                                        $composer
                                ),
                                $composer,
                                56
                        );

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }

                return unit;
            }
            // Mirrors case 3 for the second chain and continues with id 6.
            case 7: {
                ComposerImpl $composer = (ComposerImpl) o;
                int $changed = ((Number) o2).intValue();
                if (!$composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                    $composer.skipToGroupEnd();
                    return unit;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:133)");
                }

                GapKt
                        .LfvpRippleConfigurationProvider(
                                null,
                                Thread_jvmKt.rememberComposableLambda(
                                        -2068455035,
                                        new ErrorFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(
                                                errorFragment,
                                                6
                                        ),
                                        $composer
                                ),
                                $composer,
                                24576,
                                15
                        );

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }

                return unit;
            }
            // Mirrors case 4 for the second chain and continues with id 7.
            case 8: {
                ComposerImpl $composer = (ComposerImpl) o;
                int $changed = ((Number) o2).intValue();
                if (!$composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                    $composer.skipToGroupEnd();
                    return unit;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:132)");
                }

                GapKt
                        .MaterialThemeProvider(
                                Thread_jvmKt.rememberComposableLambda(
                                        -1715940143,
                                        new ErrorFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(
                                                errorFragment,
                                                7
                                        ),
                                        $composer
                                ),
                                $composer,
                                6
                        );

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }

                return unit;
            }
            // Entry of the second chain, reached with id 9. Mirrors case 0 and continues with id
            // 8.
            default: {
                ComposerImpl $composer = (ComposerImpl) o;
                int $changed = ((Number) o2).intValue();
                if (!$composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                    $composer.skipToGroupEnd();
                    return unit;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:131)");
                }

                ContrastColorProviderKt
                        .LfvpContrastColorProvider(
                                ContrastColorProviderKt
                                        .defaultContrastProvider(
                                                LfvpStyleDictionaryKt
                                                        .getLfvpStyleDictionary($composer)
                                        ),
                                Thread_jvmKt.rememberComposableLambda(
                                        -1471524711,
                                        new ErrorFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(
                                                errorFragment,
                                                8
                                        ),
                                        $composer
                                ),
                                $composer,
                                48
                        );

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }

                return unit;
            }
        }
    }

    public ErrorFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(ErrorFragment errorFragment, int classId) {
        this.classId = classId;
        this.errorFragment = errorFragment;
    }

}
