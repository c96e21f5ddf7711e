package be.pellatix.lfvp.detail.domain;

/**
 * Declaration order fixes each constant's ordinal.
 */
public enum RatingIcon {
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
    VIOLENCE;
}
