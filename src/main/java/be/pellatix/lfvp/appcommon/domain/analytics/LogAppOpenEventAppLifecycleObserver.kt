/*
 * Records an app-open analytics event each time the observed lifecycle reaches the started state,
 * by passing a new AppOpenEvent to the tracker.
 */
package be.pellatix.lfvp.appcommon.domain.analytics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import w8.AnalyticsTracker
import x8.AppOpenEvent

internal class LogAppOpenEventAppLifecycleObserver(private val analyticsTracker: AnalyticsTracker) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        analyticsTracker.track(AppOpenEvent())
    }
}
