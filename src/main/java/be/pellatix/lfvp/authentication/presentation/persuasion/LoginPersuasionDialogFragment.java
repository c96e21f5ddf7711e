package be.pellatix.lfvp.authentication.presentation.persuasion;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.material3.ButtonKt$Button$2$1;
import androidx.compose.material3.TooltipKt$TooltipBox$3;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.text.font.AndroidFontLoader;
import androidx.fragment.app.FragmentActivity;
import androidx.room.concurrent.CloseBarrier;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.common.FormFactorType;
import be.pellatix.lfvp.common.presentation.FullscreenDialogFragment;
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView;

/**
 * Full-screen dialog whose whole UI is a Compose tree. The kind of view it returns depends on the
 * form factor.
 */
public final class LoginPersuasionDialogFragment extends FullscreenDialogFragment {
	public final AndroidFontLoader resourceProvider;
	public final CloseBarrier authenticationNavigator;

	public LoginPersuasionDialogFragment(AndroidFontLoader resourceProvider, CloseBarrier authenticationNavigator) {
		this.resourceProvider = resourceProvider;
		this.authenticationNavigator = authenticationNavigator;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// requireContext throws when the fragment is not attached, so a view is built only while
		// attached.
		Context context = this.requireContext();
		// TV first, then tablets by smallest screen width, otherwise phone
		FormFactorType formFactor = context.getResources().getBoolean(R.bool.is_tv) ? FormFactorType.TV
				: context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? FormFactorType.TABLET_SW600
				: FormFactorType.PHONE;
		// A device with is_tv set counts as TV even at 600dp or more. Without is_tv, a smallest
		// width of 599dp gives PHONE and 600dp gives TABLET_SW600, and both take the non-TV
		// branch.
		if (formFactor == FormFactorType.TV) {
			FocusBlockingComposeView view = new FocusBlockingComposeView(context, new int[]{130, 33});
			TooltipKt$TooltipBox$3 tooltipLambda = new TooltipKt$TooltipBox$3(this, view, this, 4);
			view.setContent(new ComposableLambdaImpl(47247849, true, tooltipLambda));
			return view;
		} else {
			ComposeView view = new ComposeView(context);
			// Only the non-TV path needs the activity. requireActivity throws if the fragment is
			// detached.
			FragmentActivity activity = this.requireActivity();
			ButtonKt$Button$2$1 buttonLambda = new ButtonKt$Button$2$1(11, activity, this);
			view.setContent(new ComposableLambdaImpl(2057302606, true, buttonLambda));
			return view;
		}
	}
}
