package be.pellatix.lfvp.detail.api;

import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;

import be.garnolin.streamz.R;

public final class DetailResourceProvider$EpisodeThumbnail {
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof DetailResourceProvider$EpisodeThumbnail);
    }

    @Override
    public final int hashCode() {
        // Combines the two fixed ids with factor 31. For example, ids 1 and 2 would give 1*31+2 =
        // 33.
        return Integer.hashCode(R.string.play_title) + (Integer.hashCode(R.drawable.ic_streamz_play) * 31);
    }

    @Override
    public final String toString() {
        return Anchor$$ExternalSyntheticOutline0.m(R.drawable.ic_streamz_play, R.string.play_title, "EpisodeThumbnail(playIcon=", ", playTitleLabel=", ")");
    }
}
