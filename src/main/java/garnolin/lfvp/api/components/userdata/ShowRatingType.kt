package garnolin.lfvp.api.components.userdata

import garnolin.lfvp.api.SafeEnumSerializer
import kotlinx.serialization.Serializable

/**
 * Encoding goes through SafeEnumSerializer, not the default enum serializer, so constant
 * names alone do not define the wire form.
 */
@Serializable(with = ShowRatingTypeSerializer::class)
enum class ShowRatingType {
    UNKNOWN,
    LIKE,
    DISLIKE,
    SUPER_LIKE,
}

internal object ShowRatingTypeSerializer : SafeEnumSerializer<ShowRatingType>("ShowRatingType", ShowRatingType.entries.toTypedArray(), ShowRatingType.UNKNOWN)
