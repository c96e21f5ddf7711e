/*
 * Empty final class with no fields, methods or state.
 */
package be.pellatix.lfvp.common.navigation;

public final class ActivityConfigurationController {
}
