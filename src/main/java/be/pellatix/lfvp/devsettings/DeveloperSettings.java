/*
 * Lists the names of every LfvpServerEnv and ButterServerEnv constant, and reports which
 * environment of each kind is selected right now. The two name lists are built once in the
 * constructor and never change. The current-environment getters read the repository on every call,
 * so they follow any change made through it later.
 */
package be.pellatix.lfvp.devsettings;

import be.pellatix.lfvp.common.ButterServerEnv;
import be.pellatix.lfvp.common.LfvpServerEnv;
import be.pellatix.lfvp.common.PopcornConfig;
import be.pellatix.lfvp.common.ServerEnvKt;
import be.pellatix.lfvp.common.ServerEnvRepo;
import be.pellatix.lfvp.devsettings.api.DevEnvSwitcher;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class DeveloperSettings {
    /**
     * Repository read by both current-environment getters; it is stored and never replaced.
     */
    public final ServerEnvRepo devEnvSwitcher;
    public final ArrayList<String> lfvpEnvironments;
    public final ArrayList<String> butterEnvironments;

    public DeveloperSettings(ServerEnvRepo devEnvSwitcher) {
        this.devEnvSwitcher = devEnvSwitcher;
        Iterable lfvpEntries = LfvpServerEnv.getEntries();
        // collectionSizeOrDefault sizes the list to the entry count when the entries form a
        // Collection, and to 10 otherwise.
        ArrayList<String> lfvpNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lfvpEntries, 10));
        for (LfvpServerEnv env : (Iterable<LfvpServerEnv>) lfvpEntries) {
            lfvpNames.add(env.name());
        }
        lfvpEnvironments = lfvpNames;
        Iterable butterEntries = ButterServerEnv.getEntries();
        ArrayList<String> butterNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(butterEntries, 10));
        for (ButterServerEnv env : (Iterable<ButterServerEnv>) butterEntries) {
            butterNames.add(env.name());
        }
        butterEnvironments = butterNames;
    }

    public final ArrayList<String> getButterEnvironments() {
        return butterEnvironments;
    }

    /**
     * The name and the host both come from the environment repository.
     */
    public final DevEnvSwitcher.ButterEnv getCurrentButterEnv() {
        // The host is taken from the config derived from the repository at call time, not from a
        // cached value.
        PopcornConfig config = ServerEnvKt.popcornConfig(devEnvSwitcher);
        return new DevEnvSwitcher.ButterEnv(devEnvSwitcher.getButterServerEnv().name(), config.butterHost);
    }

    public final DevEnvSwitcher.LfvpEnv getCurrentLfvpEnv() {
        String name = devEnvSwitcher.getLfvpServerEnv().name();
        // The URL is derived by urlForConfig from the same repository at call time, so it matches
        // the name read just above.
        return new DevEnvSwitcher.LfvpEnv(name, ServerEnvKt.urlForConfig(devEnvSwitcher));
    }

    public final ArrayList<String> getLfvpEnvironments() {
        return lfvpEnvironments;
    }
}
