package be.pellatix.lfvp.explore.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.media3.common.AdOverlayInfo;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView$LayoutManager;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import arrow.resilience.Schedule$step$1;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.detail.DetailRouteKt$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.download.presentation.DownloadsAdapter;
import be.pellatix.lfvp.explore.presentation.ExploreFragment;
import be.pellatix.lfvp.explore.presentation.viewholder.ExploreGridViewHolder;
import be.pellatix.lfvp.explore.presentation.viewholder.ExploreSwimlaneViewHolder;
import be.pellatix.lfvp.explore.presentation.viewholder.ExploreTitleViewHolder;
import be.pellatix.lfvp.explore.presentation.viewstate.ExploreItemViewState;
import be.pellatix.lfvp.explore.presentation.viewstate.ExploreViewStateSection;
import be.pellatix.lfvp.explore.presentation.viewstate.ExploreViewStateSection$Grid;
import be.pellatix.lfvp.explore.presentation.viewstate.ExploreViewStateSection$Swimlane;
import be.pellatix.lfvp.explore.presentation.viewstate.ExploreViewStateSection$Title;
import be.pellatix.lfvp.search.databinding.SearchTitleSectionItemBinding;
import be.pellatix.lfvp.uicomponents.recyclerview.GridSpacingItemDecoration;

import coil3.util.LimitedFileDescriptorHardwareBitmapService;

import com.google.android.gms.cast.zzaw;

import io.didomi.sdk.a3$$ExternalSyntheticBUOutline0;

import java.util.List;

import kotlin.SynchronizedLazyImpl;
import kotlin.jvm.functions.Function0;

/**
 * ListAdapter of explore sections with three view types: 10 for a title, 11 for a swimlane, 12 for
 * a grid. getItemViewType, onCreateViewHolder and onBindViewHolder must agree on these.
 */
public final class ExploreAdapter extends ListAdapter {
    public Function0 listChanged;
    public ExploreFragment listener;
    public final zzaw scrollStateHolder;

    public ExploreAdapter(zzaw scrollStateHolder) {
        super(new LimitedFileDescriptorHardwareBitmapService(23));
        this.scrollStateHolder = scrollStateHolder;
    }

    // Forwards a click on an item inside a section to the listener, together with the section's id.
    public static final void _access$onItemClicked(ExploreAdapter adapter, int sectionPosition, int itemPosition) {
        // itemPosition indexes the section's own items list, not the adapter's list.
        ExploreViewStateSection section = (ExploreViewStateSection) adapter.getItem(sectionPosition);
        if (section instanceof ExploreViewStateSection$Grid) {
            ExploreViewStateSection$Grid grid = (ExploreViewStateSection$Grid) section;
            ExploreItemViewState item = (ExploreItemViewState) grid.items.get(itemPosition);
            ExploreFragment listener = adapter.listener;
            // A click is dropped while no listener is set.
            if (listener != null) {
                listener.onItemClicked(item.getTargetId(), grid.id);
            }
        } else if (section instanceof ExploreViewStateSection$Swimlane) {
            ExploreViewStateSection$Swimlane swimlane = (ExploreViewStateSection$Swimlane) section;
            ExploreItemViewState item = (ExploreItemViewState) swimlane.items.get(itemPosition);
            ExploreFragment listener = adapter.listener;
            if (listener != null) {
                listener.onItemClicked(item.getTargetId(), swimlane.id);
            }
        } else if (!(section instanceof ExploreViewStateSection$Title)) {
            a3$$ExternalSyntheticBUOutline0.m();
        }
    }

    public final void setListener(ExploreFragment exploreFragment) {
        this.listener = exploreFragment;
    }

    @Override
    public final int getItemViewType(int position) {
        ExploreViewStateSection exploreViewStateSection = (ExploreViewStateSection) getItem(position);
        if (exploreViewStateSection instanceof ExploreViewStateSection$Swimlane) {
            return 11;
        }
        if (exploreViewStateSection instanceof ExploreViewStateSection$Grid) {
            return 12;
        }
        if (exploreViewStateSection instanceof ExploreViewStateSection$Title) {
            return 10;
        }
        a3$$ExternalSyntheticBUOutline0.m();
        return 0;
    }

    @Override
    public final RecyclerView$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views are inflated with attachToRoot false, because RecyclerView attaches item views
        // itself.
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 10:
                View viewInflate = layoutInflaterFrom.inflate(R.layout.explore_title_section_item, parent, false);
                if (viewInflate != null) {
                    return new ExploreTitleViewHolder(new SearchTitleSectionItemBinding((AppCompatTextView) viewInflate, 1));
                }
                a3$$ExternalSyntheticBUOutline0.m("rootView");
                return null;
            case 11:
                View viewInflate2 = layoutInflaterFrom.inflate(R.layout.explore_swimlane_section, parent, false);
                if (viewInflate2 != null) {
                    AdOverlayInfo adOverlayInfo = new AdOverlayInfo(viewInflate2, 2);
                    zzaw swimlaneScrollStateHolder = this.scrollStateHolder;
                    // Click callback bound to this adapter's two-int onItemClicked, which takes
                    // the section position and the item position.
                    Schedule$step$1 onSwimlaneItemClicked = new Schedule$step$1(2, this, ExploreAdapter.class, "onItemClicked",
                            "onItemClicked(II)V", 0, 8);
                    return new ExploreSwimlaneViewHolder(swimlaneScrollStateHolder, adOverlayInfo, onSwimlaneItemClicked);
                }
                a3$$ExternalSyntheticBUOutline0.m("rootView");
                return null;
            case 12:
                View viewInflate3 = layoutInflaterFrom.inflate(R.layout.explore_grid_section, parent, false);
                if (viewInflate3 != null) {
                    AdOverlayInfo adOverlayInfo2 = new AdOverlayInfo(viewInflate3, 1);
                    // Swimlane and grid holders share this adapter's single scroll-state holder.
                    zzaw gridScrollStateHolder = this.scrollStateHolder;
                    Schedule$step$1 onGridItemClicked = new Schedule$step$1(2, this, ExploreAdapter.class, "onItemClicked",
                            "onItemClicked(II)V", 0, 7);
                    return new ExploreGridViewHolder(gridScrollStateHolder, adOverlayInfo2, onGridItemClicked);
                }
                a3$$ExternalSyntheticBUOutline0.m("rootView");
                return null;
            default:
                throw new IllegalStateException(viewType + " doesn't have a ViewHolder associated");
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView$ViewHolder holder, int position) {
        // The casts below rely on the holder having been created for this position's view type.
        ExploreViewStateSection exploreViewStateSection = (ExploreViewStateSection) getItem(position);
        if (holder instanceof ExploreTitleViewHolder) {
            ExploreTitleViewHolder exploreTitleViewHolder = (ExploreTitleViewHolder) holder;
            String text = ((ExploreViewStateSection$Title) exploreViewStateSection).text;
            exploreTitleViewHolder.binding.rootView.setText(text);
            return;
        }
        if (holder instanceof ExploreSwimlaneViewHolder) {
            final ExploreSwimlaneViewHolder exploreSwimlaneViewHolder = (ExploreSwimlaneViewHolder) holder;
            final ExploreViewStateSection$Swimlane swimlane = (ExploreViewStateSection$Swimlane) exploreViewStateSection;
            // The key must be set before restoreScrollState, so the state is looked up under this
            // section's id.
            exploreSwimlaneViewHolder.scrollKey = swimlane.id;
            exploreSwimlaneViewHolder.spacingItemDecoration.horizontalSpacingInPixels = swimlane.itemSpacingInPixels;
            DownloadsAdapter adapter = exploreSwimlaneViewHolder.adapter;
            adapter.listener = new DetailRouteKt$$ExternalSyntheticLambda0(18, exploreSwimlaneViewHolder);
            adapter.submitList(swimlane.items);
            exploreSwimlaneViewHolder.scrollStateHolder.restoreScrollState(exploreSwimlaneViewHolder.getRecyclerView(), exploreSwimlaneViewHolder);
            return;
        }
        if (holder instanceof ExploreGridViewHolder) {
            final ExploreGridViewHolder exploreGridViewHolder = (ExploreGridViewHolder) holder;
            SynchronizedLazyImpl spacingItemDecoration = exploreGridViewHolder.spacingItemDecoration$delegate;
            final ExploreViewStateSection$Grid grid = (ExploreViewStateSection$Grid) exploreViewStateSection;
            DownloadsAdapter adapter2 = exploreGridViewHolder.adapter;
            int columnCount = grid.columnCount;
            boolean horizontal = grid.horizontal;
            exploreGridViewHolder.scrollKey = grid.id;
            // Orientation and span count are applied only when the layout manager is a
            // GridLayoutManager.
            RecyclerView$LayoutManager layoutManager = exploreGridViewHolder.getRecyclerView().getLayoutManager();
            GridLayoutManager gridLayoutManager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
            // Orientation 1 means vertical and 0 means horizontal. The spacing decoration is
            // updated in either case, and it is created lazily on its first getValue.
            if (gridLayoutManager != null) {
                gridLayoutManager.setOrientation(!horizontal ? 1 : 0);
                gridLayoutManager.setSpanCount(columnCount);
            }
            ((GridSpacingItemDecoration) spacingItemDecoration.getValue()).spanCount = columnCount;
            ((GridSpacingItemDecoration) spacingItemDecoration.getValue()).totalHorizontalItemSpacing = grid.itemSpacingInPixels;
            ((GridSpacingItemDecoration) spacingItemDecoration.getValue()).orientation = !horizontal ? 1 : 0;
            // The adapter is shared with downloads. It gets this grid's items and a listener tied
            // to this holder.
            adapter2.submitList(grid.items);
            adapter2.listener = new DetailRouteKt$$ExternalSyntheticLambda0(17, exploreGridViewHolder);
            exploreGridViewHolder.scrollStateHolder.restoreScrollState(exploreGridViewHolder.getRecyclerView(), exploreGridViewHolder);
        }
    }

    @Override
    public final void onCurrentListChanged(List previousList, List currentList) {
        Function0 function0 = this.listChanged;
        if (function0 != null) {
            function0.invoke();
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView$ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof ExploreSwimlaneViewHolder) {
            ((ExploreSwimlaneViewHolder) holder).scrollStateHolder.saveScrollState(((ExploreSwimlaneViewHolder) holder).getRecyclerView(), (ExploreSwimlaneViewHolder) holder);
        } else if (holder instanceof ExploreGridViewHolder) {
            ((ExploreGridViewHolder) holder).scrollStateHolder.saveScrollState(((ExploreGridViewHolder) holder).getRecyclerView(), (ExploreGridViewHolder) holder);
        }
    }
}
