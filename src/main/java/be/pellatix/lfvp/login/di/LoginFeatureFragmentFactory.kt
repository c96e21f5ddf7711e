package be.pellatix.lfvp.login.di

import android.content.SharedPreferences

import androidx.compose.ui.draw.DrawResult
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.media3.extractor.text.cea.CeaSubtitle

import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.components.login.DelegatingLoginCallbacks
import be.pellatix.lfvp.login.api.OidcParameterProvider
import be.pellatix.lfvp.login.domain.RequestMode
import be.pellatix.lfvp.login.presentation.MobileLoginFragment
import be.pellatix.lfvp.login.presentation.qr.QrLoginFragment

import com.google.android.gms.cast.zzaw
import com.google.android.gms.cast.zzbc

import retrofit2.Retrofit

/**
 * Builds login fragments with their dependencies. FragmentManager calls instantiate for every
 * fragment it creates or restores, so unmatched names fall back to the default no-argument path.
 */
class LoginFeatureFragmentFactory(
    val prefs: SharedPreferences,
    val deviceInfoProvider: DrawResult?,
    val deviceOidcHttpClientFactory: CeaSubtitle?,
    val platformConfig: PlatformConfig,
    val callbacks: DelegatingLoginCallbacks?,
    val oidcParams: OidcParameterProvider.Params,
    val requestMode: RequestMode,
    val qrPageResource: QrLoginFragment.LoginPageResource?,
    val navigator: zzaw?,
    val backgroundProvider: zzbc?,
    val lfvpApi: Retrofit,
) : FragmentFactory() {

    override fun instantiate(
        classLoader: ClassLoader,
        className: String,
    ): Fragment {
        // A fresh LoginContext is built on every call, even for classes that never use it. Each
        // login fragment gets its own instance holding the same dependencies.
        val loginContext = LoginContext(
            prefs,
            deviceInfoProvider,
            deviceOidcHttpClientFactory,
            platformConfig,
            callbacks,
            oidcParams,
            requestMode,
            qrPageResource,
            navigator,
            backgroundProvider,
            lfvpApi,
        )
        return when {
            // Names come from the class references, so matching stays correct if a fragment class
            // is renamed or moved.
            className == MobileLoginFragment::class.java.name -> MobileLoginFragment(loginContext)
            className == QrLoginFragment::class.java.name -> QrLoginFragment(loginContext)
            else -> super.instantiate(classLoader, className)
        }
    }
}
