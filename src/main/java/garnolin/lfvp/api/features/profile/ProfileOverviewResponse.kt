/*
 * Serializable model holding every profile along with subscription-management and constraint data,
 * decoded together as one object.
 */
package garnolin.lfvp.api.features.profile

import kotlinx.serialization.Serializable

@Serializable
data class ProfileOverviewResponse(
    val profiles: List<ProfileResponse>,
    val subscriptionManagement: SubscriptionManagementResponse,
    val constraints: ConstraintsResponse
)
