/*
 * Holds the collaborators a TVOD upsell fragment is built with: the callbacks, the API object and
 * three values taken out of DesignSystemDependencies. Equality, hashing and toString use only
 * callbacks, userDataRepository and the shared StreamzTvodUpsellResourceProvider singleton. The
 * three design-system fields never affect whether two contexts compare equal.
 */
package be.pellatix.lfvp.upsell.tvod.di;

import android.graphics.Bitmap;
import androidx.lifecycle.LiveData;
import be.pellatix.lfvp.designsystem.DesignSystemDependencies;
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary;
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider;
import garnolin.lfvp.api.LfvpApiImpl;
import be.pellatix.lfvp.features.upsell.tvod.DefaultTvodUpsellCallbacks;
import be.pellatix.streamz.features.upsell.StreamzTvodUpsellResourceProvider;

public final class TvodUpsellContext {

    public final DefaultTvodUpsellCallbacks callbacks;
    public final LfvpApiImpl userDataRepository;
    public final DesignSystemResProvider resProvider;
    public final LiveData<Bitmap> blurredBitmap;
    public final LfvpStyleDictionary lfvpStyleDictionary;

    /**
     * Copies resourceProvider, blurredBitmapProvider and lfvpStyleDictionary out of dependencies
     * into fields, so the dependencies object itself is not kept.
     */
    public TvodUpsellContext(DefaultTvodUpsellCallbacks callbacks, LfvpApiImpl userDataRepository, DesignSystemDependencies dependencies) {
        this.callbacks = callbacks;
        this.userDataRepository = userDataRepository;
        this.resProvider = dependencies.resourceProvider;
        this.blurredBitmap = dependencies.blurredBitmapProvider;
        this.lfvpStyleDictionary = dependencies.lfvpStyleDictionary;
    }

    /**
     * The same instance returns true at once, and anything that is not a TvodUpsellContext returns
     * false. Otherwise callbacks are compared first and userDataRepository last.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof TvodUpsellContext)) {
                return false;
            } else {
                TvodUpsellContext context = (TvodUpsellContext)other;
                if (!this.callbacks.equals(context.callbacks)) {
                    return false;
                } else if (!StreamzTvodUpsellResourceProvider.INSTANCE.equals(StreamzTvodUpsellResourceProvider.INSTANCE)) {
                    return false;
                } else {
                    return this.userDataRepository.equals(context.userDataRepository);
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Combines in the order callbacks, resource provider singleton, userDataRepository with
        // multiplier 31, so contexts that are equal under equals get the same hash.
        int result = this.callbacks.hashCode() * 31 + StreamzTvodUpsellResourceProvider.INSTANCE.hashCode();
        result = result * 31 + this.userDataRepository.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // Prints the resource provider singleton, not the resProvider field taken from the
        // dependencies.
        return "TvodUpsellContext(callbacks=" + this.callbacks + ", resourceProvider=" + StreamzTvodUpsellResourceProvider.INSTANCE + ", userDataRepository=" + this.userDataRepository + ")";
    }

}
