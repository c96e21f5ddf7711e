/*
 * Runs an OpenID Connect authorization-code login through the AppAuth library and returns the
 * outcome to whoever started this activity. onCreate builds the authorization request from the
 * injected OIDC parameters and launches the browser intent through an activity-result callback.
 * The callback hands the response or error to handleAuthResult, which exchanges the code for
 * tokens and passes them to handleTokenResult, which finishes with the tokens or an error code.
 * The lazily created authorizationService and authState are shared by all these steps, and the
 * service is disposed in onDestroy.
 */
package be.pellatix.lfvp.login.presentation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import arrow.core.Either
import be.garnolin.streamz.R
import be.pellatix.lfvp.login.di.MobileLoginFeatureDependencyFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import timber.log.Timber

class OidcLoginActivity : AppCompatActivity() {
    /**
     * Created on first use with the app's connection builder. The authorization request and the
     * token exchange share it.
     */
    internal val authorizationService: AuthorizationService by lazy {
        AuthorizationService(
            this,
            AppAuthConfiguration.Builder().setConnectionBuilder(dependencyProvider.connectionBuilder).build()
        )
    }
    /**
     * Built once from the auth and token endpoint strings in oidcParams, and used by both the
     * request builder and authState.
     */
    private val authorizationServiceConfiguration: AuthorizationServiceConfiguration by lazy {
        with(dependencyProvider.oidcParams) {
            AuthorizationServiceConfiguration(
                Uri.parse(authEndpointUri),
                Uri.parse(tokenEndpointUri),
            )
        }
    }
    /**
     * Each handler calls update on it with the response and exception it receives, first for
     * authorization and then for tokens.
     */
    internal val authState: AuthState by lazy {
        AuthState(authorizationServiceConfiguration)
    }
    /**
     * As a field initializer this registers during construction, before the activity starts, as
     * AndroidX requires. If the result carries no data intent, both arguments are null and
     * handleAuthResult takes its cancel path without an error code.
     */
    private val authResultCallback =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleAuthResult(
                result.data?.let { AuthorizationResponse.fromIntent(it) },
                result.data?.let { AuthorizationException.fromIntent(it) }
            )
        }

    // Asks the application for the login feature dependencies on every access.
    val dependencyProvider: MobileLoginFeatureDependencyFactory
        get() = (application as MobileLoginFeatureDependencyFactory.Provider).mobileLoginFeatureDependencyFactory()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Building the request and the browser intent runs on the IO dispatcher; only the toast
        // switches back to the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            // setPrompt("login") sends the OIDC prompt=login value, which asks the server to show
            // its sign-in form again.
            val request = AuthorizationRequest.Builder(
                authorizationServiceConfiguration,
                dependencyProvider.oidcParams.clientId,
                ResponseTypeValues.CODE,
                Uri.parse(dependencyProvider.oidcParams.redirectUri)
            ).setScope(dependencyProvider.oidcParams.scopes)
                .setPrompt("login")
                .setAdditionalParameters(dependencyProvider.oidcParams.additionalParameters)
                .build()

            // Any exception from creating the intent is caught and logged. Only
            // ActivityNotFoundException, meaning no browser was found, also shows a toast.
            Either.catch {
                authorizationService.getAuthorizationRequestIntent(request)
            }.fold(
                {
                    Timber.e(it)
                    if (it is ActivityNotFoundException) {
                        // Toast must be created and shown on the main thread.
                        withContext(Dispatchers.Main.immediate) {
                            // Resolves the login dependencies before showing the message.
                            dependencyProvider
                            Toast.makeText(
                                this@OidcLoginActivity,
                                R.string.android_failure_login_no_browser,
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }
                    }
                },
                { intent: Intent ->
                    authResultCallback.launch(intent)
                    // Returning here skips the cancel below, so it runs only when no intent could
                    // be produced.
                    return@launch
                }
            )
            // The failure result is an empty intent with no error code.
            setResult(RESULT_CANCELED, Intent())
            finish()
        }
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy while the activity context is still valid.
        authorizationService.dispose()
        super.onDestroy()
    }
}
