/*
 * Declares an empty class with no members, state or behavior.
 */
package be.pellatix.lfvp.maestro

class MaestroImpl
