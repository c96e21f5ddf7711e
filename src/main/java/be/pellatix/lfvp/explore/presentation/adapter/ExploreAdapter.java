/*
 * Shows the explore screen as a list of sections, each a title, a swimlane or a grid.
 * getItemViewType turns a section into view type 10, 11 or 12, and onCreateViewHolder inflates the
 * matching layout and holder. onBindViewHolder then pushes the section's items into that holder's
 * own nested adapter. Nested scroll positions live in the shared ScrollStateHolder: they are
 * restored on bind under the section's id and saved when a holder is recycled. Clicks in nested
 * lists come back through onItemClicked to the listener, and listChanged runs after each submitted
 * list is applied.
 */
package be.pellatix.lfvp.explore.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;


import be.garnolin.streamz.R;
import be.pellatix.lfvp.explore.presentation.ExploreFragment;
import be.pellatix.lfvp.explore.presentation.viewholder.ExploreGridViewHolder;
import be.pellatix.lfvp.explore.presentation.viewholder.ExploreSwimlaneViewHolder;
import be.pellatix.lfvp.explore.presentation.viewholder.ExploreTitleViewHolder;
import be.pellatix.lfvp.explore.presentation.viewstate.ExploreItemViewState;
import be.pellatix.lfvp.explore.presentation.viewstate.ExploreViewStateSection;
import be.pellatix.lfvp.search.databinding.SearchTitleSectionItemBinding;
import be.pellatix.lfvp.uicomponents.recyclerview.GridSpacingItemDecoration;

import be.pellatix.lfvp.uicomponents.utils.ScrollStateHolder;



import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExploreAdapter extends ListAdapter<ExploreViewStateSection, RecyclerView.ViewHolder> {
    /**
     * Optional hook run from onCurrentListChanged after each new list is applied; while it is
     * null, nothing runs.
     */
    public Function0 listChanged;
    /**
     * Receives item clicks; while it is null, clicks are dropped.
     */
    public ExploreFragment listener;
    /**
     * One holder shared by every swimlane and grid holder this adapter creates, so a position
     * saved on recycle can be restored when any holder later binds the same section id.
     */
    public final ScrollStateHolder scrollStateHolder;

    public ExploreAdapter(ScrollStateHolder scrollStateHolder) {
        // Sections count as the same item when their ids match and as unchanged when equals holds,
        // so a section that keeps its id but gains items is updated in place rather than removed
        // and inserted.
        super(new DiffUtil.ItemCallback<ExploreViewStateSection>() {
            @Override
            public boolean areItemsTheSame(ExploreViewStateSection oldItem, ExploreViewStateSection newItem) {
                return oldItem.getId().equals(newItem.getId());
            }

            @Override
            public boolean areContentsTheSame(ExploreViewStateSection oldItem, ExploreViewStateSection newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.scrollStateHolder = scrollStateHolder;
    }

    // Forwards a click on an item inside a section to the listener, together with the section's id.
    public static final void onItemClicked(ExploreAdapter adapter, int sectionPosition, int itemPosition) {
        // Looks the section up in the current list at click time; itemPosition must lie within
        // that section's item list, and a click on a title section does nothing.
        ExploreViewStateSection section = (ExploreViewStateSection) adapter.getItem(sectionPosition);
        if (section instanceof ExploreViewStateSection.Grid) {
            ExploreViewStateSection.Grid grid = (ExploreViewStateSection.Grid) section;
            ExploreItemViewState item = (ExploreItemViewState) grid.getItems().get(itemPosition);
            ExploreFragment listener = adapter.listener;
            if (listener != null) {
                listener.onItemClicked(item.getTargetId(), grid.getId());
            }
        } else if (section instanceof ExploreViewStateSection.Swimlane) {
            ExploreViewStateSection.Swimlane swimlane = (ExploreViewStateSection.Swimlane) section;
            ExploreItemViewState item = (ExploreItemViewState) swimlane.getItems().get(itemPosition);
            ExploreFragment listener = adapter.listener;
            if (listener != null) {
                listener.onItemClicked(item.getTargetId(), swimlane.getId());
            }
        }
    }

    /**
     * Stores the fragment that onItemClicked calls; passing null stops click delivery.
     */
    public final void setListener(ExploreFragment exploreFragment) {
        this.listener = exploreFragment;
    }

    @Override
    public final int getItemViewType(int position) {
        // The numbers returned here must match the cases in onCreateViewHolder; a section of any
        // other type throws.
        ExploreViewStateSection exploreViewStateSection = (ExploreViewStateSection) getItem(position);
        if (exploreViewStateSection instanceof ExploreViewStateSection.Swimlane) {
            return 11;
        }
        if (exploreViewStateSection instanceof ExploreViewStateSection.Grid) {
            return 12;
        }
        if (exploreViewStateSection instanceof ExploreViewStateSection.Title) {
            return 10;
        }
        throw new IllegalStateException("Unknown explore section " + exploreViewStateSection);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 10:
                // Inflating with attachToRoot false leaves it to RecyclerView to attach the view.
                View titleView = inflater.inflate(R.layout.explore_title_section_item, parent, false);
                return new ExploreTitleViewHolder(new SearchTitleSectionItemBinding((AppCompatTextView) titleView, 1));
            case 11:
                View swimlaneView = inflater.inflate(R.layout.explore_swimlane_section, parent, false);
                // The holder reports clicks as section and item positions, which go through
                // onItemClicked so the item is resolved against this adapter's current list.
                return new ExploreSwimlaneViewHolder(this.scrollStateHolder, (RecyclerView) swimlaneView, (section, item) -> {
                    onItemClicked(this, section, item);
                    return Unit.INSTANCE;
                });
            case 12:
                View gridView = inflater.inflate(R.layout.explore_grid_section, parent, false);
                return new ExploreGridViewHolder(this.scrollStateHolder, (RecyclerView) gridView, (section, item) -> {
                    onItemClicked(this, section, item);
                    return Unit.INSTANCE;
                });
            default:
                throw new IllegalStateException(viewType + " doesn't have a ViewHolder associated");
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExploreViewStateSection exploreViewStateSection = (ExploreViewStateSection) getItem(position);
        // Each cast assumes the holder type was chosen by getItemViewType from this same
        // position's section, so the holder kind and the section kind match.
        if (holder instanceof ExploreTitleViewHolder) {
            ExploreTitleViewHolder exploreTitleViewHolder = (ExploreTitleViewHolder) holder;
            String text = ((ExploreViewStateSection.Title) exploreViewStateSection).getText();
            exploreTitleViewHolder.getBinding().rootView.setText(text);
            return;
        }
        if (holder instanceof ExploreSwimlaneViewHolder) {
            final ExploreSwimlaneViewHolder exploreSwimlaneViewHolder = (ExploreSwimlaneViewHolder) holder;
            final ExploreViewStateSection.Swimlane swimlane = (ExploreViewStateSection.Swimlane) exploreViewStateSection;
            // Holders are reused across sections, so on every bind the scroll key is set from this
            // section's id before the holder is passed to restoreScrollState.
            exploreSwimlaneViewHolder.setScrollKey(swimlane.getId());
            exploreSwimlaneViewHolder.getSpacingItemDecoration().setHorizontalSpacingInPixels(swimlane.getItemSpacingInPixels());
            exploreSwimlaneViewHolder.getAdapter().submitList(swimlane.getItems());
            exploreSwimlaneViewHolder.getScrollStateHolder().restoreScrollState(exploreSwimlaneViewHolder.getRecyclerView(), exploreSwimlaneViewHolder);
            return;
        }
        if (holder instanceof ExploreGridViewHolder) {
            final ExploreGridViewHolder exploreGridViewHolder = (ExploreGridViewHolder) holder;
            final ExploreViewStateSection.Grid grid = (ExploreViewStateSection.Grid) exploreViewStateSection;
            int columnCount = grid.getColumnCount();
            boolean horizontal = grid.getHorizontal();
            exploreGridViewHolder.setScrollKey(grid.getId());
            RecyclerView.LayoutManager layoutManager = exploreGridViewHolder.getRecyclerView().getLayoutManager();
            GridLayoutManager gridLayoutManager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
            // The spacing decoration is updated in either case, and it is created lazily on its
            // first getValue.
            if (gridLayoutManager != null) {
                // With horizontal false the grid is vertical with columnCount columns; with true
                // it scrolls sideways with columnCount rows, so columnCount 3 gives three rows.
                gridLayoutManager.setOrientation(!horizontal ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL);
                gridLayoutManager.setSpanCount(columnCount);
            }
            // The spacing decoration gets the same span count and orientation as the layout
            // manager, so the gaps are computed for the grid shape being shown.
            GridSpacingItemDecoration spacingItemDecoration = exploreGridViewHolder.getSpacingItemDecoration();
            spacingItemDecoration.setSpanCount(columnCount);
            spacingItemDecoration.setTotalHorizontalItemSpacing(grid.getItemSpacingInPixels());
            spacingItemDecoration.setOrientation(!horizontal ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL);
            // The holder's item adapter gets this grid's items; its listener is tied to the holder.
            exploreGridViewHolder.getAdapter().submitList(grid.getItems());
            // As for swimlanes, the restore runs only after the key and the items are set.
            exploreGridViewHolder.getScrollStateHolder().restoreScrollState(exploreGridViewHolder.getRecyclerView(), exploreGridViewHolder);
        }
    }

    @Override
    public final void onCurrentListChanged(List<ExploreViewStateSection> previousList, List<ExploreViewStateSection> currentList) {
        // Read into a local before the null check, then invoked with no arguments, whatever
        // changed between the two lists.
        Function0 listChanged = this.listChanged;
        if (listChanged != null) {
            listChanged.invoke();
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Scroll state is saved as a holder leaves the screen, keyed through the holder, so a
        // later bind of the same section can restore it; title holders have no nested scroll to
        // keep.
        super.onViewRecycled(holder);
        if (holder instanceof ExploreSwimlaneViewHolder) {
            ((ExploreSwimlaneViewHolder) holder).getScrollStateHolder().saveScrollState(((ExploreSwimlaneViewHolder) holder).getRecyclerView(), (ExploreSwimlaneViewHolder) holder);
        } else if (holder instanceof ExploreGridViewHolder) {
            ((ExploreGridViewHolder) holder).getScrollStateHolder().saveScrollState(((ExploreGridViewHolder) holder).getRecyclerView(), (ExploreGridViewHolder) holder);
        }
    }
}
