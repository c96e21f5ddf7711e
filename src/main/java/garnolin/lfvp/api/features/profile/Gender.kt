/*
 * Profile gender enum, serialized through a SafeEnumSerializer built with the serial name, all
 * entries and UNKNOWN.
 */
package garnolin.lfvp.api.features.profile

import garnolin.lfvp.api.SafeEnumSerializer
import kotlinx.serialization.Serializable

@Serializable(with = GenderSerializer::class)
enum class Gender {
    UNKNOWN,
    MALE,
    FEMALE,
    UNDEFINED,
}

internal object GenderSerializer : SafeEnumSerializer<Gender>("Gender", Gender.entries.toTypedArray(), Gender.UNKNOWN)
