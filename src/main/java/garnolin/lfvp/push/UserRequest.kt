/*
 * Serializable request body that groups one user identity, its list of subscriptions and its
 * locale properties.
 */
package garnolin.lfvp.push

import kotlinx.serialization.Serializable

@Serializable
internal data class UserRequest(
    val identity: UserIdentity,
    val subscriptions: List<UserSubscription>,
    val properties: UserProperties,
)
