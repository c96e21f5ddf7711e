/*
 * Feedback actions are sent and read by exact constant name, and unrecognised names decode as
 * UNKNOWN instead of throwing.
 */
package garnolin.lfvp.api.components.marketing

import garnolin.lfvp.api.SafeEnumSerializer
import kotlinx.serialization.Serializable

@Serializable(with = FeedbackTypeSerializer::class)
enum class FeedbackType {
    UNKNOWN,
    CLOSE,
    VIEW,
    CALL_TO_ACTION,
}

internal object FeedbackTypeSerializer : SafeEnumSerializer<FeedbackType>("FeedbackType", FeedbackType.entries.toTypedArray(), FeedbackType.UNKNOWN)
