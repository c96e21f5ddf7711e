package garnolin.lfvp.api.features.detail3

import garnolin.lfvp.api.SafeEnumSerializer
import kotlinx.serialization.Serializable

/**
 * Encoding goes through SafeEnumSerializer, so unknown names decode as UNKNOWN.
 */
@Serializable(with = ButtonIconSerializer::class)
enum class ButtonIcon {
    UNKNOWN,
    PLAY,
    BLOCKED,
    TVOD,
    RESTART,
    UPSELL,
    PASSPORT,
    INFO,
}

internal object ButtonIconSerializer : SafeEnumSerializer<ButtonIcon>("ButtonIcon", ButtonIcon.entries.toTypedArray(), ButtonIcon.UNKNOWN)
