/*
 * Mirrors each lifecycle callback of its owner into the player view as the matching ActivityState,
 * so the view tracks the screen's lifecycle without observing it itself.
 */
package net.pellatix.popcorn.listener

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import net.pellatix.popcorn.BaseVideoPlayerView
import net.pellatix.popcorn.state.ActivityState

/**
 * The caller must pair the owner and the view, because the owner argument is ignored and every
 * event goes to the one view given here.
 */
internal class VideoPlayerViewLifecycleListener(
    private val view: BaseVideoPlayerView
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        view.setActivityState(ActivityState.CREATED)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        view.setActivityState(ActivityState.DESTROYED)
    }

    override fun onPause(owner: LifecycleOwner) {
        view.setActivityState(ActivityState.PAUSED)
    }

    override fun onResume(owner: LifecycleOwner) {
        view.setActivityState(ActivityState.RESUMED)
    }

    override fun onStart(owner: LifecycleOwner) {
        view.setActivityState(ActivityState.STARTED)
    }

    override fun onStop(owner: LifecycleOwner) {
        view.setActivityState(ActivityState.STOPPED)
    }
}
