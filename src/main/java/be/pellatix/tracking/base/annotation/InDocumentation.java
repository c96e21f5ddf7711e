package be.pellatix.tracking.base.annotation;

/**
 * Marks the parts of a public type that the SDK's documentation lists.
 */
public @interface InDocumentation {
    DocumentedCode[] value();
}
