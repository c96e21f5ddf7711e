/*
 * Allowed profile types are read by exact constant name, and any other value, including new server
 * values, becomes UNKNOWN.
 */
package garnolin.lfvp.api.features.profile

import garnolin.lfvp.api.SafeEnumSerializer
import kotlinx.serialization.Serializable

@Serializable(with = AllowedProfileTypeSerializer::class)
enum class AllowedProfileType {
    UNKNOWN,
    KIDS,
    UNRESTRICTED,
}

internal object AllowedProfileTypeSerializer :
    SafeEnumSerializer<AllowedProfileType>("AllowedProfileType", AllowedProfileType.entries.toTypedArray(), AllowedProfileType.UNKNOWN)
