package be.pellatix.lfvp.authentication.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.lifecycle.BlockRunner;
import androidx.room.concurrent.CloseBarrier;
import androidx.transition.Transition$1;

import be.pellatix.lfvp.authentication.presentation.qr.QrLoginFragment;
import be.pellatix.lfvp.authentication.presentation.qr.QrLoginFragment$LoginPageResource;
import be.pellatix.lfvp.components.authentication.DelegatingAuthenticationCallbacks;

import coil3.request.OneShotDisposable;

import garnolin.lfvp.api.LfvpApiImpl;

import kotlin.time.InstantParseResult$Failure;

/**
 * FragmentManager routes every fragment creation through this factory, including re-creation after
 * a configuration change or process restore. It must be set before the fragment manager restores
 * state, or QrLoginFragment could not receive its constructor argument.
 */
public final class AuthenticationFragmentFactory extends FragmentFactory {
    public static final Transition$1 Companion = new Transition$1(22);
    public final InstantParseResult$Failure deviceLoginPoller;
    public final OneShotDisposable backgroundProvider;
    public final QrLoginFragment$LoginPageResource qrPageResource;
    public final CloseBarrier navigator;
    public final LfvpApiImpl lfvpApi;
    public final DelegatingAuthenticationCallbacks callbacks;

    public AuthenticationFragmentFactory(InstantParseResult$Failure deviceLoginPoller, OneShotDisposable backgroundProvider, QrLoginFragment$LoginPageResource qrPageResource, CloseBarrier navigator, LfvpApiImpl lfvpApi, DelegatingAuthenticationCallbacks callbacks) {
        super();
        this.deviceLoginPoller = deviceLoginPoller;
        this.backgroundProvider = backgroundProvider;
        this.qrPageResource = qrPageResource;
        this.navigator = navigator;
        this.lfvpApi = lfvpApi;
        this.callbacks = callbacks;
    }

    @Override
    public final Fragment instantiate(String className, ClassLoader classLoader) {
        LfvpApiImpl lfvpApi = this.lfvpApi;
        DelegatingAuthenticationCallbacks callbacks = this.callbacks;
        InstantParseResult$Failure deviceLoginPoller = this.deviceLoginPoller;
        OneShotDisposable backgroundProvider = this.backgroundProvider;
        QrLoginFragment$LoginPageResource qrPageResource = this.qrPageResource;
        CloseBarrier navigator = this.navigator;
        // A new view-model factory is built on every call from the shared dependencies, so each
        // QrLoginFragment gets its own instance.
        BlockRunner viewModelFactory = new BlockRunner(deviceLoginPoller, backgroundProvider, qrPageResource, navigator, lfvpApi, callbacks);
        // Matching is on the exact class name. Any other name falls back to the default reflective
        // construction.
        return className.equals(QrLoginFragment.class.getName()) ? new QrLoginFragment(viewModelFactory) : super.instantiate(className, classLoader);
    }
}
