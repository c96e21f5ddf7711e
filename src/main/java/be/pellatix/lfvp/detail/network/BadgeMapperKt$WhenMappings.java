/*
 * Fills a table, indexed by BadgeIcon ordinal, that gives each listed constant a fixed case number
 * from 1 to 4, in the order BLOCKED, UPSELL, AVAILABILITY, UNKNOWN.
 */
package be.pellatix.lfvp.detail.network;

import garnolin.lfvp.api.features.detail3.BadgeIcon;

public abstract class BadgeMapperKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Slots that are never assigned keep the default 0.
        int[] mapping = new int[BadgeIcon.values().length];
        try {
            mapping[BadgeIcon.BLOCKED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BadgeIcon.UPSELL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BadgeIcon.AVAILABILITY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BadgeIcon.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
