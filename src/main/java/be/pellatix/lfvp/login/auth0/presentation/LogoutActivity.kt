package be.pellatix.lfvp.login.auth0.presentation

import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import bj.BrowserLauncher
import com.auth0.android.Auth0Exception
import com.auth0.android.authentication.AuthenticationException
import com.google.android.gms.internal.measurement.u4_2
import no.Auth0
import po.Callback
import qo.LogoutBuilder
import qo.LogoutRequest
import qo.WebAuthProvider
import java.util.Locale

/**
 * Opens the Auth0 logout page in a browser. The result is RESULT_OK both after onSuccess and after
 * onFailure.
 */
class LogoutActivity: AppCompatActivity(), Callback<Void?, Auth0Exception>{
        override fun onSuccess(result: Void?) {
            setResult(RESULT_OK);
            finish()
        }

        override fun onFailure(error: Auth0Exception) {
            val exception = error as AuthenticationException
            setResult(RESULT_OK);
            finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val auth0 = Auth0(this)
        val builder = LogoutBuilder(auth0)

        // The caller must pass the callback scheme; without it the activity throws.
        val scheme = intent.extras?.getString("be.pellatix.lfvp.login.auth0.presentation.SCHEME_PARAM")
            ?: throw IllegalArgumentException("Required value was null.")
        val schemeLowerCase = scheme.lowercase(Locale.ROOT)
        // A mixed-case scheme only produces a warning and is still used as given.
        if (scheme != schemeLowerCase) {
            Log.w(
                WebAuthProvider.TAG,
                "Please provide the scheme in lowercase and make sure it's the same configured in the intent filter. Android expects the scheme to be lowercase."
            )
        }
        builder.scheme = scheme
        // Clears any earlier pending request before the logout request is registered.
        WebAuthProvider.managerInstance = null

        val browserChecker = builder.browserChecker
        // If no browser can handle the URL, onFailure finishes the activity without opening
        // anything.
        if (browserChecker.resolveBrowser(packageManager) == null) {
            onFailure(AuthenticationException("a0.browser_not_available", "No compatible Browser application is installed."))
        } else {
            if (builder.returnToUrl == null) {
                // The default returnTo address is built from the scheme, the package name and the
                // domain, the same way as the login redirect.
                builder.returnToUrl = u4_2.b(builder.scheme, applicationContext.packageName, auth0.domainUrl.toString())
            }
            val returnToUrl = builder.returnToUrl!!
            val request = LogoutRequest(auth0, this, returnToUrl, browserChecker)
            WebAuthProvider.managerInstance = request

            // Build the logout URL and open it in the browser
            val parameters = request.parameters
            val account = request.account
            parameters["auth0Client"] = account.clientInfo.value
            parameters["client_id"] = account.clientId
            val urlBuilder = account.domainUrl!!.newBuilder()
            // The URL becomes the domain followed by /v2/logout, with auth0Client and client_id
            // appended as encoded query parameters.
            urlBuilder.addPathSegment("v2")
            urlBuilder.addPathSegment("logout")
            val uriBuilder = Uri.parse(urlBuilder.build().url).buildUpon()
            for ((key, value) in parameters) {
                uriBuilder.appendQueryParameter(key, value)
            }
            val uri = uriBuilder.build()
            Log.d(LogoutRequest.TAG, "Using the following Logout URI: $uri")
            BrowserLauncher.openUri(this, uri, request.launchMode, request.browserOptions)
        }
    }
}
