package net.pellatix.popcorn.view;

import android.view.KeyEvent;

/** A screen part that gets the activity's key events first; true consumes the event. */
public interface KeyEventAware {
    boolean handleKeyEvent(KeyEvent event);
}
