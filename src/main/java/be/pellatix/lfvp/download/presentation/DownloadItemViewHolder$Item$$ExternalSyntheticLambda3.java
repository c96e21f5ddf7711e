package be.pellatix.lfvp.download.presentation;

import android.view.View;

/**
 * The captured downloadItem is final, so each bind that changes the item needs a fresh listener.
 */
public final class DownloadItemViewHolder$Item$$ExternalSyntheticLambda3 implements View.OnClickListener {
    // Selects the action: 0 = error button, 1 = item click, otherwise item click (delete while editing)
    public final int $r8$classId;
    public final DownloadItemViewHolder$Item viewHolder;
    public final DownloadSection$DownloadItem downloadItem;

    public DownloadItemViewHolder$Item$$ExternalSyntheticLambda3(DownloadItemViewHolder$Item viewHolder, DownloadSection$DownloadItem downloadItem, int classId) {
        this.$r8$classId = classId;
        this.viewHolder = viewHolder;
        this.downloadItem = downloadItem;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                DownloadItemListener downloadItemListener = viewHolder.listener;
                String id = downloadItem.id;
                downloadItemListener.onErrorButtonClicked(id);

                return;
            // Case 1 opens the item even while editing, unlike the default case.
            case 1:
                DownloadItemListener downloadItemListener2 = viewHolder.listener;
                String id2 = downloadItem.id;
                downloadItemListener2.onDownloadItemClicked(id2);

                return;
            // This has the same edit-aware routing as the default case of the Function0 variant.
            // Change both together.
            default:
                DownloadItemViewHolder$Item item = viewHolder;
                boolean isEditing = downloadItem.isEditing;
                String id3 = downloadItem.id;
                if (isEditing) {
                    item.listener.onDeleteItemClicked(id3);
                } else {
                    item.listener.onDownloadItemClicked(id3);
                }

                return;
        }
    }
}
