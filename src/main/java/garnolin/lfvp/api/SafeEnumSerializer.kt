package garnolin.lfvp.api

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Decodes an enum by its constant name. Matching is exact and case-sensitive; unknown names give
 * [fallbackValue] instead of throwing.
 */
open class SafeEnumSerializer<T : Enum<T>>(
    name: String,
    values: Array<T>,
    private val fallbackValue: T,
) : KSerializer<T> {
    private val valueMap: Map<String, T> = values.associateBy { it.name }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(name, PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): T = valueMap[decoder.decodeString()] ?: fallbackValue

    // Writes the constant's name, which deserialize reads back.
    override fun serialize(encoder: Encoder, value: T) {
        encoder.encodeString(value.name)
    }
}
