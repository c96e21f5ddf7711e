package be.pellatix.lfvp.videoplayer.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import be.pellatix.lfvp.common.userdata.DefaultAppCommonUserDataRepository;
import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks;
import be.pellatix.lfvp.features.videoplayer.DefaultVideoPlayerDownloadManagerKt$defaultVideoPlayerDownloadManager$1;
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider;
import be.pellatix.lfvp.videoplayer.presentation.LfvpVideoPlayerFragment;
import be.pellatix.streamz.components.navigation.StreamzVideoPlayerNavigator;

import coil3.util.LimitedFileDescriptorHardwareBitmapService;

import garnolin.lfvp.api.LfvpApiImpl;

import io.ktor.events.Events;

/**
 * Builds LfvpVideoPlayerFragment with its dependencies bundled in a VideoPlayerContext. Other
 * class names go to FragmentFactory's default path, which needs a public no-argument constructor.
 */
public final class VideoPlayerFeatureFragmentFactory extends FragmentFactory {
    public static final LimitedFileDescriptorHardwareBitmapService Companion = new LimitedFileDescriptorHardwareBitmapService(26);
    public final StreamzVideoPlayerNavigator navigator;
    public final LfvpApiImpl lfvpApi;
    public final DefaultAppCommonUserDataRepository userDataRepository;
    public final AppCommonSearchCallbacks videoPlayerCallbacks;
    public final Events castManager;
    public final DefaultVideoPlayerDownloadManagerKt$defaultVideoPlayerDownloadManager$1 downloadManager;
    public final LfvpPopcornVideoPlayerViewProvider videoPlayerViewProvider;

    /**
     * The seven dependencies are stored as given, and every fragment this factory creates shares
     * the same instances.
     */
    public VideoPlayerFeatureFragmentFactory(
        StreamzVideoPlayerNavigator navigator,
        LfvpApiImpl lfvpApi,
        DefaultAppCommonUserDataRepository userDataRepository,
        AppCommonSearchCallbacks videoPlayerCallbacks,
        Events castManager,
        DefaultVideoPlayerDownloadManagerKt$defaultVideoPlayerDownloadManager$1 downloadManager,
        LfvpPopcornVideoPlayerViewProvider videoPlayerViewProvider
    ) {
        this.navigator = navigator;
        this.lfvpApi = lfvpApi;
        this.userDataRepository = userDataRepository;
        this.videoPlayerCallbacks = videoPlayerCallbacks;
        this.castManager = castManager;
        this.downloadManager = downloadManager;
        this.videoPlayerViewProvider = videoPlayerViewProvider;
    }


    @Override
    public final Fragment instantiate(String className, ClassLoader classLoader) {
        // A null class loader or class name throws NullPointerException before the context is
        // built.
        classLoader.getClass();
        className.getClass();

        // Built on every call, even when the default path ignores it.
        var context = new VideoPlayerContext(this.navigator, this.lfvpApi, this.userDataRepository, this.videoPlayerCallbacks, this.castManager, this.downloadManager, this.videoPlayerViewProvider);

        Fragment fragment;
        String name;
        name = LfvpVideoPlayerFragment.class.getName();
        // Only an exact match on the fully qualified name gets the context.
        if (className.equals(name)) {
            fragment = new LfvpVideoPlayerFragment(context);
        } else {
            fragment = super.instantiate(className, classLoader);
            // Throws NullPointerException if the default path returns null.
            fragment.getClass();
        }

        return fragment;
    }
}
