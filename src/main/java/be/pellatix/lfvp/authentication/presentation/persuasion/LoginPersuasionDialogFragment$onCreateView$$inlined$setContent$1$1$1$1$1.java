package be.pellatix.lfvp.authentication.presentation.persuasion;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.Thread_jvmKt;
import androidx.lifecycle.LiveData;

import be.pellatix.lfvp.designsystem.BlurredBitmapProviderKt;
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Wraps the rest of the tree in LfvpLocalBlurredBitmapProvider, fed by the blurredBitmap LiveData.
 * Case 0 continues to id 0 of the next class and the default body to id 3. The two branches differ
 * only in that id.
 */
public final class LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1 implements Function2 {
	// Selects which composable body this instance runs
	public final int classId;
	public final LiveData blurredBitmap;
	public final LfvpStyleDictionary lfvpStyleDictionary;
	public final LoginPersuasionDialogFragment dialogFragment;

	public LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1(LiveData data, LfvpStyleDictionary dictionary, LoginPersuasionDialogFragment fragment, int classId) {
		this.classId = classId;
		this.blurredBitmap = data;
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
						ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:128)");
					}
					LiveData blurredBitmap = this.blurredBitmap;
					LfvpStyleDictionary dictionary = lfvpStyleDictionary;
					LoginPersuasionDialogFragment dialogFragment = this.dialogFragment;
					LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1 function = new LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1(dictionary, dialogFragment, 0);
					// The LiveData goes only to the provider. The dictionary and the fragment are
					// just forwarded to the next layer.
					BlurredBitmapProviderKt.LfvpLocalBlurredBitmapProvider(blurredBitmap, Thread_jvmKt.rememberComposableLambda(-618714768, function, composer), composer, 48);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				} else {
					composer.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			// Reached with classId 1 from the enclosing class.
			default: {
				ComposerImpl composer = (ComposerImpl) composerObject;
				int changed = ((Number) changedObject).intValue();
				if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:128)");
					}
					LiveData blurredBitmap = this.blurredBitmap;
					LfvpStyleDictionary dictionary = lfvpStyleDictionary;
					LoginPersuasionDialogFragment dialogFragment = this.dialogFragment;
					// Id 3 selects the default body of the next class, which starts the second
					// chain.
					LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1 function = new LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1$1(dictionary, dialogFragment, 3);
					BlurredBitmapProviderKt.LfvpLocalBlurredBitmapProvider(blurredBitmap, Thread_jvmKt.rememberComposableLambda(-618714768, function, composer), composer, 48);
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
