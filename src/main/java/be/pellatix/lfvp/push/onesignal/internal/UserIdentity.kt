/*
 * Serializable user identity, written to JSON as one key, external_id, holding the given id.
 */
package be.pellatix.lfvp.push.onesignal.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UserIdentity(
    @SerialName("external_id") val externalId: String
)
