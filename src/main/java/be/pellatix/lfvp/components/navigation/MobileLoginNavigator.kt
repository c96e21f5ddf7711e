package be.pellatix.lfvp.components.navigation

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import be.pellatix.lfvp.authentication.LoginPersuasionDialogRoute
import be.pellatix.lfvp.authentication.LoginPersuasionRoute
import be.pellatix.lfvp.login.presentation.OidcLoginActivity

/**
 * Login on phones and tablets: the OIDC login runs in its own activity, the persuasion screens are
 * routes of the graph.
 */
class MobileLoginNavigator : LoginNavigator {

    override fun navigateToLogin(activity: FragmentActivity, navController: NavController, url: String?) {
        // Login runs in its own activity, not the nav graph; a null url is stored as a null extra.
        val intent = Intent(activity, OidcLoginActivity::class.java)
        intent.putExtras(bundleOf("context_url" to url))
        activity.startActivity(intent)
    }

    override fun navigateToLoginPersuasion(
        navController: NavController,
        entrypoint: String,
        navOptions: NavOptionsBuilder.() -> Unit
    ) {
        // launchSingleTop is set first and the caller's builder runs after it, so the caller can
        // override it or add popUpTo.
        val options = navOptions {
            launchSingleTop = true
            navOptions()
        }
        navController.navigate(LoginPersuasionRoute(entrypoint), options)
    }

    override fun navigateToLoginPersuasionDialog(navController: NavController, entrypoint: String?) {
        val options = navOptions { launchSingleTop = true }
        navController.navigate(LoginPersuasionDialogRoute(entrypoint), options)
    }
}
