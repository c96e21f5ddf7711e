/*
 * Click listener for episode items that passes an item position to a function of Int. The position
 * is the value returned by Schedule.DefaultImpls.getItemPosition for the held holder. kind chooses
 * the branch, and only kind 0 checks the function for null.
 */
package be.pellatix.lfvp.details.presentation.adapter;

import android.view.View;

import arrow.resilience.Schedule;

import kotlin.jvm.functions.Function1;

public final class EpisodeItemViewHolderExternalSyntheticLambda0 implements View.OnClickListener {
    // Selects which of the click behaviours this listener carries
    public final int kind;
    public final Function1 onItemClicked;
    public final EpisodeItemWithDescriptionViewHolder holder;

    public EpisodeItemViewHolderExternalSyntheticLambda0(Function1 onItemClicked,
            EpisodeItemWithDescriptionViewHolder holder, int kind) {
        this.kind = kind;
        this.onItemClicked = onItemClicked;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    Function1 function = onItemClicked;
                    // With kind 0, a null function turns the click into a no-op.
                    if (function != null) {
                        function.invoke(Schedule.DefaultImpls.getItemPosition(holder));
                    }
                    return;
                }
            // Kinds 1, 2 and any other value behave the same way. None of them checks for null, so
            // a null function throws here.
            case 1:
                {
                    Integer position = Schedule.DefaultImpls.getItemPosition(holder);
                    onItemClicked.invoke(position);
                    return;
                }
            case 2:
                {
                    Integer position = Schedule.DefaultImpls.getItemPosition(holder);
                    onItemClicked.invoke(position);
                    return;
                }
            default:
                {
                    Integer position = Schedule.DefaultImpls.getItemPosition(holder);
                    onItemClicked.invoke(position);
                    return;
                }
        }
    }
}
