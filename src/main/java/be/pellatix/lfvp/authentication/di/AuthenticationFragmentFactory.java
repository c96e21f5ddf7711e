/*
 * Fragment factory that lets the fragment manager create QrLoginFragment through its constructor,
 * which the default reflective path cannot do. It holds seven shared dependencies given once at
 * construction. On each instantiate call, it bundles them into a LoginContext and hands that
 * context to a new QrLoginFragment. Any other class name goes to the default factory.
 */
package be.pellatix.lfvp.authentication.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import be.pellatix.lfvp.authentication.presentation.qr.DeviceLoginPoller;
import be.pellatix.lfvp.authentication.presentation.qr.QrLoginFragment;
import be.pellatix.lfvp.components.authentication.DelegatingAuthenticationCallbacks;
import be.pellatix.lfvp.components.navigation.ErrorNavigator;
import be.pellatix.lfvp.components.navigation.RestartNavigator;
import be.pellatix.lfvp.landingpage.presentation.api.LandingPageBackgroundProvider;

import garnolin.lfvp.api.LfvpApiImpl;

public final class AuthenticationFragmentFactory extends FragmentFactory {
    public final DeviceLoginPoller deviceLoginPoller;
    public final LandingPageBackgroundProvider backgroundProvider;
    public final QrLoginFragment.LoginPageResource qrPageResource;
    public final RestartNavigator navigator;
    public final ErrorNavigator errorNavigator;
    public final LfvpApiImpl lfvpApi;
    public final DelegatingAuthenticationCallbacks callbacks;

    /**
     * The references are stored as given and reused for every fragment this factory creates, so
     * each QrLoginFragment shares the same poller, API and callbacks objects.
     */
    public AuthenticationFragmentFactory(DeviceLoginPoller deviceLoginPoller, LandingPageBackgroundProvider backgroundProvider, QrLoginFragment.LoginPageResource qrPageResource, RestartNavigator navigator, ErrorNavigator errorNavigator, LfvpApiImpl lfvpApi, DelegatingAuthenticationCallbacks callbacks) {
        super();
        this.deviceLoginPoller = deviceLoginPoller;
        this.backgroundProvider = backgroundProvider;
        this.qrPageResource = qrPageResource;
        this.navigator = navigator;
        this.errorNavigator = errorNavigator;
        this.lfvpApi = lfvpApi;
        this.callbacks = callbacks;
    }

    @Override
    public final Fragment instantiate(ClassLoader classLoader, String className) {
        // A new login context is built on every call from the shared dependencies, so each
        // QrLoginFragment gets its own instance.
        LoginContext loginContext = new LoginContext(this.deviceLoginPoller, this.backgroundProvider, this.qrPageResource, this.navigator, this.errorNavigator, this.lfvpApi, this.callbacks);
        // The match is on the exact fully qualified name from getName. For any other name, the
        // base FragmentFactory creates the fragment reflectively, which needs a public no-argument
        // constructor.
        return className.equals(QrLoginFragment.class.getName()) ? new QrLoginFragment(loginContext) : super.instantiate(classLoader, className);
    }
}
