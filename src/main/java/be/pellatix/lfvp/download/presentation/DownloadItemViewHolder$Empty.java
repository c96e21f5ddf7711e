package be.pellatix.lfvp.download.presentation;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.media3.ui.PlayerControlView$$ExternalSyntheticLambda1;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.settings.SettingsFragment$$ExternalSyntheticLambda0;

public final class DownloadItemViewHolder$Empty extends DownloadItemViewHolder {
    public final View btnStartDownloading;
    /**
     * Field initializers like this run after super() and before the constructor body.
     */
    public final AppCompatTextView title = (AppCompatTextView) itemView.findViewById(R.id.title);

    public final AppCompatTextView subtitle = (AppCompatTextView) itemView.findViewById(R.id.subtitle);

    public final SettingsFragment$$ExternalSyntheticLambda0 onStartDownloadingButtonClicked;

    public DownloadItemViewHolder$Empty(View itemView, SettingsFragment$$ExternalSyntheticLambda0 onStartDownloadingButtonClicked) {
        super(itemView);
        this.onStartDownloadingButtonClicked = onStartDownloadingButtonClicked;
        View findViewById = itemView.findViewById(R.id.btn_start_downloading);
        this.btnStartDownloading = findViewById;
        // The click listener is set once per holder, not on every bind. A layout without
        // btn_start_downloading makes this throw a NullPointerException.
        findViewById.setOnClickListener(new PlayerControlView$$ExternalSyntheticLambda1(7, this));
    }
}
