/*
 * Holds one row of the search results and forwards two events from its whole item view.
 * Accessibility focus invokes the focus callback, and clicks go through
 * ViewHolderPositionKt.itemPosition with this holder and the click callback. Both callbacks are
 * stored before the listeners are set, since the lambdas read those fields when they fire.
 */
package be.pellatix.lfvp.search.presentation.viewholder;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import be.pellatix.lfvp.designsystem.GapKt;
import be.pellatix.lfvp.search.databinding.SearchRowSectionItemBinding;
import be.pellatix.lfvp.search.presentation.ViewHolderPositionKt;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RowSearchSectionViewHolder extends RecyclerView.ViewHolder {

    public final Function1<Integer, Unit> onSearchTeaserClicked;

    public final Function0<Unit> onSearchTeaserAccessibilityFocused;

    public final SearchRowSectionItemBinding binding;

    public RowSearchSectionViewHolder(
            SearchRowSectionItemBinding binding,
            Function0<Unit> onSearchTeaserAccessibilityFocused,
            Function1<Integer, Unit> onSearchTeaserClicked
    ) {
        super(binding.rootView);
        this.binding = binding;
        this.onSearchTeaserAccessibilityFocused = onSearchTeaserAccessibilityFocused;
        this.onSearchTeaserClicked = onSearchTeaserClicked;
        // itemView is the same view as binding.rootView, which was passed to super above.
        View view = this.itemView;
        GapKt.setOnAccessibilityFocusedListener(view, () -> this.onSearchTeaserAccessibilityFocused.invoke());
        view.setOnClickListener(v -> ViewHolderPositionKt.itemPosition(this, this.onSearchTeaserClicked));
    }
}
