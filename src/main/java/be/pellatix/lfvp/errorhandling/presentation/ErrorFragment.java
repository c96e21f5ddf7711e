package be.pellatix.lfvp.errorhandling.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.common.FormFactorType;
import be.pellatix.lfvp.common.PreventBackPress;
import be.pellatix.lfvp.designsystem.ComposeExtKt;
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView;
import be.pellatix.lfvp.errorhandling.ErrorRoute;
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData;
import be.pellatix.lfvp.errorhandling.navigation.ErrorRemoteActionNavigator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shows ErrorDialog for the ErrorRoute it receives. Its only constructor takes an argument, so the
 * default FragmentFactory cannot recreate it; ErrorFragment.Factory must do so.
 */
public final class ErrorFragment extends Fragment {

    // Holds the ErrorRoute passed to this fragment
    public final Lazy argsDelegate;

    public final ErrorRemoteActionNavigator errorRemoteActionNavigator;

    public ErrorFragment(ErrorRemoteActionNavigator errorRemoteActionNavigator) {
        super();
        this.errorRemoteActionNavigator = errorRemoteActionNavigator;
        // The route is computed on the first getValue and then cached. The synchronized lazy locks
        // that first computation, so concurrent first reads still compute it once.
        this.argsDelegate = LazyKt.lazy(() -> ErrorFragmentKt.errorRoute(this));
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
            FocusBlockingComposeView composeView = new FocusBlockingComposeView(context, new int[]{View.FOCUS_DOWN, View.FOCUS_UP});
            ComposeExtKt.setContent(composeView, this, ErrorFragmentKt.errorContent(this));
            root = composeView;
        } else {
            ComposeView composeView = new ComposeView(context);
            // Throws IllegalStateException when the fragment is not attached to an activity.
            final FragmentActivity activity = requireActivity();
            ComposeExtKt.setContent(composeView, activity, ErrorFragmentKt.errorContent(this));
            root = composeView;
        }

        return root;
    }

    /**
     * A button's tag goes to the remote-action navigator first; a tag it does not take is handed
     * back under the error's uniqueTag to the screen that showed the error.
     */
    public final void onButtonClicked(String tag, boolean shouldDismissError) {
        ErrorViewData errorModel = getErrorModel();
        FragmentActivity activity = requireActivity();
        NavController navController = NavHostFragment.findNavController(this);
        if (shouldDismissError) {
            navController.popBackStack();
        }
        if (!errorRemoteActionNavigator.navigate(activity, navController, tag)) {
            getParentFragmentManager().setFragmentResult(
                    errorModel.getUniqueTag(),
                    BundleKt.bundleOf(new Pair<>("be.pellatix.lfvp.errorhandling.ERROR_RESULT_BUNDLE_TAG_KEY", tag))
            );
        }
    }

    /**
     * Passes the errorRemoteActionNavigator into ErrorFragment's constructor. Install it on the
     * FragmentManager before fragments are restored.
     */
    public static final class Factory extends FragmentFactory {
        public final ErrorRemoteActionNavigator errorRemoteActionNavigator;

        public Factory(ErrorRemoteActionNavigator errorRemoteActionNavigator) {
            super();
            this.errorRemoteActionNavigator = errorRemoteActionNavigator;
        }

        @NotNull
        @Override
        public final Fragment instantiate(@NotNull ClassLoader classLoader, @NotNull String className) {
            // Exact class-name match. Any other name falls back to default creation, which needs a
            // no-argument constructor.
            return className.equals(ErrorFragment.class.getName()) ? new ErrorFragment(this.errorRemoteActionNavigator) : super.instantiate(classLoader, className);
        }
    }
}
