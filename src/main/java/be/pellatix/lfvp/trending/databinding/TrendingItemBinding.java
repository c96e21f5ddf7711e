/*
 * Gives typed access to the views of one trending item layout whose root is a FrameLayout. bind
 * looks up each child by its resource id and passes the results to the constructor, which keeps
 * them in final fields. Callers then read the fields instead of searching the view tree again, and
 * getRoot hands back the root for attaching. The detail views, the item views and the video player
 * stub all live in the same layout, so a single binding reaches every one of them.
 */
package be.pellatix.lfvp.trending.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.designsystem.buttons.TransparentSmallButton;
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataTextLayout;

public final class TrendingItemBinding implements ViewBinding {
    /**
     * The same view that was passed to bind, stored after the cast to FrameLayout.
     */
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final MetaDataTextLayout trendingDetailMetaData;
    @NonNull
    public final TransparentSmallButton trendingDetailMylistButton;
    @NonNull
    public final TransparentSmallButton trendingDetailPlayButton;
    @NonNull
    public final ImageView trendingDetailPosterImage;
    @NonNull
    public final ImageView trendingDetailPosterImageOverlay;
    @NonNull
    public final AppCompatTextView trendingDetailTitle;
    @NonNull
    public final ConstraintLayout trendingHeader;
    @NonNull
    public final AppCompatTextView trendingItemDescription;
    @NonNull
    public final ImageView trendingItemTeaser;
    @NonNull
    public final AppCompatTextView trendingItemTitle;
    @NonNull
    public final AppCompatTextView trendingItemTitleCaption;
    @NonNull
    public final ImageView trendingItemTitleImage;
    /**
     * Declared as a plain View, so the layout may use any view class at this id without breaking
     * the binding.
     */
    @NonNull
    public final View trendingUnfocusedTouchInterceptor;
    /**
     * Kept as a ViewStub, so it holds no player until it is inflated. After inflation the stub
     * leaves the hierarchy, and this field still points at the stub, not at the inflated player.
     */
    @NonNull
    public final ViewStub trendingVideoPlayer;

    public TrendingItemBinding(@NonNull FrameLayout rootView, @NonNull MetaDataTextLayout trendingDetailMetaData, @NonNull TransparentSmallButton trendingDetailMylistButton, @NonNull TransparentSmallButton trendingDetailPlayButton, @NonNull ImageView trendingDetailPosterImage, @NonNull ImageView trendingDetailPosterImageOverlay, @NonNull AppCompatTextView trendingDetailTitle, @NonNull ConstraintLayout trendingHeader, @NonNull AppCompatTextView trendingItemDescription, @NonNull ImageView trendingItemTeaser, @NonNull AppCompatTextView trendingItemTitle, @NonNull AppCompatTextView trendingItemTitleCaption, @NonNull ImageView trendingItemTitleImage, @NonNull View trendingUnfocusedTouchInterceptor, @NonNull ViewStub trendingVideoPlayer) {
        this.rootView = rootView;
        this.trendingDetailMetaData = trendingDetailMetaData;
        this.trendingDetailMylistButton = trendingDetailMylistButton;
        this.trendingDetailPlayButton = trendingDetailPlayButton;
        this.trendingDetailPosterImage = trendingDetailPosterImage;
        this.trendingDetailPosterImageOverlay = trendingDetailPosterImageOverlay;
        this.trendingDetailTitle = trendingDetailTitle;
        this.trendingHeader = trendingHeader;
        this.trendingItemDescription = trendingItemDescription;
        this.trendingItemTeaser = trendingItemTeaser;
        this.trendingItemTitle = trendingItemTitle;
        this.trendingItemTitleCaption = trendingItemTitleCaption;
        this.trendingItemTitleImage = trendingItemTitleImage;
        this.trendingUnfocusedTouchInterceptor = trendingUnfocusedTouchInterceptor;
        this.trendingVideoPlayer = trendingVideoPlayer;
    }

    /**
     * Returns the FrameLayout given to bind, which is the view to attach or return from an
     * adapter.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Each findViewById result is cast to the matching constructor parameter type. A view of
     * another class at one of these ids throws ClassCastException here, and a root that is not a
     * FrameLayout fails the same way. An id that is missing from the layout is not checked: the
     * lookup returns null, and that null is stored in the field.
     */
    public static TrendingItemBinding bind(View view) {
        return new TrendingItemBinding(
                (FrameLayout) view,
                view.findViewById(R.id.trending_detail_meta_data),
                view.findViewById(R.id.trending_detail_mylist_button),
                view.findViewById(R.id.trending_detail_play_button),
                view.findViewById(R.id.trending_detail_poster_image),
                view.findViewById(R.id.trending_detail_poster_image_overlay),
                view.findViewById(R.id.trending_detail_title),
                view.findViewById(R.id.trending_header),
                view.findViewById(R.id.trending_item_description),
                view.findViewById(R.id.trending_item_teaser),
                view.findViewById(R.id.trending_item_title),
                view.findViewById(R.id.trending_item_title_caption),
                view.findViewById(R.id.trending_item_title_image),
                view.findViewById(R.id.trending_unfocused_touch_interceptor),
                view.findViewById(R.id.trending_video_player));
    }
}
