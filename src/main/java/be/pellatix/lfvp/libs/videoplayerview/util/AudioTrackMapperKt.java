package be.pellatix.lfvp.libs.videoplayerview.util;

import android.content.res.Resources;

import be.pellatix.lfvp.detail.network.SeasonPickerMapperKt$$ExternalSyntheticLambda0;

import java.util.Locale;

public abstract class AudioTrackMapperKt {

    /**
     * Builds a new mapper from the given resources and device locale on every call.
     */
    public static final SeasonPickerMapperKt$$ExternalSyntheticLambda0 audioTrackMapper(Locale deviceLocale, Resources resources) {
        return new SeasonPickerMapperKt$$ExternalSyntheticLambda0(25, resources, deviceLocale);
    }

}
