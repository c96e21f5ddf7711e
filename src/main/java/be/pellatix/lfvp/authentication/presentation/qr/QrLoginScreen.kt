package be.pellatix.lfvp.authentication.presentation.qr

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** The loaded QR login page: the brand logo above the steps. */
@Composable
internal fun QrLoginScreen(
    fragment: QrLoginFragment,
    state: QrLoginViewState.Loaded,
    focusRequester: FocusRequester,
) {
    Column(verticalArrangement = Arrangement.spacedBy(24.dp)) {
        Image(painter = painterResource(fragment.loginCtx.qrPageResource.brandLogo), contentDescription = null)
        qrLoginContent(fragment, state, focusRequester)(this)
    }
}

/**
 * Steps render in a fixed order: instruction 1, instruction 2 with the login
 * URL, the QR code, instruction 3, the code, then the refresh button. SideEffect runs after every
 * successful composition, so focus returns to the refresh button each time.
 */
internal fun qrLoginContent(
    fragment: QrLoginFragment,
    vs: QrLoginViewState.Loaded,
    focusRequester: FocusRequester,
): @Composable ColumnScope.() -> Unit = {
    val scope = fragment.loginCtx.qrPageResource
    fragment.Step(scope.step1.number.toString(), stringResource(scope.step1.instruction))
    fragment.Step(
        scope.step2.number.toString(),
        stringResource(scope.step2.instruction, vs.loginUrl),
    )
    fragment.QrCodeStep(vs.qrCode)
    fragment.Step(scope.step3.number.toString(), stringResource(scope.step3.instruction))
    fragment.AuthenticationCode(vs.userVisibleAuthenticationCode)
    fragment.RefreshButton(Modifier.focusRequester(focusRequester))
    SideEffect { focusRequester.requestFocus() }
}
