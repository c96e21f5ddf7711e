/*
 * Outcomes of QR login that the UI acts on: success, or a general error carrying its LoginError.
 */
package be.pellatix.lfvp.authentication.presentation.qr

import be.pellatix.lfvp.authentication.domain.LoginError

internal sealed class QrLoginAction {
    data class ShowGeneralErrorMessage(
        val loginError: LoginError,
    ) : QrLoginAction()

    data object Success : QrLoginAction()
}
