/*
 * Holds a search message section and invokes the given callback when its root view gains
 * accessibility focus; it sets no content itself and exposes the binding for that.
 */
package be.pellatix.lfvp.search.presentation.viewholder;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import be.pellatix.lfvp.designsystem.GapKt;
import be.pellatix.lfvp.search.databinding.SearchMessageSectionItemBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MessageSearchSectionViewHolder extends RecyclerView.ViewHolder {

    public final Function0<Unit> onAccessibilityFocusedListener;

    public final SearchMessageSectionItemBinding binding;

    public MessageSearchSectionViewHolder(SearchMessageSectionItemBinding binding, Function0<Unit> onAccessibilityFocusedListener) {
        super(binding.rootView);
        this.binding = binding;
        this.onAccessibilityFocusedListener = onAccessibilityFocusedListener;
        // The lambda reads the stored field each time focus arrives rather than capturing the
        // parameter.
        GapKt.setOnAccessibilityFocusedListener(this.binding.rootView, () -> this.onAccessibilityFocusedListener.invoke());
    }
}
