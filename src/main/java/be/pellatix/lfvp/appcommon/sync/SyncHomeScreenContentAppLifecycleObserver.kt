/*
 * Ties home screen content syncing to a lifecycle: each time the observed owner reaches the
 * resumed state, the injected sync starts, and every other lifecycle callback does nothing.
 */
package be.pellatix.lfvp.appcommon.sync

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class SyncHomeScreenContentAppLifecycleObserver(
    private val homeContentSync: HomeScreenContentSync,
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
        homeContentSync.sync()
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

}
