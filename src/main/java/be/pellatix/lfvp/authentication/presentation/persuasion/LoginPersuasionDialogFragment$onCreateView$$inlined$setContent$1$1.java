package be.pellatix.lfvp.authentication.presentation.persuasion;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.Thread_jvmKt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import be.pellatix.lfvp.designsystem.CurrentFragmentProviderKt;
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary;
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Outermost layer of the Compose tree. It wraps everything in LfvpCurrentFragmentProvider for
 * activity. classId 0 starts the chain through cases 0 and 1 of the next class. Any other id
 * starts the chain through that class's default body and case 2.
 */
public final class LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1 implements Function2 {
	// Selects which composable body this instance runs
	public final int classId;
	/**
	 * Only this layer uses activity. The remaining fields are forwarded inward.
	 */
	public final FragmentActivity activity;
	public final DesignSystemResProvider resProvider;
	public final LiveData blurredBitmap;
	public final LfvpStyleDictionary lfvpStyleDictionary;
	public final LoginPersuasionDialogFragment dialogFragment;

	public LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1(FragmentActivity activity, DesignSystemResProvider provider, LiveData data, LfvpStyleDictionary dictionary, LoginPersuasionDialogFragment fragment, int classId) {
		this.classId = classId;
		this.activity = activity;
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
						ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous> (composeExt.kt:125)");
					}
					LoginPersuasionDialogFragment fragment = this.dialogFragment;
					LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1 function0 = new LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1(resProvider, blurredBitmap, lfvpStyleDictionary, fragment, 0);
					// Every provider below runs inside the current-fragment provider, so that
					// provider is set up first.
					CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(activity, Thread_jvmKt.rememberComposableLambda(1262800343, function0, composer), composer, 48);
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
						ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous> (composeExt.kt:125)");
					}
					LoginPersuasionDialogFragment fragment = this.dialogFragment;
					// Id 3 is not a case of the next class and so selects its default body.
					LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1 function0 = new LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$1$1$1(resProvider, blurredBitmap, lfvpStyleDictionary, fragment, 3);
					CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(activity, Thread_jvmKt.rememberComposableLambda(1262800343, function0, composer), composer, 48);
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
