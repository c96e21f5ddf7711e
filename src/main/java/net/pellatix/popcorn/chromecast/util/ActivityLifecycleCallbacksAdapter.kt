/*
 * Implements every Application.ActivityLifecycleCallbacks method as a no-op that ignores its
 * arguments.
 */
package net.pellatix.popcorn.chromecast.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Open so a subclass can override only the lifecycle events it needs, with no need to call super.
 */
internal open class ActivityLifecycleCallbacksAdapter : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit
}
