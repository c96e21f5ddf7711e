/*
 * Opens a URL outside the app's own screens: on TV, judged from the activity's form factor, it
 * goes to an in-app external-link route, while other form factors hand the URL to another app
 * through a VIEW intent.
 */
package be.pellatix.lfvp.components.navigation

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.navOptions
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.formFactor
import be.pellatix.lfvp.marketingmessages.ExternalLinkRoute

class DefaultExternalLinkNavigator : ExternalLinkNavigator {
    override fun openUrlExternally(
        activity: FragmentActivity,
        navController: NavController,
        url: String
    ) {
        if (activity.formFactor() == FormFactorType.TV) {
            navController.navigate(
                route = ExternalLinkRoute(url),
                navOptions = navOptions {
                    launchSingleTop = true
                },
            )
        } else {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Without a matching app, the link is dropped without notice instead of startActivity
            // throwing ActivityNotFoundException.
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            }
        }
    }
}
