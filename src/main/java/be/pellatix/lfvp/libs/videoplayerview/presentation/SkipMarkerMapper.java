/*
 * Converts one player marker into the view's Marker by switching on its type string. Start and end
 * times are copied across unchanged; only the skip form also carries the skip-to time, a label
 * resource and an icon.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.libs.videoplayerview.domain.Marker;
import be.pellatix.lfvp.libs.videoplayerview.domain.Marker$ContentMarker;
import be.pellatix.lfvp.libs.videoplayerview.domain.Marker$SkipMarker;
import be.pellatix.lfvp.libs.videoplayerview.domain.Marker$SkipMarker$Icon;
import net.pellatix.popcorn.player.Player;

/**
 * Intro, recap and end-credits markers can be skipped, with the labels the cast controls use too;
 * any other marker type is only a content span.
 */
public final class SkipMarkerMapper {
    public final Marker mapToMarker(Player.Video.Info.Marker marker) {
        boolean isEndCredits = "endCredits".equals(marker.getType());
        Integer label;
        // marker.getType() must not be null here, since a Java switch on a null String throws
        // NullPointerException.
        switch (marker.getType()) {
            case "intro": label = R.string.marker_label_skip_intro; break;
            case "previously": label = R.string.marker_label_skip_recap; break;
            case "endCredits": label = R.string.marker_label_next_episode; break;
            default: label = null;
        }
        // Any type outside the three cases ends here as a content marker whose flag is false.
        if (label == null) {
            return new Marker$ContentMarker(marker.getStart(), marker.getEnd(), false);
        }
        // isEndCredits sets both the flag and the icon: "endCredits" gives the next-episode label,
        // true and the EndCredits icon, while "intro" gives the skip-intro label, false and the
        // Default icon.
        return new Marker$SkipMarker(marker.getStart(), marker.getEnd(), isEndCredits, marker.getSkipTo(), label,
                isEndCredits ? Marker$SkipMarker$Icon.EndCredits : Marker$SkipMarker$Icon.Default);
    }
}
