package be.pellatix.lfvp.errorhandling.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.material3.ButtonKt$Button$2$1;
import androidx.compose.material3.TooltipKt$TooltipBox$3;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.common.FormFactorType;
import be.pellatix.lfvp.common.PreventBackPress;
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView;
import be.pellatix.lfvp.errorhandling.ErrorRoute;
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData;
import be.pellatix.lfvp.settings.SettingsFragment$$ExternalSyntheticLambda0;

import kotlin.SynchronizedLazyImpl;

import okhttp3.internal.cache.CacheStrategy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shows ErrorDialog for the ErrorRoute it receives. Its only constructor takes an argument, so the
 * default FragmentFactory cannot recreate it; ErrorFragment$Factory must do so.
 */
public final class ErrorFragment extends Fragment {

    // Holds the ErrorRoute passed to this fragment
    public final SynchronizedLazyImpl argsDelegate;

    public final CacheStrategy errorRemoteActionNavigator;

    public ErrorFragment(CacheStrategy errorRemoteActionNavigator) {
        super();
        this.errorRemoteActionNavigator = errorRemoteActionNavigator;
        // The route is computed on the first getValue and then cached. SynchronizedLazyImpl locks
        // that first computation, so concurrent first reads still compute it once.
        this.argsDelegate = new SynchronizedLazyImpl(new SettingsFragment$$ExternalSyntheticLambda0(6, this));
    }

    public final ErrorViewData getErrorModel() {
        // Throws ClassCastException if the lazy value is not an ErrorRoute.
        ErrorRoute route = (ErrorRoute) this.argsDelegate.getValue();
        return route.getData();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnBackPressedDispatcher onBackPressedDispatcher =
                requireActivity()
                        .getOnBackPressedDispatcher();
        // With this fragment as lifecycle owner, the callback is active only while the fragment is
        // started and is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(this, PreventBackPress.INSTANCE);
    }

    @NotNull
    @Override
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = this.requireContext();
        // is_tv wins over width. Example: smallestScreenWidthDp 600 gives TABLET_SW600 and 599
        // gives PHONE. The composition repeats this rule, so keep both in step.
        FormFactorType formFactorType = context.getResources().getBoolean(R.bool.is_tv) ? FormFactorType.TV
                : context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? FormFactorType.TABLET_SW600
                : FormFactorType.PHONE;
        View root;
        if (formFactorType == FormFactorType.TV) {
            // On TV the compose view must not take focus on its own
            FocusBlockingComposeView composeView = new FocusBlockingComposeView(context, new int[]{130, 33});
            TooltipKt$TooltipBox$3 content = new TooltipKt$TooltipBox$3(this, composeView, this, 10);
            composeView.setContent(new ComposableLambdaImpl(47247849, true, content));
            root = composeView;
        } else {
            ComposeView composeView = new ComposeView(context);
            // Throws IllegalStateException when the fragment is not attached to an activity.
            final FragmentActivity activity = requireActivity();
            ButtonKt$Button$2$1 content = new ButtonKt$Button$2$1(17, activity, this);
            composeView.setContent(new ComposableLambdaImpl(2057302606, true, content));
            root = composeView;
        }

        return root;
    }
}
