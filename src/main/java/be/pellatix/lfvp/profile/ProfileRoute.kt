package be.pellatix.lfvp.profile

import kotlinx.serialization.Serializable

/**
 * Route object for the profile feature.
 */
@Serializable
data object ProfileRoute
