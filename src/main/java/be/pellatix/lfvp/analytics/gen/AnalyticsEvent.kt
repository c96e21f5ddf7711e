/*
 * Event types passed to logEvent: each subclasses ImageSourceKt with a name and ordered extras,
 * and ScreenViewEvent's name is always "screenview".
 */
package be.pellatix.lfvp.analytics.gen

import coil3.decode.ImageSourceKt

class AnalyticsEvent {
    class ScreenViewEvent(
        screenName: String,
        override val extras: LinkedHashMap<String, Any?>
    ) : ImageSourceKt() {
        override val name: String
            get() = "screenview"
    }

    class GenericEvent(override val name: String, override val extras: LinkedHashMap<String, Any?>) : ImageSourceKt()
}
