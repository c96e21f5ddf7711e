/*
 * NavigationTargetResponseSerializer picks the subtype from "type" and maps unrecognised or
 * missing types to NavigationTargetResponseUnknown.
 */
package garnolin.lfvp.api.components.navigation

import kotlinx.serialization.Serializable

@Serializable(with = NavigationTargetResponseSerializer::class)
interface NavigationTargetResponse

@Serializable
data object NavigationTargetResponseUnknown : NavigationTargetResponse
