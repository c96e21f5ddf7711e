package be.pellatix.lfvp.authentication.presentation.qr

import be.pellatix.lfvp.authentication.domain.DeviceToken

/** The QR screen's content for a started device login: the code, the QR link and the page to visit. */
class ViewStateMaker(private val tvBackgroundUrl: () -> String?) {
    fun makeViewState(deviceLogin: DeviceToken): QrLoginViewState =
        QrLoginViewState.Loaded(
            userVisibleAuthenticationCode = deviceLogin.userCode,
            qrCode = deviceLogin.loginUrl,
            loginUrl = deviceLogin.verificationUri,
            landingBackground = tvBackgroundUrl()?.let { QrLoginViewState.LandingBackground(it) },
        )
}
