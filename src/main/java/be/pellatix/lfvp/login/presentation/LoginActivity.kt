/*
 * Hosts the login flow. It installs the fragment factory from a lazily built LoginModule, then
 * builds a navigation graph in code with the login screen as its start destination and further
 * destinations added using the module's Moshi instance. An optional login_context_url extra from
 * the launching intent becomes that start destination's argument, and the argument stays null when
 * the extra is absent.
 */
package be.pellatix.lfvp.login.presentation

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.findNavController
import androidx.navigation.fragment.fragment

import be.garnolin.streamz.R

import di.LoginModule

import login.LoginFragment

import navigation.addLoginDestinations

class LoginActivity: AppCompatActivity() {

    private val dependencies by lazy {
        LoginModule(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, because fragments restored from saved state are recreated
        // during that call.
        supportFragmentManager.fragmentFactory = dependencies.fragmentFactory.value

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        val moshi = dependencies.moshi

        val navGraph = findNavController(R.id.login_nav_host_container_fragment).createGraph(startDestination = "login") {
            fragment<LoginFragment>("login") {
                argument("login_context_url") {
                    type = NavType.StringType
                    nullable = true
                }
            }
            addLoginDestinations(moshi)
        }
        val loginContextUrl = intent.getStringExtra("login_context_url")
        val args = loginContextUrl?.let { bundleOf("login_context_url" to it) }
        findNavController(R.id.login_nav_host_container_fragment).setGraph(navGraph, args)
    }

    companion object {
        const val NONE = 0
    }
}
