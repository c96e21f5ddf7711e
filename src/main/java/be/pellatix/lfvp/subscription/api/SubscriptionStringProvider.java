/*
 * Declares an empty final type with no fields or methods, so its instances carry no state.
 */
package be.pellatix.lfvp.subscription.api;

public final class SubscriptionStringProvider {
}
