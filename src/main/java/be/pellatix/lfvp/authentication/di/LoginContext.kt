package be.pellatix.lfvp.authentication.di

import be.pellatix.lfvp.authentication.presentation.qr.DeviceLoginPoller
import be.pellatix.lfvp.authentication.presentation.qr.QrLoginFragment
import be.pellatix.lfvp.components.authentication.DelegatingAuthenticationCallbacks
import be.pellatix.lfvp.components.navigation.ErrorNavigator
import be.pellatix.lfvp.components.navigation.RestartNavigator
import be.pellatix.lfvp.landingpage.presentation.api.LandingPageBackgroundProvider
import garnolin.lfvp.api.LfvpApiImpl

/** What the QR login screen needs; AuthenticationFragmentFactory hands one to each QrLoginFragment. */
class LoginContext(
    val deviceLoginPoller: DeviceLoginPoller,
    val backgroundProvider: LandingPageBackgroundProvider?,
    val qrPageResource: QrLoginFragment.LoginPageResource,
    val navigator: RestartNavigator,
    val errorNavigator: ErrorNavigator,
    val lfvpApi: LfvpApiImpl,
    val callbacks: DelegatingAuthenticationCallbacks,
)
