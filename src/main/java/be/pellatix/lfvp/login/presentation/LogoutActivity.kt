/*
 * Runs logout in two stages. An external logout screen is started for a result under request code
 * 6583, and when that result arrives the LogoutViewModel performs the local logout on its own
 * dispatcher. With the fake login setting enabled, the external step is skipped and a successful
 * result is simulated at once. A failed result is logged, but logout still proceeds. The activity
 * finishes when the view model reports logoutCompleted.
 */
package be.pellatix.lfvp.login.presentation

import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import di.LoginModule

import kotlinx.coroutines.launch

import logging.ErrorLogger

import logout.LogoutViewModel

import result.ActivityResultHost

class LogoutActivity : AppCompatActivity(), ActivityResultHost {

    private val dependencies by lazy {
        LoginModule(this)
    }

    private val viewModel by viewModels<LogoutViewModel> {
        viewModelFactory {
            initializer { LogoutViewModel(dependencies) }
        }
    }

    // Returns true when the result belongs to the logout request (code 6583) and was handled.
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // onActivityResult passes results with other request codes on to the superclass.
        if (requestCode != 6583) {
            return false
        }
        if (resultCode != RESULT_OK) {
            // When the error extra is missing, the exception is logged with an empty message.
            ErrorLogger.instance.e(RuntimeException(data?.getStringExtra("EXTRA_ERROR") ?: ""))
        }
        // Defaults to true when the launching intent carries no such extra.
        val restartWhenDone = intent.getBooleanExtra("extra_restart_when_done", true)
        val viewModel = viewModel
        viewModel.viewModelScope.launch(viewModel.dispatcher) {
            viewModel.logout(restartWhenDone)
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val authConfig = dependencies.authConfig
        val fakeAuth0Login = dependencies.fakeLoginSetting.isEnabled()
        if (savedInstanceState != null) {
            // On recreation the logout step is already under way and is not started again.
        } else if (fakeAuth0Login) {
            handleActivityResult(6583, RESULT_OK, null)
        } else {
            val intent = Intent(this, be.pellatix.lfvp.login.auth0.presentation.LogoutActivity::class.java)
            intent.putExtra("be.pellatix.lfvp.login.auth0.presentation.SCHEME_PARAM", authConfig.scheme)
            startActivityForResult(intent, 6583)
        }

        // Registered on every creation, recreation included, so whichever instance is current
        // finishes when the view model, which outlives recreation, reports completion.
        viewModel.logoutCompleted.observe(this) { finish() }
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
    }

    companion object {
        const val NONE = 0
    }
}
