/*
 * Maps each ordinal of the API's RatingIcon enum, not the domain RatingIcon of the same name, to a
 * case number from 1 to 15 in the order the assignments run. The array is built once, in the
 * static initialiser, before the field is first read.
 */
package be.pellatix.lfvp.detail.network;

import garnolin.lfvp.api.RatingIcon;

public abstract class RatingIconMapperKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[RatingIcon.values().length];
        try {
            mapping[RatingIcon.PP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RatingIcon.PG_6.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RatingIcon.PG_10.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RatingIcon.PG_12.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RatingIcon.PG_16.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RatingIcon.PG_18.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            // Numbers follow this assignment order rather than declaration order: VIOLENCE gets 7
            // here, although the domain RatingIcon declares it last.
            mapping[RatingIcon.VIOLENCE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RatingIcon.FEAR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RatingIcon.SEX.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RatingIcon.DRUGS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RatingIcon.BAD_LANGUAGE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RatingIcon.DISCRIMINATION.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            // PG_9, PG_14 and UNKNOWN, numbered 13 to 15, have no constant of the same name in the
            // domain RatingIcon.
            mapping[RatingIcon.PG_9.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RatingIcon.PG_14.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RatingIcon.UNKNOWN.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
