package be.pellatix.lfvp.libs.videoplayerview.viewmodel

import be.pellatix.lfvp.libs.videoplayerview.util.VideoEventsCallbacks
import garnolin.lfvp.analytics.AnalyticsEventTracker

/** The app side of the player view: position updates and the tracker for player events. */
interface LfvpVideoPlayerViewCallbacks : VideoEventsCallbacks {
    val analyticsEventTracker: AnalyticsEventTracker
}
