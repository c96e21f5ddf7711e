package be.pellatix.lfvp.designsystem

/** The age ratings and content warnings that [RatingIconRow] draws. */
enum class RatingIcon {
    PP,
    PG_6,
    PG_10,
    PG_12,
    PG_16,
    PG_18,
    DISCRIMINATION,
    DRUGS,
    FEAR,
    SEX,
    BAD_LANGUAGE,
    VIOLENCE,
}
