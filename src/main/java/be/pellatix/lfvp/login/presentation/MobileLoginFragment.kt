/*
 * Runs an OIDC login by launching OidcLoginActivity for a result and acting on the tokens it
 * returns. onCreate subscribes to error responses under a fixed tag and starts the login once, and
 * each activity result is handled in a coroutine on lifecycleScope. The returned tokens go to the
 * token handler. A failure opens an error screen carrying the same tag, whose reload or retry
 * actions start the login again. A success restarts to home.
 */
package be.pellatix.lfvp.login.presentation

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import be.pellatix.lfvp.authentication.domain.OidcTokenHandler
import be.pellatix.lfvp.authentication.presentation.LoginErrorViewDataMapper
import be.pellatix.lfvp.components.navigation.ErrorNavigator
import be.pellatix.lfvp.components.navigation.RestartNavigator
import be.pellatix.lfvp.errorhandling.utils.subscribeOnErrorResponse
import be.pellatix.lfvp.login.domain.OidcTokens
import kotlinx.coroutines.launch
import timber.log.Timber

internal class MobileLoginFragment(
    private val oidcTokenHandler: OidcTokenHandler,
    private val errorNavigator: ErrorNavigator,
    private val restartNavigator: RestartNavigator,
) : Fragment() {

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created,
     * which registerForActivityResult requires.
     */
    private val loginResultCallback =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            lifecycleScope.launch { handleLoginResult(it) }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This tag must equal the one given to the error mapper in handleLoginResult, so actions
        // on that error screen are routed back here.
        subscribeOnErrorResponse(
            "be.pellatix.lfvp.login.presentation.MobileLoginFragment#UNIQUE_ERROR_TAG",
            onReload = this::startLogin,
            configure = {
                onFeatureSpecific = {
                    when (it) {
                        "login_back_to_homescreen" -> findNavController().popBackStack()
                        "login_retry" -> startLogin()
                        else -> {}
                    }
                }
            }
        )
        super.onCreate(savedInstanceState)
        // Runs only on the first onCreate; after recreation with saved state the pending result
        // is delivered to the registered callback instead.
        if (savedInstanceState == null) {
            startLogin()
        }
    }

    private fun startLogin() {
        val intent = Intent(requireContext(), OidcLoginActivity::class.java)
        loginResultCallback.launch(intent)
    }

    // Raises only when the login activity returned no OIDC tokens.
    private suspend fun handleLoginResult(result: ActivityResult) = either<Unit, Unit> {
        val oidcTokens =
            ensureNotNull(result.data?.getParcelableExtra<OidcTokens>("oidcTokens")) { }
        // A null idToken also ends in the Left branch and is logged with the same message.
        val idToken = ensureNotNull(oidcTokens.idToken) { }
        oidcTokenHandler.handleOidcTokens(
            be.pellatix.lfvp.authentication.domain.OidcTokens(oidcTokens.accessToken, idToken, oidcTokens.refreshToken)
        )
            .onLeft {
                // When the mapper returns null, no error screen is shown and the fragment stays as
                // it is.
                LoginErrorViewDataMapper(requireContext()).map(
                    it,
                    "be.pellatix.lfvp.login.presentation.MobileLoginFragment#UNIQUE_ERROR_TAG",
                )?.let { errorViewData -> errorNavigator.navigateToError(findNavController(), errorViewData) }
            }
            .onRight {
                // If "context_url" is absent, getString passes null, and requireArguments throws
                // when the fragment has no arguments.
                restartNavigator.restartToHome(requireActivity(), requireArguments().getString("context_url"))
            }
    }.onLeft {
        // Only the two ensureNotNull checks reach this log; errors from handleOidcTokens are
        // handled in onLeft above.
        Timber.e(Exception("Did not receive any OIDC tokens after login"))
    }
}
