/*
 * Immutable holder that bundles the three collaborators the subscription screen needs, so they can
 * be handed to a fragment as one argument. The field names do not match the declared types, so go
 * by the types when wiring values in. Equality, hashing and the string form are all built from the
 * three fields in the same order, so two contexts are equal exactly when every field is equal.
 */
package be.pellatix.lfvp.subscription.di;

import be.pellatix.lfvp.components.push.DefaultPushAccountIdProvider;
import be.pellatix.lfvp.features.upsell.DefaultUpsellCallbacks;
import be.pellatix.lfvp.subscription.api.SubscriptionStringProvider;

public final class SubscriptionContext {

    public final DefaultUpsellCallbacks analyticsTracker;
    public final DefaultPushAccountIdProvider authenticationManager;
    public final SubscriptionStringProvider stringProvider;

    public SubscriptionContext(DefaultUpsellCallbacks defaultUpsellCallbacks, DefaultPushAccountIdProvider defaultPushAccountIdProvider, SubscriptionStringProvider subscriptionStringProvider) {
        this.analyticsTracker = defaultUpsellCallbacks;
        this.authenticationManager = defaultPushAccountIdProvider;
        this.stringProvider = subscriptionStringProvider;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false before any field is
        // read.
        if (!(obj instanceof SubscriptionContext)) {
            return false;
        }
        SubscriptionContext subscriptionContext = (SubscriptionContext) obj;
        // Each field's own equals decides, so equality depends on how the three collaborator types
        // define it.
        return this.analyticsTracker.equals(subscriptionContext.analyticsTracker) && this.authenticationManager.equals(subscriptionContext.authenticationManager) && this.stringProvider.equals(subscriptionContext.stringProvider);
    }

    @Override
    public final int hashCode() {
        // Computes (a*31 + b)*31 + c over the tracker, account provider and string provider
        // hashes. For example, hashes 1, 2 and 3 give (31+2)*31+3 = 1026, and int overflow simply
        // wraps.
        return this.stringProvider.hashCode() + ((this.authenticationManager.hashCode() + (this.analyticsTracker.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "SubscriptionContext(analyticsTracker=" + this.analyticsTracker + ", authenticationManager=" + this.authenticationManager + ", stringProvider=" + this.stringProvider + ')';
    }
}
