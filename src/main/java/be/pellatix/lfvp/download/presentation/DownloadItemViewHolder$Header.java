package be.pellatix.lfvp.download.presentation;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import be.garnolin.streamz.R;

public final class DownloadItemViewHolder$Header extends DownloadItemViewHolder {
    public final AppCompatTextView headerTextView;

    public DownloadItemViewHolder$Header(View itemView) {
        super(itemView);
        // The cast throws ClassCastException if the header view is not an AppCompatTextView.
        this.headerTextView = (AppCompatTextView) itemView.findViewById(R.id.download_program_season_header_text);
    }
}
