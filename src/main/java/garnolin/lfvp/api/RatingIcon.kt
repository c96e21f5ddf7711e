/*
 * Rating icons are read by exact constant name, and any name not listed decodes as UNKNOWN instead
 * of failing.
 */
package garnolin.lfvp.api

import kotlinx.serialization.Serializable

@Serializable(with = RatingIconSerializer::class)
enum class RatingIcon {
    UNKNOWN,
    PP,
    PG_6,
    PG_9,
    PG_10,
    PG_12,
    PG_14,
    PG_16,
    PG_18,
    VIOLENCE,
    FEAR,
    SEX,
    DRUGS,
    BAD_LANGUAGE,
    DISCRIMINATION,
}

internal object RatingIconSerializer : SafeEnumSerializer<RatingIcon>("RatingIcon", RatingIcon.entries.toTypedArray(), RatingIcon.UNKNOWN)
