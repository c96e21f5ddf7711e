/*
 * Keeps the details resource provider passed to its constructor in a public final field, set once
 * and never reassigned.
 */
package be.pellatix.lfvp.details.presentation.viewstate;

import be.pellatix.streamz.features.details.StreamzDetailsResourceProvider;

public final class RatingIconMapper {
    public final StreamzDetailsResourceProvider resourceProvider;

    public RatingIconMapper(StreamzDetailsResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
    }
}
