/*
 * Completes the login after the token exchange by recording the outcome in authState. It returns
 * the tokens on success, or a cancelled result with an optional error code.
 */
package be.pellatix.lfvp.login.presentation

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import be.pellatix.lfvp.login.domain.OidcTokens
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationException
import net.openid.appauth.TokenResponse
import timber.log.Timber

internal fun OidcLoginActivity.handleTokenResult(
    tokenResponse: TokenResponse?,
    authException: AuthorizationException?
) {
    lifecycleScope.launch {
        authState.update(tokenResponse, authException)
        if (tokenResponse != null && authException == null) {
            // The tokens go into the activity's own launching intent, which is then returned as
            // the result. All four values must be present, or the `!!` throws.
            intent.putExtra(
                "oidcTokens", OidcTokens(
                    accessToken = tokenResponse.accessToken!!,
                    accessTokenExpirationTime = tokenResponse.accessTokenExpirationTime!!,
                    idToken = tokenResponse.idToken!!,
                    refreshToken = tokenResponse.refreshToken!!
                )
            )
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            Timber.e(authException)
            // A failure returns a fresh intent, so the token extra is never set here.
            setResult(Activity.RESULT_CANCELED, Intent().apply {
                authException?.code?.let {
                    putExtra("error_code", it)
                }
            })
            finish()
        }
    }
}
