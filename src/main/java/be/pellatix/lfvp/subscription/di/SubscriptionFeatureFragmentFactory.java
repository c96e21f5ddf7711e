/*
 * Fragment factory that builds the subscription fragment with its dependencies injected through
 * its constructor, which a no-argument reflective instantiation could not supply. The three
 * collaborators come in once through the factory's constructor. On every instantiate call they are
 * wrapped into a new SubscriptionContext. Any other class name is delegated to the default
 * FragmentFactory behaviour. The static key object reports the single class name this factory
 * handles.
 */
package be.pellatix.lfvp.subscription.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import be.pellatix.lfvp.components.push.DefaultPushAccountIdProvider;
import be.pellatix.lfvp.features.upsell.DefaultUpsellCallbacks;
import be.pellatix.lfvp.subscription.api.SubscriptionStringProvider;
import be.pellatix.lfvp.subscription.presentation.SubscriptionFragment;

import be.pellatix.lfvp.common.FragmentFactoryBinding;

public final class SubscriptionFeatureFragmentFactory extends FragmentFactory {

    /**
     * Returns a one-element list holding only SubscriptionFragment's class name, matching the one
     * name instantiate special-cases.
     */
    public static final FragmentFactoryBinding.FragmentKeys Companion = () -> java.util.Collections.singletonList(SubscriptionFragment.class.getName());
    public final DefaultUpsellCallbacks analyticsTracker;
    public final DefaultPushAccountIdProvider authenticationManager;
    public final SubscriptionStringProvider stringProvider;

    public SubscriptionFeatureFragmentFactory(DefaultUpsellCallbacks defaultUpsellCallbacks, DefaultPushAccountIdProvider defaultPushAccountIdProvider, SubscriptionStringProvider subscriptionStringProvider) {
        this.analyticsTracker = defaultUpsellCallbacks;
        this.authenticationManager = defaultPushAccountIdProvider;
        this.stringProvider = subscriptionStringProvider;
    }

    @Override // androidx.fragment.app.FragmentFactory
    public final Fragment instantiate(ClassLoader classLoader, String className) {
        Fragment fragment;
        // Calling getClass() on both arguments throws NullPointerException for a null class loader
        // or class name before any fragment is created.
        classLoader.getClass();
        className.getClass();
        // A context is built on each call, even when the requested class turns out not to be the
        // subscription fragment.
        SubscriptionContext subscriptionContext = new SubscriptionContext(this.analyticsTracker, this.authenticationManager, this.stringProvider);
        // The name is compared against the exact class name, so a subclass or renamed class falls
        // through to the default path.
        if (className.equals(SubscriptionFragment.class.getName())) {
            fragment = new SubscriptionFragment(subscriptionContext);
        } else {
            fragment = super.instantiate(classLoader, className);
            // Throws if the default instantiation ever yields null, so callers never receive a
            // null fragment.
            fragment.getClass();
        }
        return fragment;
    }
}
