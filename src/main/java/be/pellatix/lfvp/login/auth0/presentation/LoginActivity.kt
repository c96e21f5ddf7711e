package be.pellatix.lfvp.login.auth0.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials

/**
 * Opens the Auth0 login page in a browser. On success it returns the ID token as EXTRA_ID_TOKEN
 * with RESULT_OK; on failure it returns the error message as EXTRA_ERROR with RESULT_CANCELED.
 */
class LoginActivity : AppCompatActivity(), Callback<Credentials, AuthenticationException> {
    override fun onSuccess(result: Credentials) {
        val intent = Intent()
        intent.putExtra("EXTRA_ID_TOKEN", result.idToken)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onFailure(error: AuthenticationException) {
        setResult(
            Activity.RESULT_CANCELED,
            Intent().putExtra("EXTRA_ERROR", error.message)
        )
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The caller must pass the callback scheme; without it the activity throws before anything
        // is opened.
        val scheme = intent.extras?.getString("be.pellatix.lfvp.login.auth0.presentation.SCHEME_PARAM")
            ?: throw IllegalArgumentException("Required value was null.")
        // The SDK builds the authorize request (PKCE, state and nonce) and opens it in a browser; if
        // no browser can handle it, the login fails at once through onFailure.
        WebAuthProvider.login(Auth0(this))
            .withScheme(scheme)
            .withParameters(mapOf("prompt" to "login"))
            .withScope("openid email profile")
            .start(this, this)
    }
}
