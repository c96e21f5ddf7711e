/*
 * Passes each login success and logout to didomi, starting every call as a coroutine on
 * applicationScope so these callbacks return without waiting for it.
 */
package be.pellatix.lfvp.components.privacy.didomi

import be.pellatix.lfvp.login.api.LoginCallbacks
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.OidcTokens
import be.pellatix.privacy.didomi.Didomi

import kotlinx.coroutines.launch
import kotlinx.coroutines.internal.ContextScope

class DidomiLoginCallbacks(
    val applicationScope: ContextScope,
    val didomi: Didomi
) : LoginCallbacks {

    /**
     * Receiving OIDC tokens alone does nothing here; only a completed login reaches didomi.
     */
    override fun onOidcTokensReceived(tokens: OidcTokens) = Unit

    override fun onLfvpLoginSucceeded(authData: AuthData) {
        applicationScope.launch { didomi.onLogin(authData) }
    }

    override fun onLogoutSucceeded() {
        applicationScope.launch { didomi.onLogout() }
    }
}
