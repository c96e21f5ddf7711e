/*
 * Handles the browser's authorization result. On success it starts the token exchange. Otherwise
 * it finishes cancelled and adds the AppAuth error code when one exists.
 */
package be.pellatix.lfvp.login.presentation

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import timber.log.Timber

internal fun OidcLoginActivity.handleAuthResult(
    authResponse: AuthorizationResponse?,
    authException: AuthorizationException?,
) {
    lifecycleScope.launch {
        authState.update(authResponse, authException)
        // Success needs a response and no exception. The exchange request takes the code from the
        // response and reuses the same extra parameters.
        if (authResponse != null && authException == null) {
            authorizationService.performTokenRequest(
                authResponse.createTokenExchangeRequest(
                    dependencyProvider.oidcParams.additionalParameters
                ),
            ) { tokenResponse, tokenException ->
                handleTokenResult(tokenResponse, tokenException)
            }
        } else {
            Timber.e(authException)
            setResult(Activity.RESULT_CANCELED, Intent().apply {
                // error_code is added only when an exception is present.
                authException?.code?.let {
                    putExtra("error_code", it)
                }
            })
            finish()
        }
    }
}
