/*
 * Relays a menu visibility change to each handler in EmptyList, so the loop body never runs and no
 * handler is called.
 */
package be.pellatix.lfvp.common.presentation.tv;

import java.util.Iterator;

import kotlin.collections.EmptyList;

public final class LfvpTvMenuVisibilityHandler {
    public final void menuVisibilityChanged(boolean menuVisible) {
        Iterator listeners = EmptyList.INSTANCE.iterator();

        while (listeners.hasNext()) {
            ((LfvpTvMenuVisibilityHandler) listeners.next()).menuVisibilityChanged(menuVisible);
        }
    }
}
