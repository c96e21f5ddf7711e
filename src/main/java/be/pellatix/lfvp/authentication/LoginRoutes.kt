/*
 * Registers the sign-in screens on a navigation graph, tying each route type to the fragment or
 * dialog created when that route is navigated to.
 */
package be.pellatix.lfvp.authentication

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.authentication.presentation.persuasion.LoginPersuasionDialogFragment
import be.pellatix.lfvp.authentication.presentation.persuasion.LoginPersuasionFragment
import be.pellatix.lfvp.authentication.presentation.qr.QrLoginFragment
import be.pellatix.lfvp.login.MobileLoginRoute
import be.pellatix.lfvp.login.presentation.MobileLoginFragment

/** The sign-in destinations of the type-safe graphs: device-code and phone login, and the login persuasion. */
fun NavGraphBuilder.addLoginRoutes() {
    fragment<QrLoginFragment, DeviceLoginRoute>()
    fragment<MobileLoginFragment, MobileLoginRoute>()
    fragment<LoginPersuasionFragment, LoginPersuasionRoute>()
    // As a dialog destination, this persuasion shows over the current screen, while the three
    // fragment destinations above replace it.
    dialog<LoginPersuasionDialogFragment, LoginPersuasionDialogRoute>()
}
