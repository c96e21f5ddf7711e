package be.pellatix.lfvp.authentication.presentation.persuasion;

import android.content.Context;

import androidx.compose.material.InteractiveComponentSizeKt;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.Thread_jvmKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.common.FormFactorType;
import be.pellatix.lfvp.designsystem.BadgeKt;
import be.pellatix.lfvp.designsystem.ContrastColorProviderKt;
import be.pellatix.lfvp.designsystem.GapKt;
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryKt;
import be.pellatix.lfvp.designsystem.ModalsKt$ModalBody$1$1$1$1;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Innermost provider levels (contrast, theme, ripple, interactive size) around the transparent modal.
 * The class id selects which nesting level this instance renders.
 */
public final class LoginPersuasionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1 implements Function2 {
    /**
     * Selects the level. Ids 0, 4, 3, 2, 1 nest in that order: contrast, theme, ripple,
     * interactive size, modal. Ids 9 (default), 8, 7, 6, 5 form an identical second chain. Any id
     * outside 0 to 8 renders the contrast level of the second chain, so edits to one chain must be
     * repeated in the other.
     */
    public final int classId;
    public final LoginPersuasionFragment this$0;

    public LoginPersuasionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(LoginPersuasionFragment fragment,
            int classId) {
        this.classId = classId;
        this$0 = fragment;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int id = classId;
        Unit unit = Unit.INSTANCE;
        LoginPersuasionFragment fragment = this$0;
        switch (id) {
            case 0:
                {
                    ComposerImpl composer = (ComposerImpl) composerObject;
                    int changed = ((Number) changedObject).intValue();
                    // Only the low two bits of changed decide skipping here. With changed = 2, (2
                    // & 3) == 2, so the composer may skip the body. With changed = 3, 3 & 3 = 3,
                    // so the body always runs.
                    if (composer.shouldExecute(1 & changed, (changed & 3) != 2)) {
                        // Trace start and end are paired per branch. A start without its end would
                        // leave the trace section open.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:131)");
                        }
                        // Runs inside LfvpStyleDictionaryProvider, one level out, and passes id 4
                        // so the theme level nests inside the contrast provider.
                        ContrastColorProviderKt.LfvpContrastColorProvider(ContrastColorProviderKt.defaultContrastProvider(LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer)),
                                Thread_jvmKt.rememberComposableLambda(-1471524711,
                                new LoginPersuasionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(fragment,
                                4), composer), composer, 48);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        // Skipped: the composer keeps what this group produced last time instead
                        // of re-running it.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    ComposerImpl composer = (ComposerImpl) composerObject;
                    int changed = ((Number) changedObject).intValue();
                    if (composer.shouldExecute(1 & changed, (changed & 3) != 2)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:137)");
                        }
                        // startReplaceGroup and end(false) must stay paired. A return or throw
                        // between them would leave the composer's groups unbalanced.
                        composer.startReplaceGroup(1697776181);
                        // The callback is rebuilt only when the fragment instance differs from the
                        // last composition or nothing has been remembered yet (Empty). Plain
                        // recompositions therefore hand the modal the same Function1 instance.
                        boolean changedInstance = composer.changedInstance(fragment);
                        Object remembered = composer.rememberedValue();
                        if (changedInstance || remembered == Composer$Companion.Empty) {
                            remembered = new ModalsKt$ModalBody$1$1$1$1(4, fragment);
                            composer.updateRememberedValue(remembered);
                        }
                        // Leaf of the first chain. The three leading arguments are null, and only
                        // the remembered callback is supplied.
                        BadgeKt.TransparentModal(null, null, null, (Function1) remembered, composer, 48, 5);
                        composer.end(false);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 2:
                {
                    ComposerImpl composer = (ComposerImpl) composerObject;
                    int changed = ((Number) changedObject).intValue();
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:134)");
                        }
                        StaticProvidableCompositionLocal enforcementLocal = InteractiveComponentSizeKt.LocalMinimumInteractiveComponentEnforcement;
                        // The context comes from LocalContext at composition time, not from the
                        // fragment. The TV check therefore follows the context the composition
                        // provides.
                        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
                        // minimum touch target size is enforced everywhere except on TV
                        Updater.CompositionLocalProvider(enforcementLocal.defaultProvidedValue$runtime(Boolean.valueOf(!((context.getResources()
                                .getBoolean(R.bool.is_tv) ? FormFactorType.TV
                                : context.getResources().getConfiguration().smallestScreenWidthDp >= 600
                                ? FormFactorType.TABLET_SW600 : FormFactorType.PHONE) == FormFactorType.TV))),
                                Thread_jvmKt.rememberComposableLambda(174032069,
                                new LoginPersuasionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(fragment,
                                1), composer), composer, 56);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 3:
                {
                    ComposerImpl composer = (ComposerImpl) composerObject;
                    int changed = ((Number) changedObject).intValue();
                    if (composer.shouldExecute(1 & changed, (changed & 3) != 2)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:133)");
                        }
                        // Passes id 2 so the interactive size level is composed inside the ripple
                        // configuration.
                        GapKt.LfvpRippleConfigurationProvider(null,
                                Thread_jvmKt.rememberComposableLambda(-2068455035,
                                new LoginPersuasionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(fragment,
                                2), composer), composer, 24576, 15);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 4:
                {
                    ComposerImpl composer = (ComposerImpl) composerObject;
                    int changed = ((Number) changedObject).intValue();
                    if (composer.shouldExecute(1 & changed, (changed & 3) != 2)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:132)");
                        }
                        // Passes id 3 so the ripple level is composed inside the material theme.
                        GapKt.MaterialThemeProvider(Thread_jvmKt.rememberComposableLambda(-1715940143,
                                new LoginPersuasionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(fragment,
                                3), composer), composer, 6);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 5:
                {
                    ComposerImpl composer = (ComposerImpl) composerObject;
                    int changed = ((Number) changedObject).intValue();
                    if (composer.shouldExecute(1 & changed, (changed & 3) != 2)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:137)");
                        }
                        // Same remember rule as case 1: a new callback only for a different
                        // fragment instance or an empty slot. This is the leaf of the second
                        // chain.
                        composer.startReplaceGroup(1697776181);
                        boolean changedInstance = composer.changedInstance(fragment);
                        Object remembered = composer.rememberedValue();
                        if (changedInstance || remembered == Composer$Companion.Empty) {
                            remembered = new ModalsKt$ModalBody$1$1$1$1(4, fragment);
                            composer.updateRememberedValue(remembered);
                        }
                        BadgeKt.TransparentModal(null, null, null, (Function1) remembered, composer, 48, 5);
                        composer.end(false);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 6:
                {
                    ComposerImpl composer = (ComposerImpl) composerObject;
                    int changed = ((Number) changedObject).intValue();
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:134)");
                        }
                        // Second-chain counterpart of case 2. It passes 5 instead of 1 but
                        // provides the same value: false on TV, true on phones and tablets of any
                        // width.
                        StaticProvidableCompositionLocal enforcementLocal = InteractiveComponentSizeKt.LocalMinimumInteractiveComponentEnforcement;
                        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
                        // minimum touch target size is enforced everywhere except on TV
                        Updater.CompositionLocalProvider(enforcementLocal.defaultProvidedValue$runtime(Boolean.valueOf(!((context.getResources()
                                .getBoolean(R.bool.is_tv) ? FormFactorType.TV
                                : context.getResources().getConfiguration().smallestScreenWidthDp >= 600
                                ? FormFactorType.TABLET_SW600 : FormFactorType.PHONE) == FormFactorType.TV))),
                                Thread_jvmKt.rememberComposableLambda(174032069,
                                new LoginPersuasionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(fragment,
                                5), composer), composer, 56);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 7:
                {
                    ComposerImpl composer = (ComposerImpl) composerObject;
                    int changed = ((Number) changedObject).intValue();
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:133)");
                        }
                        // Second-chain ripple level; id 6 is the interactive size level below it.
                        GapKt.LfvpRippleConfigurationProvider(null,
                                Thread_jvmKt.rememberComposableLambda(-2068455035,
                                new LoginPersuasionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(fragment,
                                6), composer), composer, 24576, 15);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 8:
                {
                    ComposerImpl composer = (ComposerImpl) composerObject;
                    int changed = ((Number) changedObject).intValue();
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:132)");
                        }
                        // Second-chain theme level; id 7 is the ripple level below it.
                        GapKt.MaterialThemeProvider(Thread_jvmKt.rememberComposableLambda(-1715940143,
                                new LoginPersuasionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(fragment,
                                7), composer), composer, 6);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    ComposerImpl composer = (ComposerImpl) composerObject;
                    int changed = ((Number) changedObject).intValue();
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:131)");
                        }
                        // Reached for 9 and any other id not matched above. It starts the second
                        // chain with id 8.
                        ContrastColorProviderKt.LfvpContrastColorProvider(ContrastColorProviderKt.defaultContrastProvider(LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer)),
                                Thread_jvmKt.rememberComposableLambda(-1471524711,
                                new LoginPersuasionFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(fragment,
                                8), composer), composer, 48);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
