package be.pellatix.lfvp.profile.api

import android.content.Context
import garnolin.lfvp.analytics.AnalyticsEventTracker

/** What the profile screens ask of the app around them. */
interface ProfileCallbacks {
    val analyticsEventTracker: AnalyticsEventTracker

    /** True when the app shows its own consent step first; the create screen then stays closed. */
    fun requestConsentBeforeAddProfile(context: Context): Boolean

    /** A profile was made the selected one. */
    fun onNewProfileActivated()

    /** Log off was confirmed in the profile overview: the app signs out and starts over. */
    fun onLogOff(context: Context)
}
