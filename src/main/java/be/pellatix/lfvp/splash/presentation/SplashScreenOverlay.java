package be.pellatix.lfvp.splash.presentation;

import androidx.fragment.app.FragmentActivity;

import be.pellatix.lfvp.common.presentation.MainActivity$onCreate$2$1;

import kotlin.coroutines.Continuation;

public interface SplashScreenOverlay {

    /**
     * Suspend function: returns the result, or the coroutine-suspended marker while it waits, and
     * resumes via continuation.
     */
    Object present(
        FragmentActivity activity,
        boolean waitAtLeastTwoSeconds,
        boolean wasPresentedBefore,
        MainActivity$onCreate$2$1 startUpAppView,
        Continuation continuation
    );
}
