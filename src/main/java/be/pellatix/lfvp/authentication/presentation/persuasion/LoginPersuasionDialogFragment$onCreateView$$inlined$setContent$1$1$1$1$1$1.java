package be.pellatix.lfvp.authentication.presentation.persuasion;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Thread_jvmKt;

import be.pellatix.lfvp.designsystem.FormFactorAwareKt;
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary;
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Middle layers of the provider chain. Case 0 wraps FormFactorProvider and hands off to case 1.
 * Case 1 sets the style dictionary and enters the inner class at classId 0. The default body and
 * case 2 form the same pair for the second chain, which enters the inner class at classId 9.
 */
public final class LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1 implements Function2 {
	// Selects which composable body this instance runs
	public final int classId;
	public final LfvpStyleDictionary lfvpStyleDictionary;
	public final LoginPersuasionDialogFragment dialogFragment;

	public LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1(LfvpStyleDictionary dictionary, LoginPersuasionDialogFragment fragment, int classId) {
		this.classId = classId;
		this.lfvpStyleDictionary = dictionary;
		this.dialogFragment = fragment;
	}

	@Override
	public final Object invoke(Object composerObject, Object changedObject) {
		switch (this.classId) {
			case 0: {
				ComposerImpl composer = (ComposerImpl) composerObject;
				int changed = ((Number) changedObject).intValue();
				if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:129)");
					}
					LoginPersuasionDialogFragment dialogFragment = this.dialogFragment;
					LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1 function2 = new LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1(this.lfvpStyleDictionary, dialogFragment, 1);
					// The form-factor provider encloses the style-dictionary layer, so everything
					// below sits inside both.
					FormFactorAwareKt.FormFactorProvider(Thread_jvmKt.rememberComposableLambda(826394495, function2, composer), composer, 6);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				} else {
					composer.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			case 1: {
				ComposerImpl composer = (ComposerImpl) composerObject;
				int changed = ((Number) changedObject).intValue();
				if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:130)");
					}
					LfvpStyleDictionary dictionary = lfvpStyleDictionary;
					LoginPersuasionDialogFragment dialogFragment = this.dialogFragment;
					// classId 0 must match the case 0 body of the inner class that starts the
					// first chain.
					ComposableLambdaImpl function = Thread_jvmKt.rememberComposableLambda(-564908633, new LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(dialogFragment, 0), composer);
					// Everything under this call is built against this dictionary, including the
					// contrast-colour layer of the inner class.
					LfvpStyleDictionaryKt.LfvpStyleDictionaryProvider(dictionary, function, composer, 48);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				} else {
					composer.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			case 2: {
				ComposerImpl composer = (ComposerImpl) composerObject;
				int changed = ((Number) changedObject).intValue();
				if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:130)");
					}
					LfvpStyleDictionary dictionary = lfvpStyleDictionary;
					LoginPersuasionDialogFragment dialogFragment = this.dialogFragment;
					// The inner class has no case 9, so this id falls to its default body, which
					// starts the second chain.
					ComposableLambdaImpl function = Thread_jvmKt.rememberComposableLambda(-564908633, new LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1$1$1(dialogFragment, 9), composer);
					LfvpStyleDictionaryKt.LfvpStyleDictionaryProvider(dictionary, function, composer, 48);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				} else {
					composer.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			// Reached with classId 3 from the enclosing class. It continues to case 2 rather than
			// case 1, which keeps the second chain separate.
			default: {
				ComposerImpl composer = (ComposerImpl) composerObject;
				int changed = ((Number) changedObject).intValue();
				if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:129)");
					}
					LoginPersuasionDialogFragment dialogFragment = this.dialogFragment;
					LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1 function2 = new LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1(this.lfvpStyleDictionary, dialogFragment, 2);
					FormFactorAwareKt.FormFactorProvider(Thread_jvmKt.rememberComposableLambda(826394495, function2, composer), composer, 6);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				} else {
					composer.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
		}
	}
}
