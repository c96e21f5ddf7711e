package be.pellatix.lfvp.components.navigation

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import be.pellatix.lfvp.authentication.LoginPersuasionDialogRoute
import be.pellatix.lfvp.authentication.LoginPersuasionRoute
import be.pellatix.lfvp.login.MobileLoginRoute

/**
 * Login on phones and tablets: the OIDC login screen and the persuasion screens are routes of the
 * graph.
 */
class MobileLoginNavigator : LoginNavigator {

    override fun navigateToLogin(activity: FragmentActivity, navController: NavController, url: String?) {
        // MobileLoginFragment starts the OIDC activity and handles the tokens it returns.
        navController.navigate(MobileLoginRoute(url))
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
