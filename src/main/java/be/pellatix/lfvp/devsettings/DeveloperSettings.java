package be.pellatix.lfvp.devsettings;

import be.pellatix.lfvp.common.ButterServerEnv;
import be.pellatix.lfvp.common.LfvpServerEnv;
import be.pellatix.lfvp.common.PopcornConfig;
import be.pellatix.lfvp.common.ServerEnvRepo;
import be.pellatix.lfvp.devsettings.api.DevEnvSwitcher$ButterEnv;
import be.pellatix.lfvp.devsettings.api.DevEnvSwitcher$LfvpEnv;

import io.ktor.client.HttpClientKt;
import io.ktor.http.QueryKt;
import io.ktor.utils.io.WriterJob;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * Lists the selectable environment names and reads the active environments through devEnvSwitcher.
 */
public final class DeveloperSettings {
    public final WriterJob devEnvSwitcher;
    public final ArrayList<String> lfvpEnvironments;
    public final ArrayList<String> butterEnvironments;

    public DeveloperSettings(WriterJob devEnvSwitcher) {
        this.devEnvSwitcher = devEnvSwitcher;
        Iterable lfvpEntries = LfvpServerEnv.getEntries();
        // Presized to the entry count, or to 10 if the entries are not a Collection. Names keep
        // entry order.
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

    /**
     * Returns the shared list, so any change a caller makes is seen by every later caller.
     */
    public final ArrayList<String> getButterEnvironments() {
        return butterEnvironments;
    }

    /**
     * The name comes from the channel repository and the host from a config built from the job
     * repository. Both casts throw if a field holds another type.
     */
    public final DevEnvSwitcher$ButterEnv getCurrentButterEnv() {
        WriterJob devEnvSwitcher = this.devEnvSwitcher;
        PopcornConfig config = HttpClientKt.popcornConfig((ServerEnvRepo) devEnvSwitcher.job);
        return new DevEnvSwitcher$ButterEnv(((ServerEnvRepo) devEnvSwitcher.channel).getButterServerEnv().name(),
                config.butterHost);
    }

    public final DevEnvSwitcher$LfvpEnv getCurrentLfvpEnv() {
        WriterJob devEnvSwitcher = this.devEnvSwitcher;
        String name = ((ServerEnvRepo) devEnvSwitcher.channel).getLfvpServerEnv().name();
        ServerEnvRepo serverEnvRepo = (ServerEnvRepo) devEnvSwitcher.job;
        // A null repository fails here with NullPointerException, before urlForConfig runs.
        serverEnvRepo.getClass();
        return new DevEnvSwitcher$LfvpEnv(name, QueryKt.urlForConfig(serverEnvRepo));
    }

    public final ArrayList<String> getLfvpEnvironments() {
        return lfvpEnvironments;
    }
}
