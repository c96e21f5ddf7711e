/*
 * Wraps a ComposeView in a FrameLayout so focus can be held in chosen directions. On each focus
 * search it first runs the onFocusSearch callback, then returns this view for any direction listed
 * in blockedDirections and defers to the normal search otherwise.
 */
package be.pellatix.lfvp.designsystem;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FocusBlockingComposeView extends FrameLayout {
    public final ComposeView actualComposeView;
    public final int[] blockedDirections;
    public Function0 onFocusSearch;

    public FocusBlockingComposeView(Context context, int[] blockedDirections) {
        super(context, null, 0);
        this.blockedDirections = blockedDirections;
        ComposeView composeView = new ComposeView(context);
        this.actualComposeView = composeView;
        addView(composeView);
        // Starts as a no-op, so focusSearch can invoke the callback before any setter has run.
        this.onFocusSearch = () -> Unit.INSTANCE;
    }

    // Keeps focus here when searching in one of the blocked directions.
    @Override
    public View focusSearch(View view, int direction) {
        this.onFocusSearch.invoke();
        return ArraysKt.contains(this.blockedDirections, direction) ? this : super.focusSearch(view, direction);
    }

    public final Function0 getOnFocusSearch() {
        return this.onFocusSearch;
    }

    @Override
    public boolean requestFocus(int direction, Rect rect) {
        // Focus goes to the inner ComposeView first; the frame takes focus itself only if that
        // request fails.
        if (this.actualComposeView.requestFocus()) {
            return true;
        }
        return super.requestFocus(direction, rect);
    }

    public final void setContent(Function2 content) {
        content.getClass();
        this.actualComposeView.setContent(content);
    }

    public final void setOnFocusSearch(Function0 onFocusSearch) {
        // Rejects null with NullPointerException, which keeps the callback non-null for
        // focusSearch.
        onFocusSearch.getClass();
        this.onFocusSearch = onFocusSearch;
    }
}
