/*
 * Creates the account-sharing screens for the Android fragment manager, which cannot construct
 * them itself because each takes a constructor argument. The four fields are fixed at
 * construction. Every instantiate call bundles them into a new AccountSharingContext and hands it
 * to whichever of the four screens matches the requested class name. Any other name falls through
 * to the default FragmentFactory.
 */
package be.pellatix.lfvp.limit.account.sharing.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import be.pellatix.lfvp.limit.account.sharing.api.AccountSharingCallbacks;
import be.pellatix.lfvp.limit.account.sharing.api.AccountSharingDeviceInfoProvider;
import be.pellatix.lfvp.limit.account.sharing.api.AccountSharingUserInfoProvider;
import be.pellatix.lfvp.limit.account.sharing.presentation.AccountSharingContext;
import be.pellatix.lfvp.limit.account.sharing.presentation.LimitAccountSharingFragment;
import be.pellatix.lfvp.limit.account.sharing.presentation.NonHomeLocationDetectedWizardFragment;
import be.pellatix.lfvp.limit.account.sharing.presentation.ReactivateDeviceWizardFragment;
import be.pellatix.lfvp.limit.account.sharing.presentation.SharingDetectedWizardFragment;

import garnolin.lfvp.api.LfvpApiImpl;

public final class AccountSharingFragmentFactory extends FragmentFactory {
    public final AccountSharingCallbacks callbacks;
    public final LfvpApiImpl lfvpApi;
    public final AccountSharingUserInfoProvider userInfoProvider;
    public final AccountSharingDeviceInfoProvider deviceInfoProvider;

    public AccountSharingFragmentFactory(AccountSharingCallbacks callbacks, LfvpApiImpl lfvpApiImpl, AccountSharingUserInfoProvider userInfoProvider, AccountSharingDeviceInfoProvider deviceInfoProvider) {
        this.callbacks = callbacks;
        this.lfvpApi = lfvpApiImpl;
        this.userInfoProvider = userInfoProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    @Override // androidx.fragment.app.FragmentFactory
    public final Fragment instantiate(ClassLoader classLoader, String className) {
        // Built on every call, even when the name matches no screen, so each fragment gets its own
        // context over the same shared dependencies.
        AccountSharingContext context = new AccountSharingContext(this.callbacks, this.lfvpApi, this.userInfoProvider, this.deviceInfoProvider);
        // Matching is by exact fully qualified name, so a subclass of one of these screens is not
        // caught here and takes the default path.
        if (className.equals(LimitAccountSharingFragment.class.getName())) {
            return new LimitAccountSharingFragment(context);
        }
        if (className.equals(SharingDetectedWizardFragment.class.getName())) {
            return new SharingDetectedWizardFragment(context);
        }
        if (className.equals(NonHomeLocationDetectedWizardFragment.class.getName())) {
            return new NonHomeLocationDetectedWizardFragment(context);
        }
        if (className.equals(ReactivateDeviceWizardFragment.class.getName())) {
            return new ReactivateDeviceWizardFragment(context);
        }
        // The default factory instantiates by reflection through a public no-argument constructor.
        return super.instantiate(classLoader, className);
    }
}
