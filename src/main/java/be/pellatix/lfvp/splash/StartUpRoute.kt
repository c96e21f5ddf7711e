package be.pellatix.lfvp.splash

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.splash.presentation.StartUpFragment
import kotlinx.serialization.Serializable

/** The start destination while the start-up sequence decides where the app goes. */
@Serializable
data object StartUpRoute

fun NavGraphBuilder.addStartUpRoute() {
    fragment<StartUpFragment, StartUpRoute>()
}
