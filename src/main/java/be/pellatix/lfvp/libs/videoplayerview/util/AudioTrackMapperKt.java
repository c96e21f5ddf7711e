/*
 * Builds an AudioTrackLabelMapper from a device locale and resources, passing them to its
 * constructor in swapped order.
 */
package be.pellatix.lfvp.libs.videoplayerview.util;

import android.content.res.Resources;

import be.pellatix.lfvp.libs.videoplayerview.presentation.AudioTrackLabelMapper;

import java.util.Locale;

public abstract class AudioTrackMapperKt {

    public static final AudioTrackLabelMapper audioTrackMapper(Locale deviceLocale, Resources resources) {
        return new AudioTrackLabelMapper(resources, deviceLocale);
    }

}
