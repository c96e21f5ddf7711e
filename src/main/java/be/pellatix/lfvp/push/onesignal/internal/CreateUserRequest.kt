/*
 * Serializable body that joins a user's properties, identity and subscription list into one
 * create-user request.
 */
package be.pellatix.lfvp.push.onesignal.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class CreateUserRequest(
    val properties: UserProperties,
    val identity: UserIdentity,
    val subscriptions: List<UserSubscription>,
)
