/*
 * Builds a LfvpPopcornVideoPlayerView styled by the caller's theme. The provider keeps one
 * dependency object from its constructor and hands it to every view it creates. Each call looks up
 * the theme's videoPlayerStyle attribute, wraps the context in that style, and passes the wrapped
 * context, lifecycle and saved state to the view.
 */
package be.pellatix.lfvp.libs.videoplayerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.lifecycle.Lifecycle;

import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView;

import net.pellatix.popcorn.R;

public final class LfvpPopcornVideoPlayerViewProvider {
    public final LfvpPopcornVideoPlayerViewDependencies dependencyFactory;

    public LfvpPopcornVideoPlayerViewProvider(LfvpPopcornVideoPlayerViewDependencies dependencyFactory){
        this.dependencyFactory = dependencyFactory;
    }

    public final LfvpPopcornVideoPlayerView createLfvpVideoPlayerView(Context context, Lifecycle lifecycle,
            LfvpPopcornVideoPlayerView.SavedState videoPlayerViewSavedState){
        // The data field of a fresh TypedValue is 0, so the attribute is looked up in the
        // context's current theme.
        TypedArray  typedArray = context.obtainStyledAttributes(
                new TypedValue().data,
                new int[] { R.attr.videoPlayerStyle });
        // Index 0 matches the single requested attribute; -1 is returned when the theme does not
        // set videoPlayerStyle.
        int resId = typedArray.getResourceId(0, -1);
        // The typed array must be recycled only after its value has been read, because it cannot
        // be used once recycled.
        typedArray.recycle();
        // Wrapping the context applies the style to everything the view inflates, and leaves the
        // caller's context unchanged.
        ContextThemeWrapper newContext = new ContextThemeWrapper(context, resId);
        return new LfvpPopcornVideoPlayerView(newContext, lifecycle, dependencyFactory, videoPlayerViewSavedState);
    }
}
