package be.pellatix.lfvp.login.auth0.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import bj.BrowserLauncher
import com.auth0.android.Auth0Exception
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.result.Credentials
import com.google.android.gms.internal.measurement.u4_2
import kj.StringsHelper
import no.Auth0
import po.Callback
import qo.AuthorizeRequest
import qo.PkceChallenge
import qo.WebAuthProvider
import qo.WebAuthProviderBuilder
import sw.MapLookup
import java.security.SecureRandom
import java.util.Locale

/**
 * Opens the Auth0 login page in a browser. On success it returns the ID token as EXTRA_ID_TOKEN
 * with RESULT_OK; on failure it returns the error message as EXTRA_ERROR with RESULT_CANCELED.
 */
class LoginActivity : AppCompatActivity(), Callback<Credentials, Auth0Exception> {
    override fun onSuccess(result: Credentials) {
        val intent = Intent()
        intent.putExtra("EXTRA_ID_TOKEN", result.idToken)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onFailure(error: Auth0Exception) {
        setResult(
            Activity.RESULT_CANCELED,
            Intent().putExtra("EXTRA_ERROR", (error as AuthenticationException).message)
        )
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val auth0 = no.Auth0(this)
        val parameters = hashMapOf<String, Any?>("prompt" to "login")

        val builder = WebAuthProviderBuilder(auth0)
        // The caller must pass the callback scheme; without it the activity throws before anything
        // is opened.
        val scheme = intent.extras?.getString("be.pellatix.lfvp.login.auth0.presentation.SCHEME_PARAM")
            ?: throw IllegalArgumentException("Required value was null.")
        val schemeLowerCase = scheme.lowercase(Locale.ROOT)
        // A mixed-case scheme only produces a warning and is still used exactly as given.
        if (scheme != schemeLowerCase) {
            Log.w(
                WebAuthProvider.TAG,
                "Please provide the scheme in lowercase and make sure it's the same configured in the intent filter. Android expects the scheme to be lowercase."
            )
        }
        builder.scheme = scheme
        for ((key, value) in parameters) {
            if (value != null) {
                builder.values[key] = value.toString()
            }
        }
        builder.values["scope"] = "openid email profile"
        // Clears any earlier pending request before this one is registered.
        WebAuthProvider.managerInstance = null

        val browserChecker = builder.browserChecker
        // If no browser can handle the URL, the login fails at once through onFailure, which
        // finishes the activity.
        if (browserChecker.resolveBrowser(packageManager) == null) {
            onFailure(AuthenticationException("a0.browser_not_available", "No compatible Browser application is installed."))
        } else {
            val account = builder.account
            val request = AuthorizeRequest(account, this, builder.values, browserChecker)
            request.headers.putAll(builder.headers)
            request.pkce = null
            request.idTokenLeeway = null
            val apiClient = request.apiClient
            request.issuer = if (TextUtils.isEmpty(null)) apiClient.account.domainUrl.toString() else null
            WebAuthProvider.managerInstance = request

            if (builder.redirectUri == null) {
                // The default redirect is built from the scheme, the package name and the Auth0
                // domain.
                builder.redirectUri = u4_2.b(builder.scheme, applicationContext.packageName, account.domainUrl.toString())
            }
            val redirectUri = builder.redirectUri!!

            // Build the authorize request parameters (PKCE, state and nonce) and open it in the browser
            val authParameters = request.parameters
            // The "openid email profile" set on the builder is normalized here. The fallback
            // applies only when scope was never set.
            authParameters["scope"] = if (authParameters.containsKey("scope")) {
                StringsHelper.normalizeScope(MapLookup.getRequired("scope", authParameters))
            } else {
                "openid profile email"
            }
            if (request.pkce == null) {
                request.pkce = PkceChallenge(apiClient, redirectUri, request.headers)
            }
            val pkce = request.pkce!!
            authParameters["code_challenge"] = pkce.codeChallenge
            // S256 tells the server that code_challenge is a SHA-256 hash of the PKCE verifier.
            authParameters["code_challenge_method"] = "S256"
            Log.v(AuthorizeRequest.TAG, "Using PKCE authentication flow")
            val requestAccount = request.account
            authParameters["auth0Client"] = requestAccount.clientInfo.value
            authParameters["client_id"] = requestAccount.clientId
            authParameters["redirect_uri"] = redirectUri
            // Values for state and nonce that are already present are kept. Otherwise 32 random
            // bytes, base64url-encoded without padding, give a 43-character string.
            val state = authParameters["state"] ?: run {
                val random = SecureRandom()
                val bytes = ByteArray(32)
                random.nextBytes(bytes)
                Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
            }
            val nonce = authParameters["nonce"] ?: run {
                val random = SecureRandom()
                val bytes = ByteArray(32)
                random.nextBytes(bytes)
                Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
            }
            authParameters["state"] = state
            authParameters["nonce"] = nonce

            val urlBuilder = requestAccount.domainUrl!!.newBuilder()
            urlBuilder.addPathSegment("authorize")
            val uriBuilder = Uri.parse(urlBuilder.build().url).buildUpon()
            // appendQueryParameter encodes each value, so the spaces in scope and the characters
            // of the redirect URI are escaped.
            for ((key, value) in authParameters) {
                uriBuilder.appendQueryParameter(key, value)
            }
            val uri = uriBuilder.build()
            Log.d(AuthorizeRequest.TAG, "Using the following Authorize URI: $uri")
            BrowserLauncher.openUri(this, uri, request.launchMode, request.browserOptions)
        }
    }
}
