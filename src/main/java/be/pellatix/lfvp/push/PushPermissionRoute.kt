package be.pellatix.lfvp.push

import kotlinx.serialization.Serializable

/**
 * Stateless singleton route of the push-permission onboarding.
 */
@Serializable
data object PushPermissionRoute
