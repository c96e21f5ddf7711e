package be.pellatix.lfvp.limit.account.sharing.di;

import androidx.datastore.core.SimpleActor;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import be.pellatix.lfvp.limit.account.sharing.presentation.LimitAccountSharingFragment;
import be.pellatix.lfvp.limit.account.sharing.presentation.NonHomeLocationDetectedWizardFragment;
import be.pellatix.lfvp.limit.account.sharing.presentation.ReactivateDeviceWizardFragment;
import be.pellatix.lfvp.limit.account.sharing.presentation.SharingDetectedWizardFragment;
import be.pellatix.lfvp.network.LfvpDns;

import coil3.ComponentRegistry$Builder;
import coil3.util.LimitedFileDescriptorHardwareBitmapService;

import garnolin.lfvp.api.LfvpApiImpl;

import io.ktor.events.Events;

/**
 * Builds the four account-sharing fragments with the shared dependencies passed in; any other
 * class name falls back to the default factory.
 */
public final class AccountSharingFragmentFactory extends FragmentFactory {
    public static final LimitedFileDescriptorHardwareBitmapService Companion = new LimitedFileDescriptorHardwareBitmapService(7);
    public final ComponentRegistry$Builder callbacks;
    public final LfvpApiImpl lfvpApi;
    public final Events userInfoProvider;
    public final LfvpDns deviceInfoProvider;

    public AccountSharingFragmentFactory(ComponentRegistry$Builder callbacks, LfvpApiImpl lfvpApiImpl, Events userInfoProvider, LfvpDns deviceInfoProvider) {
        this.callbacks = callbacks;
        this.lfvpApi = lfvpApiImpl;
        this.userInfoProvider = userInfoProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    @Override // androidx.fragment.app.FragmentFactory
    public final Fragment instantiate(ClassLoader classLoader, String className) {
        // A new holder is made on every call, so each fragment gets its own instance carrying the
        // same four dependencies.
        SimpleActor simpleActor = new SimpleActor(0);
        simpleActor.scope = this.callbacks;
        simpleActor.consumeMessage = this.lfvpApi;
        simpleActor.messageQueue = this.userInfoProvider;
        simpleActor.remainingMessages = this.deviceInfoProvider;
        // Matching is on the exact fully qualified class name; renaming or moving a fragment class
        // keeps working because the name is read from the class itself.
        if (className.equals(LimitAccountSharingFragment.class.getName())) {
            return new LimitAccountSharingFragment(simpleActor);
        }
        if (className.equals(SharingDetectedWizardFragment.class.getName())) {
            return new SharingDetectedWizardFragment(simpleActor);
        }
        if (className.equals(NonHomeLocationDetectedWizardFragment.class.getName())) {
            return new NonHomeLocationDetectedWizardFragment(simpleActor);
        }
        if (className.equals(ReactivateDeviceWizardFragment.class.getName())) {
            return new ReactivateDeviceWizardFragment(simpleActor);
        }
        // Unlisted fragments go through the base FragmentFactory, which needs a public no-argument
        // constructor.
        Fragment fragmentInstantiate = super.instantiate(classLoader, className);
        return fragmentInstantiate;
    }
}
