/*
 * When onPopcornInitialized is called, reads the wifi-only download preference and sets the
 * matching network policy on the download manager wrapped by LfvpDownloadManager.
 */
package be.pellatix.lfvp.features.downloads;

import be.pellatix.lfvp.common.presentation.startupaction.PopcornInitCallback;
import be.pellatix.lfvp.download.domain.LfvpDownloadManager;
import be.pellatix.streamz.StreamzDependencyGraph$$ExternalSyntheticLambda9;

import net.pellatix.popcorn.Popcorn;
import net.pellatix.popcorn.download.domain.DownloadNetworkPolicy;

public final class ApplyDownloadSettingsAction implements PopcornInitCallback {
    public final LfvpDownloadManager downloadManager;
    /**
     * Its invoke result is cast to Boolean and unboxed, so it must return a non-null Boolean or
     * the callback throws.
     */
    public final StreamzDependencyGraph$$ExternalSyntheticLambda9 downloadsOnWifiOnly;

    public ApplyDownloadSettingsAction(LfvpDownloadManager downloadManager, StreamzDependencyGraph$$ExternalSyntheticLambda9 downloadsOnWifiOnly) {
        this.downloadManager = downloadManager;
        this.downloadsOnWifiOnly = downloadsOnWifiOnly;
    }

    @Override // be.pellatix.lfvp.common.presentation.startupaction.PopcornInitCallback
    public final void onPopcornInitialized(Popcorn popcorn) {
        // The preference is read at callback time, not at construction, so the policy uses the
        // value stored when Popcorn finishes initializing.
        boolean booleanValue = ((Boolean) this.downloadsOnWifiOnly.invoke()).booleanValue();
        // true maps to UNMETERED_ONLY, false to ALLOW_METERED_CONNECTIONS.
        this.downloadManager.downloadManager.setDownloadNetworkPolicy(booleanValue ? DownloadNetworkPolicy.UNMETERED_ONLY : DownloadNetworkPolicy.ALLOW_METERED_CONNECTIONS);
    }
}
