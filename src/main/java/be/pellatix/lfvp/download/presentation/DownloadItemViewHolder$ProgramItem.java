package be.pellatix.lfvp.download.presentation;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.download.presentation.downloadbutton.ThumbnailButtonComposeView;
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataTextLayout;

/**
 * Program row holder. Unlike DownloadItemViewHolder$Item, it keeps no progress bar, error button
 * or deletion spinner.
 */
public final class DownloadItemViewHolder$ProgramItem extends DownloadItemViewHolder {
    public final DownloadItemListener listener;
    public final View imageContainer;
    public final View editingOverlay;
    public final ImageView image;
    public final AppCompatTextView title;
    public final MetaDataTextLayout metaDataTextLayout;
    public final ThumbnailButtonComposeView thumbnailButton;

    public DownloadItemViewHolder$ProgramItem(View itemView, DownloadItemListener listener) {
        super(itemView);
        this.listener = listener;
        // These ids are the same ones the item holder looks up. Any layout used here must define
        // them with matching view types, or the casts throw.
        this.imageContainer = itemView.findViewById(R.id.download_item_image_container);
        this.editingOverlay = itemView.findViewById(R.id.download_item_editing_overlay);
        this.image = (ImageView) itemView.findViewById(R.id.download_item_hero_image);
        this.title = (AppCompatTextView) itemView.findViewById(R.id.download_item_title);
        this.metaDataTextLayout = (MetaDataTextLayout) itemView.findViewById(R.id.meta_data_text_layout);
        this.thumbnailButton = (ThumbnailButtonComposeView) itemView.findViewById(R.id.thumbnail_button);
    }
}
