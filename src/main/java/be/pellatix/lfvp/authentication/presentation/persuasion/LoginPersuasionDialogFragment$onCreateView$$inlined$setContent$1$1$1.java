package be.pellatix.lfvp.authentication.presentation.persuasion;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Thread_jvmKt;
import androidx.lifecycle.LiveData;

import be.pellatix.lfvp.designsystem.LfvpStyleDictionary;
import be.pellatix.lfvp.designsystem.LocalLfvpResProviderKt;
import be.pellatix.lfvp.designsystem.WindowInfoProviderKt;
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The two outer layers. Case 0 wraps LfvpWindowInformationProvider and continues to case 1. Case 1
 * wraps LfvpLocalLfvpResProvider around the blurred-bitmap layer. The default body, reached with
 * any id other than 0–2, and case 2 repeat this pair for the second chain.
 */
public final class LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1 implements Function2 {
	// Selects which composable body this instance runs
	public final int classId;
	/**
	 * These four references are carried down unchanged. Every nested instance receives the same
	 * objects, not copies made here.
	 */
	public final DesignSystemResProvider resProvider;
	public final LiveData blurredBitmap;
	public final LfvpStyleDictionary lfvpStyleDictionary;
	public final LoginPersuasionDialogFragment dialogFragment;

	public LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1(DesignSystemResProvider provider, LiveData data, LfvpStyleDictionary dictionary, LoginPersuasionDialogFragment fragment, int classId) {
		this.classId = classId;
		this.resProvider = provider;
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
						ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous> (composeExt.kt:126)");
					}
					LoginPersuasionDialogFragment fragment = this.dialogFragment;
					LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1 function = new LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1(resProvider, blurredBitmap, lfvpStyleDictionary, fragment, 1);
					// Window information is provided outside the resource provider. The resource
					// layer and everything under it therefore sit inside it.
					WindowInfoProviderKt.LfvpWindowInformationProvider(Thread_jvmKt.rememberComposableLambda(2117863685, function, composer), composer, 6);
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
						ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:127)");
					}
					LoginPersuasionDialogFragment fragment = this.dialogFragment;
					LiveData bitmapLiveData = this.blurredBitmap;
					LfvpStyleDictionary lfvpStyleDictionary = this.lfvpStyleDictionary;
					LoginPersuasionDialogFragment dialogFragment = fragment;
					// The next layer takes only the bitmap, the dictionary and the fragment.
					// resProvider goes no further than this layer.
					LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1 function0 = new LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1(bitmapLiveData, lfvpStyleDictionary, dialogFragment, 0);
					DesignSystemResProvider provider = resProvider;
					ComposableLambdaImpl function = Thread_jvmKt.rememberComposableLambda(-1556722575, function0, composer);
					// The provider is applied here, around the blurred-bitmap layer built above.
					LocalLfvpResProviderKt.LfvpLocalLfvpResProvider(provider, function, composer, 48);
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
						ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:127)");
					}
					LoginPersuasionDialogFragment fragment = this.dialogFragment;
					LiveData bitmapLiveData = this.blurredBitmap;
					LfvpStyleDictionary lfvpStyleDictionary = this.lfvpStyleDictionary;
					LoginPersuasionDialogFragment dialogFragment = fragment;
					// Id 1 sends the second chain to the default body of the next class.
					LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1 function0 = new LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1$1$1(bitmapLiveData, lfvpStyleDictionary, dialogFragment, 1);
					DesignSystemResProvider provider = resProvider;
					ComposableLambdaImpl function = Thread_jvmKt.rememberComposableLambda(-1556722575, function0, composer);
					LocalLfvpResProviderKt.LfvpLocalLfvpResProvider(provider, function, composer, 48);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				} else {
					composer.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			default: {
				ComposerImpl composer = (ComposerImpl) composerObject;
				int changed = ((Number) changedObject).intValue();
				if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous> (composeExt.kt:126)");
					}
					LoginPersuasionDialogFragment fragment = this.dialogFragment;
					// Continues with id 2 so the second chain stays apart from cases 0 and 1.
					LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1 function = new LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1(resProvider, blurredBitmap, lfvpStyleDictionary, fragment, 2);
					WindowInfoProviderKt.LfvpWindowInformationProvider(Thread_jvmKt.rememberComposableLambda(2117863685, function, composer), composer, 6);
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
