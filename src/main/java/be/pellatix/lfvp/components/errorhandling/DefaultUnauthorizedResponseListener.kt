package be.pellatix.lfvp.components.errorhandling

import be.pellatix.lfvp.errorhandling.navigation.UnauthorizedResponseListener

/**
 * An unauthorized response ends the session: the user is logged out.
 */
fun unauthorizedResponseListener(performLogoutActions: () -> Unit): UnauthorizedResponseListener =
    UnauthorizedResponseListener { performLogoutActions() }
