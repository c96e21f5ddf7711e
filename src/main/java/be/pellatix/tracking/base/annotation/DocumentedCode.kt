/*
 * Enumerates kinds of code element, from constructors to field names.
 */
package be.pellatix.tracking.base.annotation

enum class DocumentedCode {
    CONSTRUCTOR,

    CLASS_NAME,

    METHOD_NAME,

    METHOD_PARAMETERS,

    ENUM_CONSTANTS,

    FIELD_NAME,
}
