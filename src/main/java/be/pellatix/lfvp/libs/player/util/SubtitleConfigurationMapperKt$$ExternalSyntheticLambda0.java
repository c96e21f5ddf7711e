/*
 * Declares an empty abstract class that has no members and no behavior.
 */
package be.pellatix.lfvp.libs.player.util;

public abstract class SubtitleConfigurationMapperKt$$ExternalSyntheticLambda0 {}
