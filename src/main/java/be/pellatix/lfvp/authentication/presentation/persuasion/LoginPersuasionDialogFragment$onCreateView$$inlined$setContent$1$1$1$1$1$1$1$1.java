package be.pellatix.lfvp.authentication.presentation.persuasion;

import android.content.Context;

import androidx.compose.material.InteractiveComponentSizeKt;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Thread_jvmKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.common.FormFactorType;
import be.pellatix.lfvp.designsystem.BadgeKt;
import be.pellatix.lfvp.designsystem.ContrastColorProviderKt;
import be.pellatix.lfvp.designsystem.GapKt;
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryKt;
import be.pellatix.lfvp.designsystem.ModalsKt$ModalBody$1$1$1$1;
import be.pellatix.lfvp.download.presentation.DownloadsFragment$onViewCreated$1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * One Function2 holds every inner composable layer, and classId picks the body. There are two
 * parallel chains. In the first, 0→4→3→2→1, case 0 ends up in case 1. In the second,
 * default→8→7→6→5, default ends up in case 5. Each chain nests contrast colour, Material theme,
 * ripple configuration and minimum touch-target enforcement, then the modal dialog. Any id outside
 * 0–8 runs the default body.
 */
public final class LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1 implements Function2 {
	// Selects which composable body this instance runs
	public final int classId;
	public final LoginPersuasionDialogFragment dialogFragment;

	public LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(LoginPersuasionDialogFragment fragment, int classId) {
		this.classId = classId;
		this.dialogFragment = fragment;
	}

	@Override
	public final Object invoke(Object composerObject, Object changedObject) {
		// The same fragment is handed to every nested layer, so all of them drive one dialog
		// instance.
		LoginPersuasionDialogFragment fragment = this.dialogFragment;
		Unit unit = Unit.INSTANCE;
		switch (this.classId) {
			case 0: {
				ComposerImpl composer = (ComposerImpl) composerObject;
				int changed = ((Number) changedObject).intValue();
				// When the low two bits of changed equal 2 and the composer allows it,
				// skipToGroupEnd keeps the previous output instead of rebuilding the layers below.
				if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
					// Start and end are guarded by the same flag check, so each traced start gets
					// exactly one end within this call.
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:131)");
					}
					// Continues the first chain at classId 4. This id must match the case below,
					// or a layer is skipped or repeated.
					ComposableLambdaImpl lambda2Composable = Thread_jvmKt.rememberComposableLambda(-1471524711, new LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(fragment, 4), composer);
					// The dictionary comes from getLfvpStyleDictionary on the current composer.
					// This layer therefore has to stay nested inside the
					// LfvpStyleDictionaryProvider of the enclosing class.
					ContrastColorProviderKt.LfvpContrastColorProvider(ContrastColorProviderKt.defaultContrastProvider(LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer)), lambda2Composable, composer, 48);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
			case 1: {
				ComposerImpl composer = (ComposerImpl) composerObject;
				int changed = ((Number) changedObject).intValue();
				if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:137)");
					}
					// The replace group opened here is closed by composer.end(false) below. Both
					// remembered slots live inside it and must stay between the two calls.
					composer.startReplaceGroup(-823627508);
					// A remembered callback is rebuilt only when the fragment instance differs
					// from the last composition or the slot is still empty. Otherwise the same
					// object is reused, so the dialog receives stable callbacks.
					boolean changedInstance = composer.changedInstance(fragment);
					Object rememberedValue = composer.rememberedValue();
					NeverEqualPolicy empty = Composer$Companion.Empty;
					if (changedInstance || rememberedValue == empty) {
						rememberedValue = new DownloadsFragment$onViewCreated$1(fragment);
						composer.updateRememberedValue(rememberedValue);
					}
					Function0 function0 = (Function0) rememberedValue;
					// Slots are matched by position. The second read must keep following the
					// first, or each callback would be handed the other's slot.
					changedInstance = composer.changedInstance(fragment);
					rememberedValue = composer.rememberedValue();
					if (changedInstance || rememberedValue == empty) {
						rememberedValue = new ModalsKt$ModalBody$1$1$1$1(3, fragment);
						composer.updateRememberedValue(rememberedValue);
					}
					BadgeKt.TransparentModalDialog(null, function0, null, (Function1) rememberedValue, composer, 0, 5);
					composer.end(false);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
			case 2: {
				ComposerImpl composer = (ComposerImpl) composerObject;
				int changed = ((Number) changedObject).intValue();
				if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:134)");
					}
					// Recomputes the form factor from the composition's context by the fragment's
					// rule: is_tv first, then a smallest width of 600dp or more, otherwise phone.
					Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
					boolean isTv = (context.getResources().getBoolean(R.bool.is_tv) ? FormFactorType.TV
							: context.getResources().getConfiguration().smallestScreenWidthDp >= 600
							? FormFactorType.TABLET_SW600 : FormFactorType.PHONE) == FormFactorType.TV;
					LoginPersuasionDialogFragment dialogFragment = fragment;
					// Minimum touch target size is only enforced off TV
					boolean enforceMinimumSize = !isTv;
					StaticProvidableCompositionLocal local = InteractiveComponentSizeKt.LocalMinimumInteractiveComponentEnforcement;
					LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1 function = new LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(dialogFragment, 1);
					// The provided value applies only to the modal that case 1 builds inside it.
					Updater.CompositionLocalProvider(local.defaultProvidedValue$runtime(Boolean.valueOf(enforceMinimumSize)), Thread_jvmKt.rememberComposableLambda(174032069, function, composer), composer, 56);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
			case 3: {
				ComposerImpl composer = (ComposerImpl) composerObject;
				int changed = ((Number) changedObject).intValue();
				if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:133)");
					}
					// Continues the first chain at case 2, the layer that sets touch-target
					// enforcement.
					LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1 function2 = new LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(fragment, 2);
					GapKt.LfvpRippleConfigurationProvider(null, Thread_jvmKt.rememberComposableLambda(-2068455035, function2, composer), composer, 24576, 15);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
			case 4: {
				ComposerImpl composer = (ComposerImpl) composerObject;
				int changed = ((Number) changedObject).intValue();
				if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:132)");
					}
					LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1 function3 = new LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(fragment, 3);
					// Material theme wraps ripple configuration, so the ripple layer and the
					// dialog both sit inside the theme.
					GapKt.MaterialThemeProvider(Thread_jvmKt.rememberComposableLambda(-1715940143, function3, composer), composer, 6);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
			case 5: {
				ComposerImpl composer = (ComposerImpl) composerObject;
				int changed = ((Number) changedObject).intValue();
				if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:137)");
					}
					// Same body as case 1, reached from the second chain. Keep the two copies
					// identical, slot order included.
					composer.startReplaceGroup(-823627508);
					boolean changedInstance = composer.changedInstance(fragment);
					Object rememberedValue = composer.rememberedValue();
					NeverEqualPolicy empty = Composer$Companion.Empty;
					if (changedInstance || rememberedValue == empty) {
						rememberedValue = new DownloadsFragment$onViewCreated$1(fragment);
						composer.updateRememberedValue(rememberedValue);
					}
					Function0 function0 = (Function0) rememberedValue;
					changedInstance = composer.changedInstance(fragment);
					rememberedValue = composer.rememberedValue();
					if (changedInstance || rememberedValue == empty) {
						rememberedValue = new ModalsKt$ModalBody$1$1$1$1(3, fragment);
						composer.updateRememberedValue(rememberedValue);
					}
					BadgeKt.TransparentModalDialog(null, function0, null, (Function1) rememberedValue, composer, 0, 5);
					composer.end(false);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
			case 6: {
				ComposerImpl composer = (ComposerImpl) composerObject;
				int changed = ((Number) changedObject).intValue();
				if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:134)");
					}
					// Same as case 2, but it leads to case 5 so that the second chain keeps its
					// own ids.
					Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
					boolean isTv = (context.getResources().getBoolean(R.bool.is_tv) ? FormFactorType.TV
							: context.getResources().getConfiguration().smallestScreenWidthDp >= 600
							? FormFactorType.TABLET_SW600 : FormFactorType.PHONE) == FormFactorType.TV;
					LoginPersuasionDialogFragment dialogFragment = fragment;
					// Minimum touch target size is only enforced off TV
					boolean enforceMinimumSize = !isTv;
					StaticProvidableCompositionLocal local = InteractiveComponentSizeKt.LocalMinimumInteractiveComponentEnforcement;
					LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1 function = new LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(dialogFragment, 5);
					Updater.CompositionLocalProvider(local.defaultProvidedValue$runtime(Boolean.valueOf(enforceMinimumSize)), Thread_jvmKt.rememberComposableLambda(174032069, function, composer), composer, 56);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
			case 7: {
				ComposerImpl composer = (ComposerImpl) composerObject;
				int changed = ((Number) changedObject).intValue();
				if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:133)");
					}
					// Continues the second chain at case 6.
					LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1 function2 = new LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(fragment, 6);
					GapKt.LfvpRippleConfigurationProvider(null, Thread_jvmKt.rememberComposableLambda(-2068455035, function2, composer), composer, 24576, 15);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
			case 8: {
				ComposerImpl composer = (ComposerImpl) composerObject;
				int changed = ((Number) changedObject).intValue();
				if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:132)");
					}
					// Continues the second chain at case 7.
					LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1 function3 = new LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(fragment, 7);
					GapKt.MaterialThemeProvider(Thread_jvmKt.rememberComposableLambda(-1715940143, function3, composer), composer, 6);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
			// Reached with classId 9 from the enclosing class, or with any id not listed. It
			// starts the second chain at case 8.
			default: {
				ComposerImpl composer = (ComposerImpl) composerObject;
				int changed = ((Number) changedObject).intValue();
				if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:131)");
					}
					ComposableLambdaImpl function4 = Thread_jvmKt.rememberComposableLambda(-1471524711, new LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(fragment, 8), composer);
					ContrastColorProviderKt.LfvpContrastColorProvider(ContrastColorProviderKt.defaultContrastProvider(LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer)), function4, composer, 48);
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
