/*
 * Forwards lifecycle events to a player view. Once this listener is registered as an observer on a
 * Lifecycle, each of the six DefaultLifecycleObserver callbacks maps its event to the matching
 * LfvpVideoPlayerView.ActivityState and passes it to setActivityState. The LifecycleOwner argument
 * is ignored, so the view receives states in whatever order the attached lifecycle dispatches
 * them.
 */
package be.pellatix.lfvp.libs.videoplayerview.util;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView;
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView;

public final class VideoPlayerViewLifecycleListener implements DefaultLifecycleObserver {
    /**
     * The one view that receives every state change; it is set once in the constructor.
     */
    public final LfvpPopcornVideoPlayerView view;

    public VideoPlayerViewLifecycleListener(LfvpPopcornVideoPlayerView lfvpPopcornVideoPlayerView) {
        view = lfvpPopcornVideoPlayerView;
    }

    @Override
    public void onCreate(LifecycleOwner lifecycleOwner) {
        view.setActivityState(LfvpVideoPlayerView.ActivityState.CREATED);
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        view.setActivityState(LfvpVideoPlayerView.ActivityState.DESTROYED);
    }

    @Override
    public void onPause(LifecycleOwner lifecycleOwner) {
        view.setActivityState(LfvpVideoPlayerView.ActivityState.PAUSED);
    }

    @Override
    public void onResume(LifecycleOwner lifecycleOwner) {
        view.setActivityState(LfvpVideoPlayerView.ActivityState.RESUMED);
    }

    @Override
    public void onStart(LifecycleOwner lifecycleOwner) {
        view.setActivityState(LfvpVideoPlayerView.ActivityState.STARTED);
    }

    @Override
    public void onStop(LifecycleOwner lifecycleOwner) {
        view.setActivityState(LfvpVideoPlayerView.ActivityState.STOPPED);
    }
}
