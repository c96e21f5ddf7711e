package be.pellatix.lfvp.authentication.presentation.qr

import be.pellatix.lfvp.authentication.domain.DeviceToken
import be.pellatix.lfvp.landingpage.presentation.api.LandingPageBackgroundProvider

/**
 * The QR screen's content for a started device login: the code, the QR link, the page to visit and
 * the landing page's TV background.
 */
class ViewStateMaker(private val backgroundProvider: LandingPageBackgroundProvider?) {
    suspend fun makeViewState(deviceLogin: DeviceToken): QrLoginViewState =
        QrLoginViewState.Loaded(
            userVisibleAuthenticationCode = deviceLogin.userCode,
            qrCode = deviceLogin.loginUrl,
            loginUrl = deviceLogin.verificationUri,
            landingBackground = backgroundProvider?.getBackground()?.tv?.let { QrLoginViewState.LandingBackground(it) },
        )
}
