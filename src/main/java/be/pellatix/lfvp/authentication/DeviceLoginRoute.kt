/*
 * Serializable data class holding a deeplink string that may be null.
 */
package be.pellatix.lfvp.authentication

import kotlinx.serialization.Serializable

@Serializable
data class DeviceLoginRoute(val deeplink: String?)
