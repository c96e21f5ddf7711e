/*
 * Lets the fragment manager build DetailFragment, whose constructor needs a DetailContext, when it
 * creates or restores fragments by class name. The four collaborators passed to the constructor
 * are kept in final fields and combined into a DetailContext inside instantiate. Every other class
 * name falls back to the default factory.
 */
package be.pellatix.lfvp.detail.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import be.pellatix.lfvp.detail.presentation.DetailContext;
import be.pellatix.lfvp.detail.presentation.DetailFragment;
import be.pellatix.lfvp.detail.presentation.DetailTvTrailerDependencies;
import be.pellatix.lfvp.features.detail.DefaultDetailCallbacks;
import be.pellatix.lfvp.features.detail.DownloadDependencyProvider;

import garnolin.lfvp.api.LfvpApiImpl;

public final class DetailFeatureFragmentFactory extends FragmentFactory {
    public final DefaultDetailCallbacks detailCallbacks;
    public final LfvpApiImpl lfvpApi;
    public final DetailTvTrailerDependencies trailerDependencies;
    public final DownloadDependencyProvider downloadDependencyProvider;

    public DetailFeatureFragmentFactory(LfvpApiImpl lfvpApi, DefaultDetailCallbacks defaultDetailCallbacks,
            DetailTvTrailerDependencies trailerDependencies, DownloadDependencyProvider downloadDependencyProvider) {
        this.lfvpApi = lfvpApi;
        this.downloadDependencyProvider = downloadDependencyProvider;
        this.detailCallbacks = defaultDetailCallbacks;
        this.trailerDependencies = trailerDependencies;
    }

    @Override
    public final Fragment instantiate(ClassLoader classLoader, String className) {
        // A new DetailContext is built on each call before the class name is checked. Each
        // DetailFragment therefore gets its own instance.
        DetailContext detailContext = new DetailContext(this.lfvpApi, this.detailCallbacks, this.trailerDependencies, this.downloadDependencyProvider);
        // The test is an exact match on the fully qualified name, so a subclass of DetailFragment
        // is not caught here and takes the default path.
        if (className.equals(DetailFragment.class.getName())) {
            return new DetailFragment(detailContext);
        }
        // The default path creates the class reflectively through its no-argument constructor and
        // does not use the DetailContext built above.
        return super.instantiate(classLoader, className);
    }
}
