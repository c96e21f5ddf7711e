/*
 * When Popcorn finishes initializing on a non-TV device, initializes ExoDownloadDependencies with
 * the application, then gives Popcorn the ExoPlayerDownloadManager held by a
 * DownloadFeatureModuleFactory. On TV the callback returns at once, so no download manager is set
 * from here.
 */
package be.pellatix.lfvp.features.downloads;

import android.app.Application;

import androidx.compose.ui.graphics.TransformShader;

import be.pellatix.lfvp.common.presentation.startupaction.PopcornInitCallback;
import be.pellatix.lfvp.download.di.DownloadFeatureModuleFactory;

import garnolin.lfvp.api.LfvpKitModule$$ExternalSyntheticLambda0;

import net.pellatix.popcorn.Popcorn;
import net.pellatix.popcorn.player.exoplayer.download.ExoDownloadDependencies;
import net.pellatix.popcorn.player.exoplayer.download.ExoPlayerDownloadManager;

public final class PopcornDownloadInitalisation implements PopcornInitCallback {
    public final Application app;
    public final TransformShader deviceInfoProvider;
    public final LfvpKitModule$$ExternalSyntheticLambda0 downloadManager;

    public PopcornDownloadInitalisation(Application app, TransformShader deviceInfoProvider, LfvpKitModule$$ExternalSyntheticLambda0 downloadManager) {
        this.app = app;
        this.deviceInfoProvider = deviceInfoProvider;
        this.downloadManager = downloadManager;
    }

    @Override // be.pellatix.lfvp.common.presentation.startupaction.PopcornInitCallback
    public final void onPopcornInitialized(Popcorn popcorn) {
        // The TV check comes first, so on TV neither the dependency init nor the factory's
        // delegate lookup runs.
        if (this.deviceInfoProvider.isTv()) {
            return;
        }
        ExoDownloadDependencies exoDownloadDependencies = ExoDownloadDependencies.INSTANCE;
        Application application = this.app;
        // The application is handed to the dependencies before the manager is read from the
        // factory; keep this order when changing the method.
        exoDownloadDependencies.init(application);
        // f$0 is cast to DownloadFeatureModuleFactory, so any other type there throws
        // ClassCastException.
        DownloadFeatureModuleFactory downloadFeatureModuleFactory = (DownloadFeatureModuleFactory) this.downloadManager.f$0;
        // The manager comes from the factory's delegate through getValue, so no manager is
        // constructed here and repeated callbacks get whatever that delegate returns.
        ExoPlayerDownloadManager exoPlayerDownloadManager = (ExoPlayerDownloadManager) downloadFeatureModuleFactory.exoPlayerDownloadManager$delegate.getValue();
        popcorn.setDownloadManager(exoPlayerDownloadManager);
    }
}
