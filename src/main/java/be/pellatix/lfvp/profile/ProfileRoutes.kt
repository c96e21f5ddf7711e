package be.pellatix.lfvp.profile

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.common.navigation.navType
import be.pellatix.lfvp.profile.presentation.ProfileFormFragment
import be.pellatix.lfvp.profile.presentation.ProfileFormFragmentArguments
import be.pellatix.lfvp.profile.presentation.ProfileFragment
import be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment
import kotlin.reflect.typeOf

/** The profile destinations of the type-safe graphs: overview, "who's watching" and the form. */
fun NavGraphBuilder.addProfileRoutes() {
    fragment<ProfileFragment, ProfileRoute>()
    fragment<ProfileSwitcherFragment, ProfileSwitcherRoute>()
    // The form's argument is a class, so it needs its own NavType.
    fragment<ProfileFormFragment, ProfileFormRoute>(
        mapOf(typeOf<ProfileFormFragmentArguments>() to navType<ProfileFormFragmentArguments>())
    )
}
