/*
 * Holds the upsell callbacks and user data repository handed to the upsell fragments, with
 * value-based equality. The shared static resource provider is included in equals, hashCode and
 * toString, but it is never stored per instance.
 */
package be.pellatix.lfvp.upsell.di;

import be.pellatix.lfvp.features.upsell.DefaultUpsellCallbacks;
import be.pellatix.streamz.features.upsell.StreamzUpsellResourceProviderKt;

import garnolin.lfvp.api.LfvpApiImpl;

public final class UpsellContext {
    public final DefaultUpsellCallbacks upsellCallbacks;
    public final LfvpApiImpl userDataRepository;

    public UpsellContext(DefaultUpsellCallbacks upsellCallbacks, LfvpApiImpl userDataRepository) {
        this.upsellCallbacks = upsellCallbacks;
        this.userDataRepository = userDataRepository;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UpsellContext) {
                UpsellContext upsellContext = (UpsellContext) obj;
                // Only the callbacks and the repository can differ between instances, because the
                // provider term compares the same static object with itself.
                if (!this.upsellCallbacks.equals(upsellContext.upsellCallbacks) || !StreamzUpsellResourceProviderKt.streamzUpsellResourceProvider.equals(StreamzUpsellResourceProviderKt.streamzUpsellResourceProvider) || !this.userDataRepository.equals(upsellContext.userDataRepository)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode = this.upsellCallbacks.hashCode() * 31;
        // Combined with the usual multiplier of 31. The provider's hash is the same for every
        // instance, so instances that are equal keep equal hashes.
        return ((hashCode + StreamzUpsellResourceProviderKt.streamzUpsellResourceProvider.hashCode()) * 31) + this.userDataRepository.hashCode();
    }

    public String toString() {
        return "UpsellContext(upsellCallbacks=" + this.upsellCallbacks + ", resourceProvider=" + StreamzUpsellResourceProviderKt.streamzUpsellResourceProvider + ", userDataRepository=" + this.userDataRepository + ")";
    }
}
