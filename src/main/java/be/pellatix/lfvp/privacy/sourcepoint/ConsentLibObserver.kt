/*
 * Releases the consent library when the lifecycle is destroyed; the other callbacks do nothing.
 */
package be.pellatix.lfvp.privacy.sourcepoint

import androidx.fragment.app.e0_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import consent.ConsentLibHolder

class ConsentLibObserver(private val consentLib: ConsentLibHolder, private val owner: e0_2) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Passes the e0_2 given to the constructor, not the LifecycleOwner this callback receives.
        consentLib.release(this.owner)
    }
}
