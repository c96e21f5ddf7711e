package be.pellatix.streamz;

import be.pellatix.lfvp.common.ServerEnvRepo;

public final class StreamzAppMenuProviderKt$$ExternalSyntheticLambda0 {
    /**
     * Assigned only in the constructor and final, so it never changes afterwards.
     */
    public final ServerEnvRepo f$0;

    public StreamzAppMenuProviderKt$$ExternalSyntheticLambda0(ServerEnvRepo serverEnvRepo) {
        this.f$0 = serverEnvRepo;
    }
}
