/*
 * Builds a TV storefront hero banner with Jetpack Compose and also holds unrelated helpers:
 * prefixed Android logging, URL query decoding, navigation option assembly, instant parsing,
 * interpolation, a fast cube root and a packed corner-radius formatter. In the hero path,
 * HeroContainer animates a nullable HeroContent in and out and places a focused lazy layout under
 * it, its visibility lambda leads to Hero__jt2gSs, and that calls HeroTitle_vz2T9sI, which picks
 * between title art and a text fallback. All composables share one ComposerImpl. Every start of a
 * restart, replace or node group must be matched by an end in the same nested order, or the slot
 * table goes out of step. The remaining helpers are stateless and can be called in any order.
 */
@file:JvmName("InstantKt")

package kotlinx.datetime

import android.content.Context
import android.util.Log

import androidx.compose.animation.AnimatedContentKt
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.animation.SingleValueAnimationKt
import androidx.compose.animation.core.AnimatableKt
import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.`LazyListState$$ExternalSyntheticLambda3`
import androidx.compose.material.`CheckboxKt$$ExternalSyntheticLambda1`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.unit.Density
import androidx.core.os.BundleKt
import androidx.core.os.HandlerCompat
import androidx.datastore.preferences.protobuf.Utf8
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.serialization.InternalNavType
import androidx.room.`TransactorKt$$ExternalSyntheticLambda0`
import androidx.sqlite.db.framework.`FrameworkSQLiteDatabase$$ExternalSyntheticLambda0`

import be.pellatix.lfvp.common.presentation.tv.TvMenuView
import be.pellatix.lfvp.designsystem.`ComposeExtKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.FormFactorAwareKt
import be.pellatix.lfvp.designsystem.GapKt
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryKt
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.WindowInfoProviderKt
import be.pellatix.lfvp.designsystem.WindowInformation
import be.pellatix.lfvp.storefront.presentation.StorefrontResourceProviderKt
import be.pellatix.lfvp.storefront.presentation.composables.`HeroKt$$ExternalSyntheticLambda1`
import be.pellatix.lfvp.storefront.presentation.composables.`HeroKt$$ExternalSyntheticLambda11`
import be.pellatix.lfvp.storefront.presentation.composables.`HeroKt$$ExternalSyntheticLambda6`
import be.pellatix.lfvp.storefront.presentation.composables.`HeroKt$$ExternalSyntheticLambda7`
import be.pellatix.lfvp.storefront.presentation.composables.`HeroKt$HeroContainer$lambda$0$1$$inlined$AnimatedNullableVisibility$1`
import be.pellatix.lfvp.storefront.presentation.composables.StoreGridConfigProviderKt
import be.pellatix.lfvp.storefront.presentation.domain.HeroContent

import coil3.compose.`SubcomposeAsyncImageKt$$ExternalSyntheticLambda2`
import coil3.util.DrawableUtils
import coil3.util.UtilsKt

import io.ktor.http.CodecsKt
import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilderImpl
import io.ktor.http.`URLParserKt$$ExternalSyntheticLambda0`
import io.ktor.util.StringValuesBuilder

import kotlin.jvm.internal.Reflection
import kotlin.math.MathKt
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderOptimized
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.time.Instant

import kotlinx.datetime.format.AbstractDateTimeFormat
import kotlinx.datetime.format.DateTimeComponents

import okhttp3.Cache

/**
 * Draws one hero: a full-width box holding an animated content layer aligned top-end and an info
 * column with title, metadata row, optional byline, optional premium label and optional
 * description. Each parameter has a changed slot in `changed`. A zero slot means the caller did
 * not say, so composer.changed is asked and the slot gets 4 when the value differs and 2 when it
 * is the same.
 */
fun Hero__jt2gSs(content: HeroContent, isVisible: Boolean, modifier: Modifier, bottomPadding: Float, composer: ComposerImpl, changed: Int) {
    composer.startRestartGroup(-1681787664)
    // content uses bits 1 to 3, isVisible bits 4 to 6 (16 or 32), modifier bits 7 to 9 (128 or
    // 256) and bottomPadding bits 10 to 12 (1024 or 2048).
    var dirty = if ((changed and 6) == 0) (if (composer.changed(content)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(isVisible)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
    }
    val dirty2 = if ((changed and 0xc00) == 0) dirty or (if (composer.changed(bottomPadding)) 2048 else 1024) else dirty
    // 1170 is 2 + 16 + 128 + 1024, the sum of the four same-value markers. The first argument is
    // false only when every slot reports the same value and the force bit 1 is clear, and only
    // then may the body be skipped.
    if (composer.shouldExecute((dirty2 and 0x493) != 1170, dirty2 and 1)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.Hero (Hero.kt:151)")
        }
        val fullWidthModifier = SizeKt.fillMaxWidth(modifier, 1.0f)
        val topStart = Alignment.Companion.TopStart
        val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
        val boxHash = Updater.getCurrentCompositeKeyHashCode(composer).hashCode()
        val boxLocals = composer.currentCompositionLocalScope()
        // Node setup runs in a fixed order: start the reusable node, create it on first insertion
        // or reuse it otherwise, then set measure policy, composition locals, key hash and
        // modifier. The info, title, details and premium nodes below repeat the same order.
        val boxModifier = UtilsKt.materializeModifier(composer, fullWidthModifier)
        val constructor = ComposeUiNode.Companion.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        Updater.set_impl(composer, boxPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        Updater.set_impl(composer, boxLocals, setLocals)
        val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        Updater.init_impl(composer, boxHash, setKeyHash)
        val applyOnDeactivated = ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
        Updater.reconcile_impl(composer, applyOnDeactivated)
        val setModifier = ComposeUiNode.Companion.SetModifier
        Updater.set_impl(composer, boxModifier, setModifier)
        // The animated value heads to 0 when visible and to 0.99 when hidden. The tween takes 400
        // ms in the first case and 800 ms in the second, and the resulting state is captured by
        // the AnimatedContent lambda.
        val targetAlpha = if (isVisible) 0.0f else 0.99f
        val animateAlpha = AnimateAsStateKt.animateFloatAsState(
            targetAlpha,
            AnimatableKt.`tween$default`(if (isVisible) 400 else 800, 0, null, 6), null, composer, 0, 28
        )
        val topEnd = Alignment.Companion.TopEnd
        val boxScope = BoxScopeInstance.INSTANCE
        val baseModifier = Modifier.Companion.`$$INSTANCE`
        val contentModifier = boxScope.align(baseModifier, topEnd)
        // The transition spec is created once and then read from the slot table, so the same
        // instance is passed to AnimatedContent on every recomposition.
        var transitionSpec = composer.rememberedValue()
        if (transitionSpec === Composer.Companion.Empty) {
            transitionSpec = `TransactorKt$$ExternalSyntheticLambda0`(27)
            composer.updateRememberedValue(transitionSpec)
        }
        // content is the target state, so a new HeroContent starts a content transition. (dirty2
        // and 0xe) forwards content's own changed slot, for example 4 when it changed.
        AnimatedContentKt.AnimatedContent(
            content, contentModifier, transitionSpec as Function1<Any?, Any?>, null, null, null,
            Thread_jvmKt.rememberComposableLambda(
                -1456151440,
                `FrameworkSQLiteDatabase$$ExternalSyntheticLambda0`(2, animateAlpha), composer
            ), composer, 0x180180 or (dirty2 and 0xe),
            56
        )
        // The info column is 400 wide, takes its height from bottomPadding and has 32 of top
        // padding.
        val infoModifier = OffsetKt.`padding_qDBjuR0$default`(
            SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(baseModifier, 400f), bottomPadding),
            0.0f, 32f, 0.0f, 0.0f, 13
        )
        val top = Arrangement.Top
        val start = Alignment.Companion.Start
        val infoPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
        val infoHash = Updater.getCurrentCompositeKeyHashCode(composer).hashCode()
        val infoLocals = composer.currentCompositionLocalScope()
        val infoColumnModifier = UtilsKt.materializeModifier(composer, infoModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater.set_impl(composer, infoPolicy, setMeasurePolicy)
        Updater.set_impl(composer, infoLocals, setLocals)
        `Scale$$ExternalSyntheticOutline0`.m(infoHash, composer, setKeyHash, composer, applyOnDeactivated)
        Updater.set_impl(composer, infoColumnModifier, setModifier)
        // Title limits of 80 high and 280 wide (set just below) are handed to HeroTitle_vz2T9sI as
        // its maximum size.
        val titleHeight = 80f
        val titleBoxModifier = SizeKt.height_3ABfNKs(baseModifier, titleHeight)
        val titleBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
        val titleBoxHash = Updater.getCurrentCompositeKeyHashCode(composer).hashCode()
        val titleWidth = 280f
        val titleBoxLocals = composer.currentCompositionLocalScope()
        val titleBoxMaterialized = UtilsKt.materializeModifier(composer, titleBoxModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater.set_impl(composer, titleBoxPolicy, setMeasurePolicy)
        Updater.set_impl(composer, titleBoxLocals, setLocals)
        `Scale$$ExternalSyntheticOutline0`.m(titleBoxHash, composer, setKeyHash, composer, applyOnDeactivated)
        Updater.set_impl(composer, titleBoxMaterialized, setModifier)
        HeroTitle_vz2T9sI(content.title, titleWidth, titleHeight, null, composer, 3462)
        // Closes only the title box node, so the gap and details column that follow are siblings
        // of the title inside the info column.
        composer.end(true)
        val gap = 8f
        GapKt.Gap_uFdPcIQ_2(ColumnScopeInstance.INSTANCE, gap, null, composer, 54)
        // Details children are stacked with 6 between them.
        val detailsPolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy_0680j_4(6f), start, composer, 6)
        val detailsHash = Updater.getCurrentCompositeKeyHashCode(composer).hashCode()
        val detailsLocals = composer.currentCompositionLocalScope()
        val detailsModifier = UtilsKt.materializeModifier(composer, baseModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater.set_impl(composer, detailsPolicy, setMeasurePolicy)
        Updater.set_impl(composer, detailsLocals, setLocals)
        `Scale$$ExternalSyntheticOutline0`.m(detailsHash, composer, setKeyHash, composer, applyOnDeactivated)
        Updater.set_impl(composer, detailsModifier, setModifier)
        // The flow row spaces its items by the same 8 used for the gap above, and its item lambda
        // is built from content.
        OffsetKt.FlowRow(
            null, Arrangement.spacedBy_0680j_4(gap), null, null, 0, 0,
            Thread_jvmKt.rememberComposableLambda(
                7074425,
                `SubcomposeAsyncImageKt$$ExternalSyntheticLambda2`(2, content), composer
            ), composer, 1572912, 61
        )
        val byline = content.byline
        // Each nullable field opens a replace group with its own key for the null and non-null
        // cases. The null case keeps an empty group so the two shapes never share slots.
        if (byline == null) {
            composer.startReplaceGroup(-1798573151)
            composer.end(false)
        } else {
            composer.startReplaceGroup(-1798573150)
            GapKt.Text__4IGK_g(
                Text.Str(byline), null, 0L, 0L, 0L, null, 0L, 2, false, 1, 0, null,
                LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).baseTypographyTitleLevel11, composer, 8,
                3120, 55294
            )
            composer.end(false)
        }
        val premiumProduct = content.premiumProduct
        if (premiumProduct == null) {
            composer.startReplaceGroup(-1798227284)
            composer.end(false)
        } else {
            // The premium row is spaced by 4 and centers its label and image vertically.
            composer.startReplaceGroup(-1798227283)
            val centerVertically = Alignment.Companion.CenterVertically
            val premiumPolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy_0680j_4(4f), centerVertically, composer, 54)
            val premiumHash = Updater.getCurrentCompositeKeyHashCode(composer).hashCode()
            val premiumLocals = composer.currentCompositionLocalScope()
            val premiumModifier = UtilsKt.materializeModifier(composer, baseModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, premiumPolicy, setMeasurePolicy)
            Updater.set_impl(composer, premiumLocals, setLocals)
            `Scale$$ExternalSyntheticOutline0`.m(premiumHash, composer, setKeyHash, composer, applyOnDeactivated)
            Updater.set_impl(composer, premiumModifier, setModifier)
            val premiumProductAvailableInLabel = StorefrontResourceProviderKt.getStorefrontResourceProvider(composer).premiumProductAvailableInLabel
            GapKt.Text__4IGK_g(
                Text.StrRes(premiumProductAvailableInLabel), null, 0L, 0L, 0L, null, 0L, 0,
                false, 0, 0, null,
                LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).baseTypographyTextBoldSmall, composer, 8, 0,
                65534
            )
            // The product image is capped at 16 high and uses the product name as its description.
            GapKt.RemoteImage(
                premiumProduct.url, SizeKt.`heightIn_VpY3zN4$default`(baseModifier, 0.0f, 16f, 1),
                premiumProduct.name, null, null, false, null, null, null, null, null, composer, 48, 4088
            )
            // Ends the row node first and then the replace group. Reversing these two ends would
            // mismatch the nesting.
            composer.end(true)
            composer.end(false)
        }
        val description = content.description
        if (description == null) {
            composer.startReplaceGroup(-1797506193)
            composer.end(false)
        } else {
            composer.startReplaceGroup(-1797506192)
            val descriptionText = Text.Str(description)
            val baseTypographyTextRegularMedium = LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer)
                .baseTypographyTextRegularMedium
            // The description uses a line height of 1.2 em.
            GapKt.Text__4IGK_g(
                descriptionText, null, 0L, 0L, 0L, null, MathKt.getEm(1.2), 2, false, 4, 0, null,
                baseTypographyTextRegularMedium, composer, 8, 3126, 54270
            )
            composer.end(false)
        }
        // These three ends close the details column, the info column and the outer box, in that
        // order.
        composer.end(true)
        composer.end(true)
        composer.end(true)
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        // When skipping, the composer jumps past everything this group wrote last time.
        composer.skipToGroupEnd()
    }
    // endRestartGroup returns null when nothing read during this call can trigger recomposition.
    // Otherwise the scope gets a lambda that captures the same arguments and the original changed
    // flags.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = `HeroKt$$ExternalSyntheticLambda11`(content, isVisible, modifier, bottomPadding, changed)
    }
}

/**
 * Wraps the hero in an animated visibility and lays out the focused lazy content passed in as
 * body. When content is null the hero fades out and the focus position moves to the middle.
 */
fun HeroContainer(
    text: String,
    content: HeroContent?,
    isVisible: Boolean,
    modifier: Modifier?,
    body: ComposableLambdaImpl,
    composer: ComposerImpl,
    changed: Int,
) {
    composer.startRestartGroup(1559815316)
    // Here the caller's slot bits are not consulted first: content and isVisible are always asked
    // of the composer, and 0xc00 is always added to the bottomPadding-sized slot.
    val dirty = changed or (if (composer.changed(content)) 32 else 16) or (if (composer.changed(isVisible)) 256 else 128) or 0xc00
    val resolvedModifier: Modifier?
    if (composer.shouldExecute((dirty and 0x2491) != 9360, dirty and 1)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.HeroContainer (Hero.kt:66)")
        }
        val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
        val compositeKeyHash = Updater.getCurrentCompositeKeyHashCode(composer).hashCode()
        val localScope = composer.currentCompositionLocalScope()
        val baseModifier = Modifier.Companion.`$$INSTANCE`
        val boxModifier = UtilsKt.materializeModifier(composer, baseModifier)
        val constructor = ComposeUiNode.Companion.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater.set_impl(composer, boxPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
        Updater.set_impl(composer, localScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
        Updater.init_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
        Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
        Updater.set_impl(composer, boxModifier, ComposeUiNode.Companion.SetModifier)
        val tvStorefrontNoFocusAreaSize = 290f
        val hasContent = content != null
        val windowHeight = (composer.consume(WindowInfoProviderKt.LocalWindowInformation) as WindowInformation).height
        // With content, the focused item sits at 290 divided by the window height; for example a
        // height of 1080 gives about 0.27. Without content it sits at 0.5 with an offset of 0.5.
        val focusedItemPosition = if (hasContent) tvStorefrontNoFocusAreaSize / windowHeight else 0.5f
        val focusedItemOffset = if (hasContent) 0.0f else 0.5f
        // The color animates toward transparent when there is content and toward white when there
        // is none.
        val animateColorAsState = SingleValueAnimationKt.animateColorAsState_euL9pac(
            if (hasContent) Color.Transparent else Color.White, null,
            null, composer, 0, 14
        )
        composer.startReplaceGroup(-1390336899)
        val configProvider = StoreGridConfigProviderKt.getStorefrontComposeConfigProvider(composer)
        val enterTransition = EnterExitTransitionKt.`fadeIn$default`(null, 3)
        val exitTransition = EnterExitTransitionKt.`fadeOut$default`(null, 3)
        // Shifts content's slot (bits 4 to 6) down into the first slot so the child lambda gets it
        // in its own numbering: 32 becomes 4 and 16 becomes 2.
        val contentChangedFlags = (dirty shr 3) and 0xe
        // The Ref is created once and kept in the slot table, so it survives recompositions for as
        // long as this call site stays in the composition.
        var remembered = composer.rememberedValue()
        if (remembered === Composer.Companion.Empty) {
            remembered = Ref<HeroContent>()
            composer.updateRememberedValue(remembered)
        }
        // Holds the last non-null content so it can still be shown while fading out.
        val lastNonNullContent = remembered as Ref<HeroContent>
        // A null content keeps the old value instead of clearing it.
        lastNonNullContent.value = if (content == null) lastNonNullContent.value else content
        val visible = content != null
        BundleKt.AnimatedVisibility(
            visible, baseModifier, enterTransition, exitTransition, null,
            Thread_jvmKt.rememberComposableLambda(
                139770676,
                `HeroKt$HeroContainer$lambda$0$1$$inlined$AnimatedNullableVisibility$1`(
                    lastNonNullContent, contentChangedFlags, isVisible,
                    configProvider, tvStorefrontNoFocusAreaSize
                ), composer
            ), composer, 196608, 16
        )
        // The vertical swimlane gap is read from the same config provider handed to the hero
        // lambda, so both parts use one spacing source.
        val verticalSwimlaneGap = configProvider.spacing.getVerticalSwimlaneGap_D9Ej5fM()
        GapKt.PositionFocusedItemInLazyLayout(
            focusedItemPosition, focusedItemOffset,
            Thread_jvmKt.rememberComposableLambda(
                13149027,
                `HeroKt$$ExternalSyntheticLambda6`(verticalSwimlaneGap, animateColorAsState, hasContent, body, tvStorefrontNoFocusAreaSize), composer
            ),
            composer, 384, 0
        )
        if (`Scale$$ExternalSyntheticOutline0`.m(composer, false, true)) {
            ComposerKt.traceEventEnd()
        }
        // The restart lambda gets the plain Modifier instance after an executed pass and the
        // caller's modifier after a skipped one.
        resolvedModifier = baseModifier
    } else {
        composer.skipToGroupEnd()
        resolvedModifier = modifier
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = `HeroKt$$ExternalSyntheticLambda7`(text, content, isVisible, resolvedModifier, body, changed)
    }
}

/**
 * Chooses how the title is rendered from its runtime type: Art draws an image sized to at most
 * maxWidth by maxHeight with a fallback lambda, and Text draws styled text. 0x6000 is always added
 * to the changed flags, and the skip test compares against 9362, which is 2 + 16 + 128 + 1024 +
 * 8192.
 */
fun HeroTitle_vz2T9sI(title: Cache.Companion, maxWidth: Float, maxHeight: Float, modifier: Modifier?, composer: ComposerImpl, changed: Int) {
    composer.startRestartGroup(-262056692)
    val dirty = changed or (if (composer.changed(title)) 32 else 16) or 0x6000
    val resolvedModifier: Modifier?
    if (composer.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.HeroTitle (Hero.kt:291)")
        }
        val isArt = title is HeroContent.Title.Art
        val baseModifier = Modifier.Companion.`$$INSTANCE`
        if (isArt) {
            composer.startReplaceGroup(1320140135)
            val art = title as HeroContent.Title.Art
            val imageUrl = art.imageUrl
            val fallbackTitle = art.fallbackTitle
            val fallback = Thread_jvmKt.rememberComposableLambda(
                -1523970361,
                `URLParserKt$$ExternalSyntheticLambda0`(10, title), composer
            )
            // On a Compact form factor the art is centered; on every other form factor it is
            // bottom-centered. In both cases the image is aligned bottom-start in its parent box.
            val alignment = if (composer.consume(FormFactorAwareKt.LocalFormFactor) == FormFactor.Compact)
                Alignment.Companion.Center else Alignment.Companion.BottomCenter
            val bottomStart = Alignment.Companion.BottomStart
            // sizeIn here applies only the maximum width and height, so the image can be smaller
            // than the title area but not larger.
            Utf8.SafeProcessor.TitleArtImage(
                imageUrl, fallbackTitle, fallback, alignment,
                SizeKt.`sizeIn_qDBjuR0$default`(
                    BoxScopeInstance.INSTANCE.align(baseModifier, bottomStart), 0.0f,
                    0.0f, maxWidth, maxHeight, 3
                ), null, null, composer, 384
            )
            composer.end(false)
        } else {
            // A title that is neither Art nor Text ends in a thrown exception, which leaves the
            // restart group open.
            if (title !is HeroContent.Title.Text) {
                throw `Scale$$ExternalSyntheticOutline0`.m(composer, 1566604331, false)
            }
            composer.startReplaceGroup(1320747301)
            // Text titles are drawn inline within this function's own replace group.
            `HeroTitle_vz2T9sI$Title`(title.text, composer)
            composer.end(false)
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
        resolvedModifier = baseModifier
    } else {
        composer.skipToGroupEnd()
        resolvedModifier = modifier
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = `HeroKt$$ExternalSyntheticLambda1`(title, maxWidth, maxHeight, resolvedModifier, changed)
    }
}

/**
 * Draws a title string aligned bottom-start in the enclosing box using the tvHeroTitle style. It
 * opens no restart group of its own, so it recomposes with its caller.
 */
fun `HeroTitle_vz2T9sI$Title`(text: String, composer: ComposerImpl) {
    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.HeroTitle.Title (Hero.kt:293)")
    }
    val titleText = GapKt.toText(text)
    val baseModifier = Modifier.Companion.`$$INSTANCE`
    val bottomStart = Alignment.Companion.BottomStart
    val titleModifier = BoxScopeInstance.INSTANCE.align(baseModifier, bottomStart)
    val tvHeroTitle = LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).tvHeroTitle
    GapKt.Text__4IGK_g(titleText, titleModifier, 0L, 0L, 0L, null, 0L, 2, false, 3, 0, null, tvHeroTitle, composer, 8, 3120, 55292)
    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd()
    }
}

/**
 * Logs at debug level (Android's 3) under the tag prefixed with "TRuntime.". The message is
 * formatted with a single argument only when that level is loggable, so disabled logging skips the
 * formatting work.
 */
fun d(tag: String, message: String, arg: Any?) {
    val composition = "TRuntime.$tag"
    if (Log.isLoggable(composition, 3)) {
        Log.d(composition, String.format(message, arg))
    }
}

/**
 * Returns a new Parameters in which every name and each of its values is URL-query-decoded. A name
 * whose getAll is null still appears, paired with an empty list. Values keep their original order
 * under each name.
 */
fun StringValuesBuilder.decodeParameters(): Parameters {
    val parametersBuilder = ParametersBuilderImpl(4)
    for (name in names()) {
        val values: Iterable<String> = getAll(name) ?: emptyList()
        val decodedName = CodecsKt.`decodeURLQueryComponent$default`(name, 0, 0, 15)
        // The list is presized to the collection's size when one is known and to 10 otherwise.
        val decodedValues = ArrayList<String>(if (values is Collection<*>) values.size else 10)
        for (value in values) {
            decodedValues.add(CodecsKt.`decodeURLQueryComponent$default`(value, 0, 0, 11))
        }
        parametersBuilder.appendAll(decodedName, decodedValues)
    }
    return parametersBuilder.build()
}

/**
 * Logs at error level (Android's 6) with the throwable under the same "TRuntime." prefixed tag,
 * and only when that level is loggable.
 */
fun e(tag: String, message: String, throwable: Exception) {
    val composition = "TRuntime.$tag"
    if (Log.isLoggable(composition, 6)) {
        Log.e(composition, message, throwable)
    }
}

/**
 * Two values are equal exactly when their raw Long millisecond counts match.
 */
fun equals_impl0(thisMs: Long, otherMs: Long): Boolean {
    return thisMs == otherMs
}

// Cube root estimate from the float bits, refined by two Newton iterations.
fun fastCbrt(x: Float): Float {
    val initial = java.lang.Float.intBitsToFloat(((java.lang.Float.floatToRawIntBits(x).toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
    // Each step is Newton's method for y³ = x written as y − (y − x/y²)/3, so the second step
    // repeats the first on the refined value.
    val refined = initial - (initial - x / (initial * initial)) * 0.33333334f
    return refined - (refined - x / (refined * refined)) * 0.33333334f
}

/**
 * Inside the body the member isEmpty takes precedence over this extension, because Kotlin resolves
 * members first. The call therefore goes to the member rather than recursing.
 */
fun PackageFragmentProviderOptimized.isEmpty(packageFqName: FqName): Boolean {
    return this.isEmpty(packageFqName)
}

/**
 * Rounds the scaled difference to the nearest integer. For start 10, stop 20 and fraction 0.25,
 * the difference 10 × 0.25 = 2.5 rounds to 3, giving 13.
 */
fun lerp(start: Int, fraction: Float, stop: Int): Int {
    return start + Math.round((stop - start).toDouble() * fraction).toInt()
}

/**
 * Runs the block on a fresh NavOptionsBuilder, copies its values into the inner builder and then
 * builds NavOptions. The pop-up target is taken in this order: route string, then route class,
 * then route object, then numeric id. Only the first non-null one is used.
 */
fun navOptions(optionsBuilder: Function1<NavOptionsBuilder, Unit>): NavOptions {
    val builder = NavOptionsBuilder()
    optionsBuilder.invoke(builder)
    val launchSingleTop = builder.launchSingleTop
    val target = builder.builder
    target.singleTop = launchSingleTop
    target.restoreState = builder.restoreState
    val popUpToRoute = builder.popUpToRoute
    if (popUpToRoute != null) {
        val inclusive = builder.inclusive
        val saveState = builder.saveState
        target.popUpToRoute = popUpToRoute
        // For route and class targets the id is set to −1 here and derived again when the options
        // are built.
        target.popUpToId = -1
        target.popUpToInclusive = inclusive
        target.popUpToSaveState = saveState
    } else {
        val popUpToRouteClass = builder.popUpToRouteClass
        if (popUpToRouteClass != null) {
            val inclusive = builder.inclusive
            val saveState = builder.saveState
            target.popUpToRouteClass = popUpToRouteClass
            target.popUpToId = -1
            target.popUpToInclusive = inclusive
            target.popUpToSaveState = saveState
        } else {
            val popUpToRouteObject = builder.popUpToRouteObject
            if (popUpToRouteObject != null) {
                val inclusive = builder.inclusive
                val saveState = builder.saveState
                target.popUpToRouteObject = popUpToRouteObject
                val routeClass = popUpToRouteObject.javaClass
                // An object target gets its id from the serializer hash of its runtime class, and
                // any route string is cleared.
                target.popUpToId = InternalNavType.generateHashCode(HandlerCompat.serializer(Reflection.getOrCreateKotlinClass(routeClass)))
                target.popUpToRoute = null
                target.popUpToInclusive = inclusive
                target.popUpToSaveState = saveState
            } else {
                val popUpToId = builder.popUpToId
                val inclusive = builder.inclusive
                val saveState = builder.saveState
                target.popUpToId = popUpToId
                target.popUpToRoute = null
                target.popUpToInclusive = inclusive
                target.popUpToSaveState = saveState
            }
        }
    }
    val targetRoute = target.popUpToRoute
    if (targetRoute != null) {
        val singleTop = target.singleTop
        val restoreState = target.restoreState
        val popUpToInclusive = target.popUpToInclusive
        val popUpToSaveState = target.popUpToSaveState
        val enterAnim = target.enterAnim
        val exitAnim = target.exitAnim
        val popEnterAnim = target.popEnterAnim
        val popExitAnim = target.popExitAnim
        // A string route is turned into an id by hashing it after a fixed URI prefix, and the
        // route is also kept on the options.
        val routeHash = "android-app://androidx.navigation/".plus(targetRoute).hashCode()
        val options = NavOptions(
            singleTop, restoreState, routeHash, popUpToInclusive, popUpToSaveState,
            enterAnim, exitAnim, popEnterAnim, popExitAnim
        )
        options.popUpToRoute = targetRoute
        return options
    }
    val targetRouteClass = target.popUpToRouteClass
    if (targetRouteClass != null) {
        val singleTop = target.singleTop
        val restoreState = target.restoreState
        val popUpToInclusive = target.popUpToInclusive
        val popUpToSaveState = target.popUpToSaveState
        val enterAnim = target.enterAnim
        val exitAnim = target.exitAnim
        val popEnterAnim = target.popEnterAnim
        val popExitAnim = target.popExitAnim
        // A class target's id is the hash generated from its serializer, the same scheme used for
        // object targets.
        val generateHashCode = InternalNavType.generateHashCode(HandlerCompat.serializer(targetRouteClass))
        val options = NavOptions(
            singleTop, restoreState, generateHashCode, popUpToInclusive,
            popUpToSaveState, enterAnim, exitAnim, popEnterAnim, popExitAnim
        )
        options.popUpToRouteClass = targetRouteClass
        return options
    }
    val targetRouteObject = target.popUpToRouteObject
    val singleTop = target.singleTop
    val restoreState = target.restoreState
    if (targetRouteObject != null) {
        val popUpToInclusive = target.popUpToInclusive
        val popUpToSaveState = target.popUpToSaveState
        val enterAnim = target.enterAnim
        val exitAnim = target.exitAnim
        val popEnterAnim = target.popEnterAnim
        val popExitAnim = target.popExitAnim
        val routeClass = targetRouteObject.javaClass
        val generateHashCode = InternalNavType.generateHashCode(HandlerCompat.serializer(Reflection.getOrCreateKotlinClass(routeClass)))
        val options = NavOptions(
            singleTop, restoreState, generateHashCode, popUpToInclusive,
            popUpToSaveState, enterAnim, exitAnim, popEnterAnim, popExitAnim
        )
        options.popUpToRouteObject = targetRouteObject
        return options
    }
    // With no route, class or object, the builder's numeric id is used as it is.
    val popUpToId = target.popUpToId
    val popUpToInclusive = target.popUpToInclusive
    val popUpToSaveState = target.popUpToSaveState
    val enterAnim = target.enterAnim
    val exitAnim = target.exitAnim
    val popEnterAnim = target.popEnterAnim
    val popExitAnim = target.popExitAnim
    return NavOptions(
        singleTop, restoreState, popUpToId, popUpToInclusive, popUpToSaveState, enterAnim,
        exitAnim, popEnterAnim, popExitAnim
    )
}

/**
 * Parses the input with the given format into DateTimeComponents and converts them to an Instant
 * using the parsed offset. Only IllegalArgumentException is wrapped into DateTimeFormatException,
 * with the input quoted in the message. Any other exception propagates unchanged.
 */
fun parse(input: CharSequence, format: AbstractDateTimeFormat): Instant {
    try {
        return DateTimeComponents.`toInstantUsingOffset$default`(format.parse(input) as DateTimeComponents)
    } catch (exception: IllegalArgumentException) {
        throw DateTimeFormatException("Failed to parse an instant from '$input'", exception)
    }
}

// The corner radius is packed as x in the high 32 bits and y in the low 32 bits.
fun toString_impl(packed: Long): String {
    val xBits = (packed shr 32).toInt()
    val x = java.lang.Float.intBitsToFloat(xBits)
    val yBits = (packed and 0xffffffffL).toInt()
    // Equal halves give the one-argument circular form and different halves give the two-argument
    // elliptical form. A NaN half never equals anything, so it always gives the elliptical form.
    if (x == java.lang.Float.intBitsToFloat(yBits)) {
        return "CornerRadius.circular(" + DrawableUtils.toStringAsFixed(java.lang.Float.intBitsToFloat(xBits)) + ")"
    }
    return "CornerRadius.elliptical(" + DrawableUtils.toStringAsFixed(java.lang.Float.intBitsToFloat(xBits)) + ", " +
        DrawableUtils.toStringAsFixed(java.lang.Float.intBitsToFloat(yBits)) + ")"
}

/**
 * Returns x when fraction is 0 and other when it is 1. For example, x = 2, other = 10 and fraction
 * 0.25 give 2.5 + 1.5 = 4.0. Fractions outside 0 to 1 extrapolate beyond the endpoints.
 */
fun lerp(x: Float, other: Float, fraction: Float): Float {
    return fraction * other + (1 - fraction) * x
}
