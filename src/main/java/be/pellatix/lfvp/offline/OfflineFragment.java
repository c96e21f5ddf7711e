/*
 * Hosts the offline feature in a fragment whose layout holds a nested navigation host. Once the
 * view exists, the graph is built by the context's provider from that host's controller and
 * installed on it.
 */
package be.pellatix.lfvp.offline;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavGraph;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import be.garnolin.streamz.R;

public final class OfflineFragment extends Fragment {
    public final OfflineContext offlineCtx;

    /**
     * Passing the layout to super makes Fragment inflate offline_frag itself. There is no no-arg
     * constructor, so instances must come from a fragment factory.
     */
    public OfflineFragment(OfflineContext offlineCtx) {
        super(R.layout.offline_frag);
        this.offlineCtx = offlineCtx;
    }

    // Builds the offline navigation graph and installs it on the nested nav host.
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        OfflineNavGraphProvider graphProvider = offlineCtx.getGraphProvider();
        Fragment navHostFragment = getChildFragmentManager().findFragmentById(R.id.nav_host_container_fragment);
        // The layout must contain a NavHostFragment with this id, and the provider receives its
        // controller to build the graph.
        NavGraph graph = graphProvider.provideGraph(((NavHostFragment) navHostFragment).getNavController());
        navHostFragment = getChildFragmentManager().findFragmentById(R.id.nav_host_container_fragment);
        NavController navController = ((NavHostFragment) navHostFragment).getNavController();
        // No start-destination arguments are passed.
        navController.setGraph(graph, null);
    }
}
