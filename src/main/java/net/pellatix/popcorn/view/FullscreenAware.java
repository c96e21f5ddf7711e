package net.pellatix.popcorn.view;

/** A screen part that knows whether its player is shown full screen. */
public interface FullscreenAware {
    boolean isFullScreen();
}
