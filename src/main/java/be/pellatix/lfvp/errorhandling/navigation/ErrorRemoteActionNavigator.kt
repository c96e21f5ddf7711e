package be.pellatix.lfvp.errorhandling.navigation

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController

/**
 * Opens the place an error button leads to outside the failing screen (home, sign-in, downloads).
 * Returns false for a tag it does not handle; the error screen then hands that tag back to the
 * screen that showed the error.
 */
fun interface ErrorRemoteActionNavigator {
    fun navigate(activity: FragmentActivity, navController: NavController, tag: String): Boolean
}
