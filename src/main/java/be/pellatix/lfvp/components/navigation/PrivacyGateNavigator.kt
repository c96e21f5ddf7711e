package be.pellatix.lfvp.components.navigation

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import be.pellatix.lfvp.privacy.PrivacyGate

/** Opens the privacy gate's settings again, so the user can change an earlier consent choice. */
interface PrivacyGateNavigator {
    suspend fun resurfacePrivacyGate(activity: FragmentActivity, navController: NavController)
}

class DefaultPrivacyGateNavigator(private val privacyGate: PrivacyGate) : PrivacyGateNavigator {
    override suspend fun resurfacePrivacyGate(activity: FragmentActivity, navController: NavController) {
        privacyGate.resurface(activity, navController)
    }
}
