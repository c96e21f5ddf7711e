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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.room.concurrent.CloseBarrier;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.common.FormFactorType;
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView;

/**
 * Fragment whose whole UI is Compose. Both dependencies come through the constructor. The default
 * fragment factory needs a no-argument constructor, so recreation must go through a factory that
 * supplies them.
 */
public final class LoginPersuasionFragment extends Fragment {
    public final AndroidFontLoader resourceProvider;
    public final CloseBarrier authenticationNavigator;

    public LoginPersuasionFragment(AndroidFontLoader androidFontLoader, CloseBarrier closeBarrier) {
        this.resourceProvider = androidFontLoader;
        this.authenticationNavigator = closeBarrier;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // The is_tv resource wins over screen width. Otherwise a smallestScreenWidthDp of 600 or
        // more counts as a tablet (600 gives TABLET_SW600, 599 gives PHONE). Only the TV result
        // changes the branch below, so phone and tablet share one path.
        Context context = requireContext();
        // TV gets a focus-blocking compose view, phones and tablets a plain one
        if ((context.getResources().getBoolean(R.bool.is_tv) ? FormFactorType.TV
                : context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? FormFactorType.TABLET_SW600
                : FormFactorType.PHONE) == FormFactorType.TV) {
            FocusBlockingComposeView composeView = new FocusBlockingComposeView(context, new int[]{130, 33});
            TooltipKt$TooltipBox$3 content = new TooltipKt$TooltipBox$3(this, composeView, this, 5);
            composeView.setContent(new ComposableLambdaImpl(47247849, true, content));
            return composeView;
        }
        // Only the non-TV path needs the host activity. requireActivity, like requireContext
        // above, throws if the fragment is not attached.
        ComposeView composeView = new ComposeView(context);
        FragmentActivity activity = requireActivity();
        ButtonKt$Button$2$1 content = new ButtonKt$Button$2$1(12, activity, this);
        composeView.setContent(new ComposableLambdaImpl(2057302606, true, content));
        return composeView;
    }
}
