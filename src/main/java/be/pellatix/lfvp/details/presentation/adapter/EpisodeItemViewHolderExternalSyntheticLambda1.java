/*
 * Focus listener for episode items. When an item gains focus, it passes the position returned by
 * Schedule.DefaultImpls.getItemPosition to a function of Int. Kind 0 also moves the description
 * holder's thumbnail progress bar: it lifts the bar while the item has focus and puts it back when
 * focus is lost.
 */
package be.pellatix.lfvp.details.presentation.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import arrow.resilience.Schedule;

import be.garnolin.streamz.R;

import kotlin.jvm.functions.Function1;

public final class EpisodeItemViewHolderExternalSyntheticLambda1 implements View.OnFocusChangeListener {
    // Selects which of the focus behaviours this listener carries
    public final int kind;
    public final Function1 onItemFocused;
    public final RecyclerView.ViewHolder holder;

    public EpisodeItemViewHolderExternalSyntheticLambda1(Function1 onItemFocused, RecyclerView.ViewHolder holder,
            int kind) {
        this.kind = kind;
        this.onItemFocused = onItemFocused;
        this.holder = holder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0:
                {
                    // Kind 0 needs an EpisodeItemWithDescriptionViewHolder, and any other holder
                    // type throws ClassCastException here.
                    EpisodeItemWithDescriptionViewHolder episodeHolder = (EpisodeItemWithDescriptionViewHolder) holder;
                    if (hasFocus) {
                        Function1 function = onItemFocused;
                        if (function != null) {
                            function.invoke(Schedule.DefaultImpls.getItemPosition(episodeHolder));
                        }
                    }
                    // Lift the progress bar together with the focused item
                    View thumbnailProgressBar = episodeHolder.getThumbnailProgressBar();
                    // This runs on both focus gain and focus loss. A negative offset moves the bar
                    // up, and 0 puts it back.
                    thumbnailProgressBar.setTranslationY(hasFocus
                            ? -thumbnailProgressBar.getResources().getDimension(R.dimen.episode_progress_focus_offset)
                            : 0.0F);
                    return;
                }
            default:
                // Losing focus does nothing in this branch, and the function is not checked for
                // null.
                if (hasFocus) {
                    Integer position = Schedule.DefaultImpls.getItemPosition(holder);
                    onItemFocused.invoke(position);
                }
                return;
        }
    }
}
