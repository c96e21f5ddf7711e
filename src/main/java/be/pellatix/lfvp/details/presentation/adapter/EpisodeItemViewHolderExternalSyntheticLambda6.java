/*
 * No-argument factory that returns a new ColorDrawable filled with a colour from a theme attribute
 * of the view's context. Kind 0 uses baseColorUiDark4Token and every other kind uses
 * baseColorUiFade3Token. The colour is looked up again on each invoke, so each result follows the
 * view's current context.
 */
package be.pellatix.lfvp.details.presentation.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import be.garnolin.streamz.R;

import coil3.size.DimensionKt;

import kotlin.jvm.functions.Function0;

public final class EpisodeItemViewHolderExternalSyntheticLambda6 implements Function0 {
    // Selects which placeholder colour this factory produces
    public final int kind;
    public final View view;

    public EpisodeItemViewHolderExternalSyntheticLambda6(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    Context context = view.getContext();
                    int color = DimensionKt.getAttributeColor$default(context, R.attr.baseColorUiDark4Token);
                    return new ColorDrawable(color);
                }
            default:
                {
                    Context context = view.getContext();
                    int color = DimensionKt.getAttributeColor$default(context, R.attr.baseColorUiFade3Token);
                    return new ColorDrawable(color);
                }
        }
    }
}
