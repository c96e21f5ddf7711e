/*
 * A type without fields, so any two instances are equal; its hash and text come from the watch_now
 * and watch_live string resource ids.
 */
package be.pellatix.lfvp.storefront.presentation;

import be.garnolin.streamz.R;

public final class StorefrontComposableResourceProvider$PlayButton {

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof StorefrontComposableResourceProvider$PlayButton);
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns its argument, so the result is watch_now*31 + watch_live, the
        // same for every instance as equals requires.
        int hash = Integer.hashCode(R.string.watch_now) * 31;
        int livePlayButtonLabel = Integer.hashCode(R.string.watch_live);
        return hash + livePlayButtonLabel;
    }

    @Override
    public String toString() {
        return "PlayButton(catchUpPlayButtonLabel=" +
                R.string.watch_now +
                ", livePlayButtonLabel=" +
                R.string.watch_live +
                ")";
    }
}
