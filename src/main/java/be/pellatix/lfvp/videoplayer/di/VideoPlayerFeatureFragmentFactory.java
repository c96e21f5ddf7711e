/*
 * Creates the video player fragment with its dependencies passed in through the constructor.
 * instantiate packs the seven injected collaborators and the StreamzVideoPlayerResourceProvider
 * singleton into a VideoPlayerContext. That context is given to a new LfvpVideoPlayerFragment when
 * that class name is requested, and any other class name is delegated to the default
 * FragmentFactory.
 */
package be.pellatix.lfvp.videoplayer.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import be.pellatix.lfvp.cast.LfvpCastSender;
import be.pellatix.lfvp.features.videoplayer.VideoPlayerDownloadManager;
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider;
import be.pellatix.lfvp.userdata.repository.DefaultUserDataRepository;
import be.pellatix.lfvp.videoplayer.VideoPlayerCallbacks;
import be.pellatix.lfvp.videoplayer.presentation.LfvpVideoPlayerFragment;
import be.pellatix.streamz.components.navigation.StreamzVideoPlayerNavigator;
import be.pellatix.streamz.features.videoplayer.StreamzVideoPlayerResourceProvider;

import garnolin.lfvp.api.LfvpApiImpl;

public final class VideoPlayerFeatureFragmentFactory extends FragmentFactory {
    public final StreamzVideoPlayerNavigator navigator;
    public final LfvpApiImpl lfvpApi;
    public final DefaultUserDataRepository userDataRepository;
    public final VideoPlayerCallbacks videoPlayerCallbacks;
    public final LfvpCastSender castManager;
    public final VideoPlayerDownloadManager downloadManager;
    public final LfvpPopcornVideoPlayerViewProvider videoPlayerViewProvider;

    /**
     * Only stores the references, so the factory keeps every collaborator for as long as it lives
     * and shares them across all fragments it creates.
     */
    public VideoPlayerFeatureFragmentFactory(
        StreamzVideoPlayerNavigator navigator,
        LfvpApiImpl lfvpApi,
        DefaultUserDataRepository userDataRepository,
        VideoPlayerCallbacks videoPlayerCallbacks,
        LfvpCastSender castManager,
        VideoPlayerDownloadManager downloadManager,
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
    public final Fragment instantiate(ClassLoader classLoader, String className) {
        // Throws a NullPointerException on a null class loader or class name before the context is
        // assembled.
        classLoader.getClass();
        className.getClass();

        // The resource provider is always the shared singleton and is not injected. The context is
        // rebuilt on each call, including calls that end up creating some other fragment class.
        var context = new VideoPlayerContext(this.navigator, this.lfvpApi, this.userDataRepository, this.videoPlayerCallbacks, this.castManager, this.downloadManager, this.videoPlayerViewProvider, StreamzVideoPlayerResourceProvider.INSTANCE);

        Fragment fragment;
        // Only an exact match on the fully qualified class name gets the constructor injection.
        if (className.equals(LfvpVideoPlayerFragment.class.getName())) {
            fragment = new LfvpVideoPlayerFragment(context);
        } else {
            // Unknown names are created reflectively by the superclass through a no-argument
            // constructor and receive none of the collaborators above.
            fragment = super.instantiate(classLoader, className);
            fragment.getClass();
        }

        return fragment;
    }
}
