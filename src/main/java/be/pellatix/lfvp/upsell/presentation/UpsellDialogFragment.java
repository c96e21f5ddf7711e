package be.pellatix.lfvp.upsell.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.material3.TooltipKt$TooltipBox$3;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.common.FormFactorType;
import be.pellatix.lfvp.common.presentation.FullscreenDialogFragment;
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView;
import be.pellatix.lfvp.settings.SettingsFragment$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.settings.SettingsFragment$onCreateView$1$1;
import be.pellatix.lfvp.settings.SettingsFragment$special$$inlined$viewModels$default$3;
import be.pellatix.lfvp.settings.SettingsFragment$special$$inlined$viewModels$default$4;
import be.pellatix.lfvp.upsell.UpsellDialogRoute;
import be.pellatix.lfvp.upsell.di.UpsellContext;
import be.pellatix.streamz.features.upsell.StreamzUpsellResourceProviderKt;

import io.ktor.events.EventDefinition;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.SynchronizedLazyImpl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.jvm.internal.KCallableImpl$$Lambda$11;

/**
 * Full-screen upsell dialog. It builds its Compose tree in onCreateView and reports the route's
 * screen name to the view model on every resume.
 */
public final class UpsellDialogFragment extends FullscreenDialogFragment {
    public final SynchronizedLazyImpl args$delegate;
    public final ViewModelLazy viewModel$delegate;
    public final EventDefinition resourceProvider;

    public UpsellDialogFragment(UpsellContext context) {
        // Route arguments are resolved lazily from the fragment
        SettingsFragment$$ExternalSyntheticLambda0 argsInitializer = new SettingsFragment$$ExternalSyntheticLambda0(29, this);
        // The route arguments are computed once, on first access, under a lock. Compose content
        // and onResume therefore read the same UpsellDialogRoute instance.
        args$delegate = new SynchronizedLazyImpl(argsInitializer);
        UpsellFragment$$ExternalSyntheticLambda1 factoryInitializer = new UpsellFragment$$ExternalSyntheticLambda1(context, 1);
        UpsellDialogNavigation ownerProducer = new UpsellDialogNavigation(this, 1);
        KCallableImpl$$Lambda$11 factoryProducer = new KCallableImpl$$Lambda$11(22, factoryInitializer);
        // This owner lazy is unsynchronized (NONE), so it must only be read from the main thread.
        // Both the store producer and the extras producer read it, so they resolve to the same
        // owner.
        Lazy owner = LazyKt__LazyJVMKt.lazy(LazyThreadSafetyMode.NONE,
                new SettingsFragment$special$$inlined$viewModels$default$3(9, ownerProducer));
        KClass viewModelClass = Reflection.factory.getOrCreateKotlinClass(UpsellViewModel.class);
        SettingsFragment$special$$inlined$viewModels$default$4 storeProducer = new SettingsFragment$special$$inlined$viewModels$default$4(owner,
                22);
        SettingsFragment$special$$inlined$viewModels$default$4 extrasProducer = new SettingsFragment$special$$inlined$viewModels$default$4(owner,
                23);
        // ViewModelLazy creates UpsellViewModel only on the first getValue. The constructor only
        // wires producers, so nothing touches the view model store before the fragment is
        // attached.
        viewModel$delegate = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        // The resource provider is read here once and reused by every composition of the screen.
        resourceProvider = StreamzUpsellResourceProviderKt.streamzUpsellResourceProvider;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Context context = requireContext();
        // TV gets a view that keeps focus inside the dialog
        if ((context.getResources().getBoolean(R.bool.is_tv) ? FormFactorType.TV
                : context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? FormFactorType.TABLET_SW600
                : FormFactorType.PHONE) == FormFactorType.TV) {
            FocusBlockingComposeView view = new FocusBlockingComposeView(context, new int[]{130, 33});
            TooltipKt$TooltipBox$3 content = new TooltipKt$TooltipBox$3(this, view, this, 29);
            view.setContent(new ComposableLambdaImpl(47247849, true, content));
            return view;
        }
        ComposeView view = new ComposeView(context);
        // requireActivity throws if the fragment is not attached. The activity is handed down as
        // the root of the content's provider chain.
        FragmentActivity activity = requireActivity();
        SettingsFragment$onCreateView$1$1 content = new SettingsFragment$onCreateView$1$1(10, activity, this);
        view.setContent(new ComposableLambdaImpl(2057302606, true, content));
        return view;
    }

    @Override
    public final void onResume() {
        // screenShown runs on every resume, not once. Returning to this dialog reports the screen
        // again, and the first call creates the view model if content has not already done so.
        super.onResume();
        ((UpsellViewModel) viewModel$delegate.getValue())
                .screenShown(((UpsellDialogRoute) args$delegate.getValue()).getScreenName());
    }
}
