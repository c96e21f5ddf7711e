package be.pellatix.lfvp.subscription.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.material3.TooltipKt$TooltipBox$3;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.common.FormFactorType;
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView;
import be.pellatix.lfvp.settings.SettingsFragment$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.settings.SettingsFragment$onCreateView$1$1;
import be.pellatix.lfvp.settings.SettingsFragment$special$$inlined$viewModels$default$3;
import be.pellatix.lfvp.settings.SettingsFragment$special$$inlined$viewModels$default$4;
import be.pellatix.lfvp.subscription.di.SubscriptionContext;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.jvm.internal.KCallableImpl$$Lambda$11;

/**
 * Takes its SubscriptionContext through the constructor and has no no-argument constructor, so
 * re-creating this fragment needs a FragmentFactory that can supply that context.
 */
public final class SubscriptionFragment extends Fragment {
    public final SubscriptionContext subscriptionContext;
    public final ViewModelLazy subscriptionViewModel$delegate;

    public SubscriptionFragment(SubscriptionContext subscriptionContext) {
        this.subscriptionContext = subscriptionContext;
        SettingsFragment$$ExternalSyntheticLambda0 viewModelFactory = new SettingsFragment$$ExternalSyntheticLambda0(25, this);
        KCallableImpl$$Lambda$11 ownerProducer = new KCallableImpl$$Lambda$11(14, this);
        KCallableImpl$$Lambda$11 factoryProducer = new KCallableImpl$$Lambda$11(15, viewModelFactory);
        // LazyThreadSafetyMode.NONE does no locking, so keep every first read of this owner on the
        // main thread.
        Lazy lazy = LazyKt__LazyJVMKt.lazy(LazyThreadSafetyMode.NONE, new SettingsFragment$special$$inlined$viewModels$default$3(5, ownerProducer));
        KClass viewModelClass = Reflection.factory.getOrCreateKotlinClass(SubscriptionViewModel.class);
        // Store and extras both read the same owner lazy, so they always refer to one owner.
        SettingsFragment$special$$inlined$viewModels$default$4 storeProducer = new SettingsFragment$special$$inlined$viewModels$default$4(lazy, 14);
        SettingsFragment$special$$inlined$viewModels$default$4 extrasProducer = new SettingsFragment$special$$inlined$viewModels$default$4(lazy, 15);
        // Nothing is built yet: the view model is created on the first getValue, from onResume or
        // from composition, whichever runs first.
        this.subscriptionViewModel$delegate = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view;
        layoutInflater.getClass();
        Context context = requireContext();
        context.getClass();
        // The is_tv resource wins over width. Otherwise smallestScreenWidthDp 600 or more is
        // TABLET_SW600, and 599 is PHONE. Only TV takes the first branch.
        if ((context.getResources().getBoolean(R.bool.is_tv) ? FormFactorType.TV : context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? FormFactorType.TABLET_SW600 : FormFactorType.PHONE) == FormFactorType.TV) {
            // 130 and 33 are View.FOCUS_DOWN and View.FOCUS_UP
            FocusBlockingComposeView focusBlockingComposeView = new FocusBlockingComposeView(context, new int[]{130, 33});
            ComposableLambdaImpl content = new ComposableLambdaImpl(47247849, true, new TooltipKt$TooltipBox$3(this, focusBlockingComposeView, this, 28));
            focusBlockingComposeView.setContent(content);
            view = focusBlockingComposeView;
        } else {
            ComposeView composeView = new ComposeView(context);
            // requireActivity throws if the fragment is not attached. Only the phone and tablet
            // path asks for it.
            FragmentActivity activity = requireActivity();
            activity.getClass();
            SettingsFragment$onCreateView$1$1 content = new SettingsFragment$onCreateView$1$1(8, activity, this);
            composeView.setContent(new ComposableLambdaImpl(2057302606, true, content));
            view = composeView;
        }
        return view;
    }

    /**
     * Runs on every resume, so coming back to this screen reports it visible again, not only the
     * first time.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ((SubscriptionViewModel) this.subscriptionViewModel$delegate.getValue()).subscriptionScreenVisible$subscription();
    }
}
