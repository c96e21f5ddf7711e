package garnolin.lfvp.api.features.detail3

import garnolin.lfvp.api.SafeEnumSerializer
import kotlinx.serialization.Serializable

/**
 * Encoding goes through SafeEnumSerializer, so unknown names decode as UNKNOWN.
 */
@Serializable(with = BadgeIconSerializer::class)
enum class BadgeIcon {
    UNKNOWN,
    BLOCKED,
    UPSELL,
    AVAILABILITY,
}

internal object BadgeIconSerializer : SafeEnumSerializer<BadgeIcon>("BadgeIcon", BadgeIcon.entries.toTypedArray(), BadgeIcon.UNKNOWN)
