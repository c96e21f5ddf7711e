package be.pellatix.lfvp.libs.videoplayerview.presentation

import android.content.res.Resources
import java.util.Locale

/** What the audio track labels are built from: the strings and the locale captured at creation. */
internal class AudioTrackLabelMapper(
    val resources: Resources,
    val locale: Locale,
)
