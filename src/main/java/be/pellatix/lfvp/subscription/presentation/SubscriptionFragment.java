/*
 * Hosts the subscription screen in a Compose view and holds its view model. onCreateView picks the
 * view by form factor. On a TV it builds a FocusBlockingComposeView given the down and up focus
 * directions and passes the fragment to setContent; otherwise it builds a plain ComposeView and
 * passes the host activity. Both are filled by subscriptionContent. The view model is created
 * lazily through subscriptionViewModelFactory, and onResume tells it the screen is visible.
 */
package be.pellatix.lfvp.subscription.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.common.FormFactorType;
import be.pellatix.lfvp.designsystem.ComposeExtKt;
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView;
import be.pellatix.lfvp.subscription.di.SubscriptionContext;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class SubscriptionFragment extends Fragment {
    /**
     * Dependencies passed in at construction. Its stringProvider is read by the innermost
     * string-provider layer.
     */
    public final SubscriptionContext subscriptionContext;
    /**
     * Creates the view model on the first getValue, scoped to this fragment's ViewModelStore, then
     * returns that same instance. Its suppliers call getViewModelStore, so it must not be read
     * before the fragment is attached.
     */
    public final ViewModelLazy subscriptionViewModel$delegate;

    public SubscriptionFragment(SubscriptionContext subscriptionContext) {
        this.subscriptionContext = subscriptionContext;
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(SubscriptionViewModel.class);
        this.subscriptionViewModel$delegate = new ViewModelLazy(
            viewModelClass,
            () -> getViewModelStore(),
            () -> SubscriptionScreenKt.subscriptionViewModelFactory(this),
            () -> getDefaultViewModelCreationExtras()
        );
    }

    public final SubscriptionViewModel getSubscriptionViewModel() {
        return (SubscriptionViewModel) this.subscriptionViewModel$delegate.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view;
        // Calling getClass() on the inflater, and on the context below, makes a null value throw
        // at once.
        layoutInflater.getClass();
        // requireContext throws if the fragment is not attached.
        Context context = requireContext();
        context.getClass();
        // Same TV / TABLET_SW600 / PHONE test as the innermost provider layer: the form factor is
        // TV whenever is_tv is true, whatever the screen width.
        if ((context.getResources().getBoolean(R.bool.is_tv) ? FormFactorType.TV : context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? FormFactorType.TABLET_SW600 : FormFactorType.PHONE) == FormFactorType.TV) {
            FocusBlockingComposeView focusBlockingComposeView = new FocusBlockingComposeView(context, new int[]{View.FOCUS_DOWN, View.FOCUS_UP});
            // On TV the fragment itself is passed to setContent, while the phone and tablet branch
            // passes the activity.
            ComposeExtKt.setContent(focusBlockingComposeView, this, SubscriptionScreenKt.subscriptionContent(this));
            view = focusBlockingComposeView;
        } else {
            ComposeView composeView = new ComposeView(context);
            // requireActivity throws if the fragment is not attached to an activity.
            FragmentActivity activity = requireActivity();
            activity.getClass();
            ComposeExtKt.setContent(composeView, activity, SubscriptionScreenKt.subscriptionContent(this));
            view = composeView;
        }
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, not just the first. If composition has not yet read the view
        // model, this call creates it.
        getSubscriptionViewModel().subscriptionScreenVisible();
    }
}
