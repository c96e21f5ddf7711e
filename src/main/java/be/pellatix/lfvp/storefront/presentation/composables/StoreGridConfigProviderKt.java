package be.pellatix.lfvp.storefront.presentation.composables;

import android.content.res.Configuration;

import androidx.compose.material3.OutlinedTextFieldDefaults$Container$1;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;

import be.pellatix.lfvp.designsystem.GapKt;
import be.pellatix.lfvp.designsystem.MaterialThemeKt$$ExternalSyntheticLambda1;

import kotlin.ExceptionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Holds the storefront config for composables below a provider. A reader outside any provider gets
 * the value from the default factory.
 */
public abstract class StoreGridConfigProviderKt {
    public static final StaticProvidableCompositionLocal LocalStorefrontComposeConfigProvider;

    static {
        SpringboardKt$$ExternalSyntheticLambda11 defaultFactory = new SpringboardKt$$ExternalSyntheticLambda11(2);
        // Because the local is static, providing a different value recomposes all of the provided
        // content, not only the composables that read it.
        LocalStorefrontComposeConfigProvider = new StaticProvidableCompositionLocal(defaultFactory);
    }

    /**
     * Builds a StorefrontComposeConfig from the current Configuration and provides it to content.
     * Every remember call below reads the next slot in order. Adding, removing or reordering one
     * shifts every later slot, and stored values get read back as the wrong type.
     */
    public static final void ProvideStorefrontComposeConfigProvider(ComposableLambdaImpl content, ComposerImpl composer, int changed) {
        composer.startRestartGroup(-280103635);

        // The body is skipped only when the low two bits of changed equal 2 and the composer may
        // skip. Then skipToGroupEnd keeps the previous output and no config is rebuilt.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.ProvideStorefrontComposeConfigProvider (StoreGridConfigProvider.kt:79)");
            }
            // Reading LocalConfiguration makes this body recompose on configuration changes, so
            // orientation and screenWidthDp are always current.
            Configuration configuration = (Configuration) composer.consume(AndroidCompositionLocals_androidKt.LocalConfiguration);
            // dimension is the key for the three DpSupplier remembers below. Any change to it
            // rebuilds all three.
            float dimension = ExceptionsKt.dimensionResource(composer);

            float baseSpacing = 16;

            float value = ((Dp) GapKt.resolve(new OutlinedTextFieldDefaults$Container$1(20), null, null,
                    new OutlinedTextFieldDefaults$Container$1(21), composer, 6)).value;
            float value1 = ((Dp) GapKt.resolve(new OutlinedTextFieldDefaults$Container$1(22), null, null,
                    new OutlinedTextFieldDefaults$Container$1(23), composer, 6)).value;
            OutlinedTextFieldDefaults$Container$1 supplier2 = new OutlinedTextFieldDefaults$Container$1(24);

            boolean dimensionChanged = composer.changed(dimension);
            Object rememberedDimension = composer.rememberedValue();
            NeverEqualPolicy policy = Composer$Companion.Empty;

            // Empty marks a slot never written, so the supplier is created on first composition
            // and again whenever dimension changes.
            if (dimensionChanged || rememberedDimension == policy) {
                rememberedDimension = new DpSupplier(0, dimension);
                composer.updateRememberedValue(rememberedDimension);
            }

            // The remembered supplier is passed so resolve gets the same instance across
            // recompositions while dimension is unchanged.
            float value2 = ((Dp) GapKt.resolve(supplier2, null, null, (Function0) rememberedDimension, composer, 6)).value;
            float value3 = ((Dp) GapKt.resolve(new OutlinedTextFieldDefaults$Container$1(25), null, null,
                    new OutlinedTextFieldDefaults$Container$1(26), composer, 6)).value;
            OutlinedTextFieldDefaults$Container$1 supplier4 = new OutlinedTextFieldDefaults$Container$1(27);

            boolean dimensionChanged1 = composer.changed(dimension);
            Object rememberedDimension1 = composer.rememberedValue();
            if (dimensionChanged1 || rememberedDimension1 == policy) {
                rememberedDimension1 = new DpSupplier(1, dimension);
                composer.updateRememberedValue(rememberedDimension1);
            }

            float value4 = ((Dp) GapKt.resolve(supplier4, null, null, (Function0) rememberedDimension1, composer, 6)).value;
            float value5 = ((Dp) GapKt.resolve(new OutlinedTextFieldDefaults$Container$1(13), null, null, null, composer,
                    14)).value;
            OutlinedTextFieldDefaults$Container$1 supplier6 = new OutlinedTextFieldDefaults$Container$1(14);

            boolean dimensionChanged2 = composer.changed(dimension);
            Object rememberedDimension2 = composer.rememberedValue();
            if (dimensionChanged2 || rememberedDimension2 == policy) {
                rememberedDimension2 = new DpSupplier(2, dimension);
                composer.updateRememberedValue(rememberedDimension2);
            }
            float value6 = ((Dp) GapKt.resolve(supplier6, null, null, (Function0) rememberedDimension2, composer, 6)).value;
            float value7 = ((Dp) GapKt.resolve(new OutlinedTextFieldDefaults$Container$1(15), null, null,
                    new OutlinedTextFieldDefaults$Container$1(16), composer, 6)).value;
            float value8 = ((Dp) GapKt.resolve(new OutlinedTextFieldDefaults$Container$1(17),
                    new OutlinedTextFieldDefaults$Container$1(18), null, new OutlinedTextFieldDefaults$Container$1(19),
                    composer, 4)).value;

            // Arguments are positional. calculateTeaserWidth reads the horizontal teaser spacing
            // and both content paddings from this object, so reordering them changes every teaser
            // size.
            StorefrontComposeConfig.Spacing spacing = new StorefrontComposeConfig.Spacing(baseSpacing, value, value1, value2,
                    value3, value4, value5, value6, value7, value8);

            // Everything up to composer.end(false) sits in this replace group. The start and end
            // must stay paired, or later groups nest wrongly.
            composer.startReplaceGroup(1403387784);
            Object remembered0 = composer.rememberedValue();
            if (remembered0 == policy) {
                remembered0 = new SpringboardKt$$ExternalSyntheticLambda11(16);
                composer.updateRememberedValue(remembered0);
            }
            Function0 function0 = (Function0) remembered0;

            // changedInstance compares by identity. A new Configuration instance always rebuilds
            // the supplier, which reads orientation only when invoked.
            boolean configurationChanged = composer.changedInstance(configuration);
            Object remembered1 = composer.rememberedValue();
            if (configurationChanged || remembered1 == policy) {
                remembered1 = new ConfigValueSupplier(configuration, 5);
                composer.updateRememberedValue(remembered1);
            }
            Function0 function1 = (Function0) remembered1;
            Object remembered2 = composer.rememberedValue();
            if (remembered2 == policy) {
                remembered2 = new SpringboardKt$$ExternalSyntheticLambda11(18);
                composer.updateRememberedValue(remembered2);
            }
            // The resolved Number is used as the column count. Each teaser size is that column
            // width, with height equal to width divided by the aspect ratio given here.
            long teaserSize = calculateTeaserSize(spacing, configuration,
                    ((Number) GapKt.resolve(function0, function1, null, (Function0) remembered2, composer, 4)).floatValue(),
                    0.6666667F, composer);

            Object remembered3 = composer.rememberedValue();
            if (remembered3 == policy) {
                remembered3 = new SpringboardKt$$ExternalSyntheticLambda11(23);
                composer.updateRememberedValue(remembered3);
            }
            Function0 function2 = (Function0) remembered3;
            boolean configurationChanged1 = composer.changedInstance(configuration);
            Object remembered4 = composer.rememberedValue();
            if (configurationChanged1 || remembered4 == policy) {
                remembered4 = new ConfigValueSupplier(configuration, 6);
                composer.updateRememberedValue(remembered4);
            }
            Function0 function3 = (Function0) remembered4;
            Object remembered5 = composer.rememberedValue();
            if (remembered5 == policy) {
                remembered5 = new SpringboardKt$$ExternalSyntheticLambda11(22);
                composer.updateRememberedValue(remembered5);
            }
            long teaserSize1 = calculateTeaserSize(spacing, configuration,
                    ((Number) GapKt.resolve(function2, function3, null, (Function0) remembered5, composer, 4)).floatValue(),
                    1.7777778F, composer);

            Object remembered6 = composer.rememberedValue();
            if (remembered6 == policy) {
                remembered6 = new SpringboardKt$$ExternalSyntheticLambda11(19);
                composer.updateRememberedValue(remembered6);
            }
            Function0 function4 = (Function0) remembered6;
            Object remembered7 = composer.rememberedValue();
            if (remembered7 == policy) {
                remembered7 = new SpringboardKt$$ExternalSyntheticLambda11(17);
                composer.updateRememberedValue(remembered7);
            }
            Function0 function5 = (Function0) remembered7;
            Object remembered8 = composer.rememberedValue();
            if (remembered8 == policy) {
                remembered8 = new SpringboardKt$$ExternalSyntheticLambda11(20);
                composer.updateRememberedValue(remembered8);
            }
            // Only the width is needed here, so no aspect ratio is applied.
            float teaserWidth = calculateTeaserWidth(spacing, configuration,
                    ((Number) GapKt.resolve(function4, function5, (Function0) remembered8, null, composer, 8)).floatValue(), composer);

            Object remembered9 = composer.rememberedValue();
            if (remembered9 == policy) {
                remembered9 = new SpringboardKt$$ExternalSyntheticLambda11(21);
                composer.updateRememberedValue(remembered9);
            }
            Function0 function6 = (Function0) remembered9;
            boolean configurationChanged2 = composer.changedInstance(configuration);
            Object remembered10 = composer.rememberedValue();
            if (configurationChanged2 || remembered10 == policy) {
                remembered10 = new ConfigValueSupplier(configuration, 0);
                composer.updateRememberedValue(remembered10);
            }
            Function0 function7 = (Function0) remembered10;
            Object remembered11 = composer.rememberedValue();
            if (remembered11 == policy) {
                remembered11 = new SpringboardKt$$ExternalSyntheticLambda11(22);
                composer.updateRememberedValue(remembered11);
            }
            long teaserSize2 = calculateTeaserSize(spacing, configuration,
                    ((Number) GapKt.resolve(function6, function7, null, (Function0) remembered11, composer, 4)).floatValue(),
                    1.7777778F, composer);

            Object remembered12 = composer.rememberedValue();
            if (remembered12 == policy) {
                remembered12 = new SpringboardKt$$ExternalSyntheticLambda11(21);
                composer.updateRememberedValue(remembered12);
            }
            Function0 function8 = (Function0) remembered12;
            boolean configurationChanged3 = composer.changedInstance(configuration);
            Object remembered13 = composer.rememberedValue();
            if (configurationChanged3 || remembered13 == policy) {
                remembered13 = new ConfigValueSupplier(configuration, 7);
                composer.updateRememberedValue(remembered13);
            }
            Function0 function9 = (Function0) remembered13;
            Object remembered14 = composer.rememberedValue();
            if (remembered14 == policy) {
                remembered14 = new SpringboardKt$$ExternalSyntheticLambda11(22);
                composer.updateRememberedValue(remembered14);
            }
            long teaserSize3 = calculateTeaserSize(spacing, configuration,
                    ((Number) GapKt.resolve(function8, function9, null, (Function0) remembered14, composer, 4)).floatValue(), 1.2F,
                    composer);

            Object remembered15 = composer.rememberedValue();
            if (remembered15 == policy) {
                remembered15 = new SpringboardKt$$ExternalSyntheticLambda11(23);
                composer.updateRememberedValue(remembered15);
            }
            Function0 function10 = (Function0) remembered15;
            boolean configurationChanged4 = composer.changedInstance(configuration);
            Object remembered16 = composer.rememberedValue();
            if (configurationChanged4 || remembered16 == policy) {
                remembered16 = new ConfigValueSupplier(configuration, 8);
                composer.updateRememberedValue(remembered16);
            }
            Function0 function11 = (Function0) remembered16;
            Object remembered17 = composer.rememberedValue();
            if (remembered17 == policy) {
                remembered17 = new SpringboardKt$$ExternalSyntheticLambda11(3);
                composer.updateRememberedValue(remembered17);
            }
            long teaserSize4 = calculateTeaserSize(spacing, configuration,
                    ((Number) GapKt.resolve(function10, function11, null, (Function0) remembered17, composer, 4)).floatValue(),
                    1.7777778F, composer);

            Object remembered18 = composer.rememberedValue();
            if (remembered18 == policy) {
                remembered18 = new SpringboardKt$$ExternalSyntheticLambda11(23);
                composer.updateRememberedValue(remembered18);
            }
            Function0 function12 = (Function0) remembered18;
            boolean configurationChanged5 = composer.changedInstance(configuration);
            Object remembered19 = composer.rememberedValue();
            if (configurationChanged5 || remembered19 == policy) {
                remembered19 = new ConfigValueSupplier(configuration, 1);
                composer.updateRememberedValue(remembered19);
            }
            Function0 function13 = (Function0) remembered19;
            Object remembered20 = composer.rememberedValue();
            if (remembered20 == policy) {
                remembered20 = new SpringboardKt$$ExternalSyntheticLambda11(4);
                composer.updateRememberedValue(remembered20);
            }
            long teaserSize5 = calculateTeaserSize(spacing, configuration,
                    ((Number) GapKt.resolve(function12, function13, null, (Function0) remembered20, composer, 4)).floatValue(),
                    0.6666667F, composer);

            Object remembered21 = composer.rememberedValue();
            if (remembered21 == policy) {
                remembered21 = new SpringboardKt$$ExternalSyntheticLambda11(23);
                composer.updateRememberedValue(remembered21);
            }
            Function0 function14 = (Function0) remembered21;
            boolean configurationChanged6 = composer.changedInstance(configuration);
            Object remembered22 = composer.rememberedValue();
            if (configurationChanged6 || remembered22 == policy) {
                remembered22 = new ConfigValueSupplier(configuration, 2);
                composer.updateRememberedValue(remembered22);
            }
            Function0 function15 = (Function0) remembered22;
            Object remembered23 = composer.rememberedValue();
            if (remembered23 == policy) {
                remembered23 = new SpringboardKt$$ExternalSyntheticLambda11(5);
                composer.updateRememberedValue(remembered23);
            }
            long teaserSize6 = calculateTeaserSize(spacing, configuration,
                    ((Number) GapKt.resolve(function14, function15, null, (Function0) remembered23, composer, 4)).floatValue(),
                    1.7777778F, composer);

            Object remembered24 = composer.rememberedValue();
            if (remembered24 == policy) {
                remembered24 = new SpringboardKt$$ExternalSyntheticLambda11(6);
                composer.updateRememberedValue(remembered24);
            }
            Function0 function16 = (Function0) remembered24;
            boolean configurationChanged7 = composer.changedInstance(configuration);
            Object remembered25 = composer.rememberedValue();
            if (configurationChanged7 || remembered25 == policy) {
                remembered25 = new ConfigValueSupplier(configuration, 3);
                composer.updateRememberedValue(remembered25);
            }
            Function0 function17 = (Function0) remembered25;
            Object remembered26 = composer.rememberedValue();
            if (remembered26 == policy) {
                remembered26 = new SpringboardKt$$ExternalSyntheticLambda11(7);
                composer.updateRememberedValue(remembered26);
            }
            float teaserWidth1 = calculateTeaserWidth(spacing, configuration,
                    ((Number) GapKt.resolve(function16, function17, null, (Function0) remembered26, composer, 4)).floatValue(),
                    composer);

            // Arguments are positional. The longs are packed DpSize values and the floats are
            // widths in dp.
            StorefrontComposeConfig.TeaserSizes teaserSizes = new StorefrontComposeConfig.TeaserSizes(teaserSize,
                    teaserSize1, teaserWidth, teaserSize2, teaserSize3,
                    teaserSize4, teaserSize5, teaserSize6, teaserWidth1);
            // Closes the replace group opened before the teaser computations.
            composer.end(false);

            Object remembered27 = composer.rememberedValue();
            if (remembered27 == policy) {
                remembered27 = new SpringboardKt$$ExternalSyntheticLambda11(8);
                composer.updateRememberedValue(remembered27);
            }
            Function0 function18 = (Function0) remembered27;
            boolean configurationChanged8 = composer.changedInstance(configuration);
            Object remembered28 = composer.rememberedValue();
            if (configurationChanged8 || remembered28 == policy) {
                remembered28 = new ConfigValueSupplier(configuration, 4);
                composer.updateRememberedValue(remembered28);
            }
            Function0 function19 = (Function0) remembered28;
            Object remembered29 = composer.rememberedValue();
            if (remembered29 == policy) {
                remembered29 = new SpringboardKt$$ExternalSyntheticLambda11(8);
                composer.updateRememberedValue(remembered29);
            }
            // The resolved Number is stored as a float, the first TopBanner argument.
            float bannerValue = ((Number) GapKt.resolve(function18, function19, null, (Function0) remembered29, composer, 4))
                    .floatValue();

            Object remembered30 = composer.rememberedValue();
            if (remembered30 == policy) {
                remembered30 = new SpringboardKt$$ExternalSyntheticLambda11(9);
                composer.updateRememberedValue(remembered30);
            }
            Function0 function20 = (Function0) remembered30;
            Object remembered31 = composer.rememberedValue();
            if (remembered31 == policy) {
                remembered31 = new SpringboardKt$$ExternalSyntheticLambda11(10);
                composer.updateRememberedValue(remembered31);
            }
            float value9 = ((Dp) GapKt.resolve(function20, null, null, (Function0) remembered31, composer, 6)).value;

            Object remembered32 = composer.rememberedValue();
            if (remembered32 == policy) {
                remembered32 = new SpringboardKt$$ExternalSyntheticLambda11(11);
                composer.updateRememberedValue(remembered32);
            }
            Function0 function21 = (Function0) remembered32;
            Object remembered33 = composer.rememberedValue();
            if (remembered33 == policy) {
                remembered33 = new SpringboardKt$$ExternalSyntheticLambda11(12);
                composer.updateRememberedValue(remembered33);
            }
            // value10 is passed before value9 to TopBanner, the reverse of the order they are
            // computed in.
            float value10 = ((Dp) GapKt.resolve(function21, null, (Function0) remembered33, null, composer, 10)).value;

            StorefrontComposeConfig.TopBanner topBanner = new StorefrontComposeConfig.TopBanner(bannerValue, value10, value9);

            Object remembered34 = composer.rememberedValue();
            if (remembered34 == policy) {
                remembered34 = new SpringboardKt$$ExternalSyntheticLambda11(13);
                composer.updateRememberedValue(remembered34);
            }
            Function0 function22 = (Function0) remembered34;
            Object remembered35 = composer.rememberedValue();
            if (remembered35 == policy) {
                remembered35 = new SpringboardKt$$ExternalSyntheticLambda11(14);
                composer.updateRememberedValue(remembered35);
            }
            Function0 function23 = (Function0) remembered35;
            Object remembered36 = composer.rememberedValue();
            if (remembered36 == policy) {
                remembered36 = new SpringboardKt$$ExternalSyntheticLambda11(15);
                composer.updateRememberedValue(remembered36);
            }
            Function0 function24 = (Function0) remembered36;
            Object remembered37 = composer.rememberedValue();
            if (remembered37 == policy) {
                remembered37 = new SpringboardKt$$ExternalSyntheticLambda11(15);
                composer.updateRememberedValue(remembered37);
            }
            // Number.intValue truncates any fractional result toward zero before it becomes the
            // grid cell count.
            int intValue = ((Number) GapKt.resolve(function22, function23, function24, (Function0) remembered37, composer, 0))
                    .intValue();

            StorefrontComposeConfig.GridCells gridCells = new StorefrontComposeConfig.GridCells(intValue);
            StorefrontComposeConfig storefrontComposeConfig = new StorefrontComposeConfig(spacing, teaserSizes, topBanner, gridCells, 330);

            // content only sees this config. The object is rebuilt on every execution of this
            // body.
            Updater.CompositionLocalProvider(LocalStorefrontComposeConfigProvider.defaultProvidedValue$runtime(storefrontComposeConfig),
                    content, composer, 56);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        // endRestartGroup returns null when nothing needs a restart. Otherwise the stored block
        // re-invokes this composable with the same content and changed.
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new MaterialThemeKt$$ExternalSyntheticLambda1(content, changed, 17);
        }
    }

    // Teaser size: the column width, with a height derived from the aspect ratio
    public static final long calculateTeaserSize(StorefrontComposeConfig.Spacing spacing, Configuration configuration, float columns, float aspectRatio, ComposerImpl composerImpl) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.calculateTeaserSize (StoreGridConfigProvider.kt:263)");
        }
        float width = calculateTeaserWidth(spacing, configuration, columns, composerImpl);
        boolean changed = composerImpl.changed(width);
        Object rememberedValue = composerImpl.rememberedValue();
        if (changed || rememberedValue == Composer$Companion.Empty) {
            rememberedValue = new Dp(width / aspectRatio);
            composerImpl.updateRememberedValue(rememberedValue);
        }
        // DpSize packs width and height into one long, which is why the teaser sizes are longs.
        long size = DpKt.DpSize_YgX7TsA(width, ((Dp) rememberedValue).value);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return size;
    }

    /**
     * Returns the width of one column in dp. Example: with screenWidthDp 360, teaser spacing 8,
     * paddings 16 + 16 and 3.2 columns, the available width is 360 − 8·3 − 32 = 304 and each
     * column is 304 / 3.2 = 95. With 0 columns, 1 / columns is infinite. Padding wider than the
     * screen gives a negative width.
     */
    public static final float calculateTeaserWidth(StorefrontComposeConfig.Spacing spacing, Configuration configuration, float columns, ComposerImpl composerImpl) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.calculateTeaserWidth (StoreGridConfigProvider.kt:247)");
        }
        // screenWidthDp is already in dp, so no density conversion is needed.
        float screenWidth = configuration.screenWidthDp;
        float horizontalTeaserSpacing = spacing.getHorizontalTeaserSpacing_D9Ej5fM();
        float startContentPadding = spacing.getStartContentPadding_D9Ej5fM();
        float contentPadding = spacing.getEndContentPadding_D9Ej5fM() + startContentPadding;
        // The non-short-circuit | makes every changed call run, and each one advances a slot. With
        // || a true first result would skip the others and shift all later slots.
        boolean changed = composerImpl.changed(columns) | composerImpl.changed(screenWidth) | composerImpl.changed(horizontalTeaserSpacing);
        Object rememberedValue = composerImpl.rememberedValue();
        NeverEqualPolicy policy = Composer$Companion.Empty;
        if (changed || rememberedValue == policy) {
            // remove the spacing between teasers and the padding from the width
            float availableWidth = screenWidth - horizontalTeaserSpacing * (float) Math.floor(columns) - contentPadding;
            rememberedValue = new Dp(availableWidth);
            composerImpl.updateRememberedValue(rememberedValue);
        }
        float availableWidth = ((Dp) rememberedValue).value;
        // The reciprocal has its own slot, keyed on columns alone.
        boolean columnsChanged = composerImpl.changed(columns);
        Object rememberedFraction = composerImpl.rememberedValue();
        if (columnsChanged || rememberedFraction == policy) {
            rememberedFraction = 1.0F / columns;
            composerImpl.updateRememberedValue(rememberedFraction);
        }
        // divide by amount of columns
        float width = ((Number) rememberedFraction).floatValue() * availableWidth;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return width;
    }

    public static final StorefrontComposeConfig getStorefrontComposeConfigProvider(ComposerImpl composer) {

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    "be.pellatix.lfvp.storefront.presentation.composables.<get-StorefrontComposeConfigProvider> (StoreGridConfigProvider.kt:76)");
        }
        StorefrontComposeConfig currentValue = (StorefrontComposeConfig) composer.consume(LocalStorefrontComposeConfigProvider);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return currentValue;
    }

}
