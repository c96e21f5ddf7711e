package be.pellatix.lfvp.download.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One class serves two actions chosen by $r8$classId. Fields are final, so a holder must create a
 * new instance whenever the bound item changes.
 */
public final class DownloadItemViewHolder$Item$$ExternalSyntheticLambda1 implements Function0 {

    // Selects the action: 0 = download progress clicked, otherwise item click (delete while editing)
    public final int $r8$classId;
    public final DownloadItemViewHolder$Item viewHolder;
    public final DownloadSection$DownloadItem downloadItem;

    public DownloadItemViewHolder$Item$$ExternalSyntheticLambda1(DownloadItemViewHolder$Item viewHolder, DownloadSection$DownloadItem downloadItem, int classId) {
        this.$r8$classId = classId;
        this.viewHolder = viewHolder;
        this.downloadItem = downloadItem;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                DownloadItemListener downloadItemListener = viewHolder.listener;
                String id = downloadItem.id;
                downloadItemListener.onDownloadProgressClicked(id);

                // Function0 must return a value, and Unit carries none.
                return Unit.INSTANCE;
            default:
                // Edit mode turns the click into a delete; outside edit mode the same id opens the
                // item.
                boolean isEditing = downloadItem.isEditing;
                String itemId = downloadItem.id;
                if (isEditing) {
                    viewHolder.listener.onDeleteItemClicked(itemId);
                } else {
                    viewHolder.listener.onDownloadItemClicked(itemId);
                }
                return Unit.INSTANCE;
        }
    }
}
