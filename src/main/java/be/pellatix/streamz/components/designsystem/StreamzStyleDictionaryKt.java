package be.pellatix.streamz.components.designsystem;

import be.pellatix.lfvp.designsystem.LfvpStyleDictionary;
import be.pellatix.streamz.theme.gen.LargeStyleDictionary;
import be.pellatix.streamz.theme.gen.TvStyleDictionary;

public abstract class StreamzStyleDictionaryKt {

    /**
     * The four factories are positional arguments, so their order must follow the
     * LfvpStyleDictionary constructor: compact, medium, expanded, TV. The merged
     * LargeStyleDictionary serves the three touch sizes by its id: 2 the smallest, 1 medium,
     * 0 large.
     */
    public final static LfvpStyleDictionary streamzStyleDictionary = new LfvpStyleDictionary(
            () -> new LargeStyleDictionary(StreamzFontResolverKt.streamzFontResolver, 2),
            () -> new LargeStyleDictionary(StreamzFontResolverKt.streamzFontResolver, 1),
            () -> new LargeStyleDictionary(StreamzFontResolverKt.streamzFontResolver, 0),
            () -> new TvStyleDictionary(StreamzFontResolverKt.streamzFontResolver)
    );

}
