package be.pellatix.streamz.components.designsystem;

import be.pellatix.streamz.StreamzDependencyGraph$$ExternalSyntheticLambda39;

import kotlin.SynchronizedLazyImpl;

public abstract class StreamzFontResolverKt {

    /**
     * The lazy initializer runs at most once, on first access, under a lock.
     */
    public final static SynchronizedLazyImpl fontFamily$delegate =
            new SynchronizedLazyImpl(new StreamzDependencyGraph$$ExternalSyntheticLambda39(26));

}
