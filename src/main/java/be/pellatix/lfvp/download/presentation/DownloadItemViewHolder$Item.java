package be.pellatix.lfvp.download.presentation;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.designsystem.ProgressBarComposeView;
import be.pellatix.lfvp.download.presentation.downloadbutton.ThumbnailButtonComposeView;
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataTextLayout;

/**
 * Holder for one download row. Views are looked up once here, so binding does not repeat
 * findViewById.
 */
public final class DownloadItemViewHolder$Item extends DownloadItemViewHolder {
    public final ProgressBarComposeView userProgressBar;
    /**
     * The click lambdas call back through this field, passing only the item id.
     */
    public final DownloadItemListener listener;
    public final View imageContainer;
    public final View editingOverlay;
    public final ImageView image;
    public final AppCompatTextView title;
    public final MetaDataTextLayout metaDataTextLayout;
    public final ThumbnailButtonComposeView thumbnailButton;
    public final ImageView errorButton;
    public final ProgressBar deletionProgress;

    /**
     * Every id must exist in the inflated layout with the cast type, or construction throws. The
     * lookups carry no state, so their order does not matter.
     */
    public DownloadItemViewHolder$Item(View itemView, DownloadItemListener listener) {
        super(itemView);
        this.listener = listener;
        this.imageContainer = itemView.findViewById(R.id.download_item_image_container);
        this.editingOverlay = itemView.findViewById(R.id.download_item_editing_overlay);
        this.image = (ImageView) itemView.findViewById(R.id.download_item_hero_image);
        this.title = (AppCompatTextView) itemView.findViewById(R.id.download_item_title);
        this.thumbnailButton = (ThumbnailButtonComposeView) itemView.findViewById(R.id.thumbnail_button);
        this.deletionProgress = (ProgressBar) itemView.findViewById(R.id.download_item_deletion_progress_bar);
        this.userProgressBar = (ProgressBarComposeView) itemView.findViewById(R.id.download_item_user_progress);
        this.metaDataTextLayout = (MetaDataTextLayout) itemView.findViewById(R.id.meta_data_text_layout);
        this.errorButton = (ImageView) itemView.findViewById(R.id.error_button);
    }
}
