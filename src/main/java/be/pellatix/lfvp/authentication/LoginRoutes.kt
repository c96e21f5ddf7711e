package be.pellatix.lfvp.authentication

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.authentication.presentation.persuasion.LoginPersuasionDialogFragment
import be.pellatix.lfvp.authentication.presentation.persuasion.LoginPersuasionFragment
import be.pellatix.lfvp.authentication.presentation.qr.QrLoginFragment

/** The sign-in destinations of the type-safe graphs: device-code login and the login persuasion. */
fun NavGraphBuilder.addLoginRoutes() {
    fragment<QrLoginFragment, DeviceLoginRoute>()
    fragment<LoginPersuasionFragment, LoginPersuasionRoute>()
    dialog<LoginPersuasionDialogFragment, LoginPersuasionDialogRoute>()
}
