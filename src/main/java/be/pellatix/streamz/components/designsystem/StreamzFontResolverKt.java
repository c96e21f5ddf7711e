package be.pellatix.streamz.components.designsystem;

import androidx.compose.ui.text.font.FontFamily;

import be.pellatix.lfvp.designsystem.FontFamilyByNameResolver;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class StreamzFontResolverKt {

    /**
     * The lazy initializer runs at most once, on first access, under a lock. The brand font file
     * is not in the tree, so the system sans-serif family stands in for it.
     */
    public final static Lazy<FontFamily> fontFamily$delegate =
            LazyKt.lazy(() -> FontFamily.Companion.getSansSerif());

    /**
     * Gives the Streamz font family to the style dictionaries.
     */
    public final static FontFamilyByNameResolver streamzFontResolver = () -> fontFamily$delegate.getValue();

}
