package be.pellatix.lfvp.login.auth0.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider

/**
 * Opens the Auth0 logout page in a browser. The result is RESULT_OK both after onSuccess and after
 * onFailure.
 */
class LogoutActivity: AppCompatActivity(), Callback<Void?, AuthenticationException>{
        override fun onSuccess(result: Void?) {
            setResult(RESULT_OK);
            finish()
        }

        override fun onFailure(error: AuthenticationException) {
            setResult(RESULT_OK);
            finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The caller must pass the callback scheme; without it the activity throws.
        val scheme = intent.extras?.getString("be.pellatix.lfvp.login.auth0.presentation.SCHEME_PARAM")
            ?: throw IllegalArgumentException("Required value was null.")
        // The SDK opens the logout page in a browser; if no browser can handle it, onFailure
        // finishes the activity without opening anything.
        WebAuthProvider.logout(Auth0(this))
            .withScheme(scheme)
            .start(this, this)
    }
}
