/*
 * Serializable data class whose deeplink string is required and never null.
 */
package be.pellatix.lfvp.authentication

import kotlinx.serialization.Serializable

@Serializable
data class LoginPersuasionRoute(val deeplink: String)
