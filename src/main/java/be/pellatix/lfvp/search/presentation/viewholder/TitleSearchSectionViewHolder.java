/*
 * Holds a search section title and only wires its root view's accessibility-focus event to the
 * given callback; it sets no content itself.
 */
package be.pellatix.lfvp.search.presentation.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import be.pellatix.lfvp.designsystem.GapKt;
import be.pellatix.lfvp.search.databinding.SearchTitleSectionItemBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TitleSearchSectionViewHolder extends RecyclerView.ViewHolder {

    public final Function0<Unit> onAccessibilityFocusedListener;

    public final SearchTitleSectionItemBinding binding;

    public TitleSearchSectionViewHolder(SearchTitleSectionItemBinding binding, Function0<Unit> onAccessibilityFocusedListener) {
        super(binding.rootView);
        this.binding = binding;
        this.onAccessibilityFocusedListener = onAccessibilityFocusedListener;
        // The field is assigned first because the lambda reads it when focus arrives.
        GapKt.setOnAccessibilityFocusedListener(this.binding.rootView, () -> this.onAccessibilityFocusedListener.invoke());
    }
}
