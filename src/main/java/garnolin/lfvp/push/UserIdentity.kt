/*
 * Serializable identity payload whose nullable external ID is encoded under the key external_id.
 */
package garnolin.lfvp.push

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UserIdentity(@SerialName("external_id") val externalId: String?)
