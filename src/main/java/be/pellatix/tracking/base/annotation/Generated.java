package be.pellatix.tracking.base.annotation;

/**
 * Marks model code generated from the init config schema.
 */
public @interface Generated {
}
