package be.pellatix.lfvp.download.presentation;

import android.view.View;

/**
 * Keeps no child view references; only the root itemView is held.
 */
public final class DownloadItemViewHolder$Disclaimer extends DownloadItemViewHolder {
    public DownloadItemViewHolder$Disclaimer(View itemView) {
        super(itemView);
    }
}
