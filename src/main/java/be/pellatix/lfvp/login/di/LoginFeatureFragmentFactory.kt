/*
 * Builds MobileLoginFragment with its dependencies, because the default fragment factory can only
 * call a no-argument constructor. Every other class name falls back to that default creation.
 */
package be.pellatix.lfvp.login.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import be.pellatix.lfvp.authentication.domain.mapGender
import be.pellatix.lfvp.authentication.domain.oidcTokenHandler
import be.pellatix.lfvp.components.authentication.DelegatingAuthenticationCallbacks
import be.pellatix.lfvp.components.navigation.ErrorNavigator
import be.pellatix.lfvp.components.navigation.RestartNavigator
import be.pellatix.lfvp.login.presentation.MobileLoginFragment

import garnolin.lfvp.api.LfvpApiImpl

class LoginFeatureFragmentFactory(
    val lfvpApi: LfvpApiImpl,
    val callbacks: DelegatingAuthenticationCallbacks,
    val errorNavigator: ErrorNavigator,
    val navigator: RestartNavigator,
) : FragmentFactory() {

    override fun instantiate(
        classLoader: ClassLoader,
        className: String,
    ): Fragment {
        return when {
            // A fresh token handler is built from lfvpApi, callbacks and the mapGender reference
            // on each call. This includes the call made when the fragment manager recreates the
            // fragment.
            className == MobileLoginFragment::class.java.name ->
                MobileLoginFragment(oidcTokenHandler(lfvpApi, callbacks, ::mapGender), errorNavigator, navigator)
            else -> super.instantiate(classLoader, className)
        }
    }
}
