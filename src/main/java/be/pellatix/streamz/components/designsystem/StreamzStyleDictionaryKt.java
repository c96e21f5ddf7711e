package be.pellatix.streamz.components.designsystem;

import be.pellatix.lfvp.designsystem.LfvpStyleDictionary;

import coil3.disk.UtilsKt$$ExternalSyntheticLambda0;

public abstract class StreamzStyleDictionaryKt {

    /**
     * The four lambdas are positional arguments, so their order must follow the
     * LfvpStyleDictionary constructor.
     */
    public final static LfvpStyleDictionary streamzStyleDictionary = new LfvpStyleDictionary(
            new UtilsKt$$ExternalSyntheticLambda0(8),
            new UtilsKt$$ExternalSyntheticLambda0(9),
            new UtilsKt$$ExternalSyntheticLambda0(10),
            new UtilsKt$$ExternalSyntheticLambda0(11)
    );

}
