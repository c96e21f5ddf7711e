package be.pellatix.lfvp.download.presentation;

import android.view.View;

import androidx.media3.ui.PlayerControlView$$ExternalSyntheticLambda1;

import be.garnolin.streamz.R;

public final class DownloadItemViewHolder$GoToProgram extends DownloadItemViewHolder {
    public final DownloadsProgramFragment listener;

    public DownloadItemViewHolder$GoToProgram(View itemView, DownloadsProgramFragment listener) {
        super(itemView);
        this.listener = listener;
        // The click handler is wired once at construction with this holder. A layout without
        // goToProgramButton fails here with a NullPointerException.
        itemView.findViewById(R.id.goToProgramButton).setOnClickListener(new PlayerControlView$$ExternalSyntheticLambda1(8, this));
    }
}
