/*
 * Declares an empty final class with no members or behaviour.
 */
package be.pellatix.lfvp.network;

public final class DynamicBaseUrl {
}
