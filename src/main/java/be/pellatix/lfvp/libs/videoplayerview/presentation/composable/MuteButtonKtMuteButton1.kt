/*
 * Four unrelated composable bodies sit behind one Function3, and classId picks which one runs.
 * They are a mute or unmute icon button, a Modifier that remembers a click time and a click count
 * and wires indication, pointer input and key events to a click lambda, an icon button built from
 * a Triple, and a primary delete icon button. Each body receives its input, the ComposerImpl and
 * an Int of changed flags, and all of them share the onClick given at construction. Every
 * startReplaceGroup is closed by a matching end(false) before the next group or return. Trace
 * events are started and ended only while a trace is in progress.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.IndicationKt
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.text.`CoreTextFieldKt$TextFieldCursorHandle$2$1`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.`ComposerImpl$$ExternalSyntheticLambda0`
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.tracing.Trace

import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.LocalLfvpResProviderKt
import be.pellatix.lfvp.designsystem.api.DrawableIcon
import be.pellatix.lfvp.designsystem.buttons.IconButtonStyle
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.storefront.domain.`BannerRowMapperKt$$ExternalSyntheticLambda0`

import coil3.size.`ViewSizeResolver$size$3$1`

import io.ktor.http.ContentTypesKt

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

class MuteButtonKtMuteButton1(val classId: Int, val onClick: () -> Unit) : Function3<Any?, Any?, Any?, Any?> {
    // classId selects which of the merged composable bodies runs
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Values 0, 1 and 2 pick their own bodies, and any other value falls through to the
        // AnimatedVisibilityScope body. p3 arrives as a Number and is narrowed to Int, and an
        // argument of the wrong type throws ClassCastException at the cast.
        when (this.classId) {
            0 -> {
                invoke(p1 as Boolean, p2 as ComposerImpl, (p3 as Number).toInt())
                return Unit
            }
            // Only this body yields a result, the built Modifier; the other three return Unit.
            1 -> return invoke(p1 as Modifier, p2 as ComposerImpl, (p3 as Number).toInt())
            2 -> {
                invoke(p1 as Triple<*, *, *>, p2 as ComposerImpl, (p3 as Number).toInt())
                return Unit
            }
            else -> {
                invoke(p1 as AnimatedVisibilityScope, p2 as ComposerImpl, (p3 as Number).toInt())
                return Unit
            }
        }
    }

    private fun invoke(isMuted: Boolean, composer: ComposerImpl, changed: Int) {
        // When the bits in mask 6 of changed are clear, the composer compares isMuted itself: 4
        // means it differs from last time and 2 means it is the same.
        val dirty = if ((changed and 6) == 0) {
            changed or (if (composer.changed(isMuted)) 4 else 2)
        } else {
            changed
        }
        // Worked case: changed 16 with isMuted unchanged gives dirty 18, and 18 and 0x13 is 18, so
        // the body is skipped if the composer allows it. A changed isMuted gives dirty 20, which
        // masks to 16, so the body runs again.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart("be.pellatix.lfvp.libs.videoplayerview.presentation.composable.MuteButton.<anonymous> (MuteButton.kt:15)")
        }
        val icon: DrawableIcon
        // The two branches open groups with different keys, so flipping isMuted replaces the group
        // instead of reusing its slots; the single end after the if closes whichever group was
        // opened.
        if (isMuted) {
            composer.startReplaceGroup(-507042273)
            VideoPlayerViewResourceProviderKt.getPlayerControlsResourceProvider(composer)
            icon = DrawableIcon(R.drawable.ic_streamz_volume_mute, null)
        } else {
            composer.startReplaceGroup(-507040707)
            VideoPlayerViewResourceProviderKt.getPlayerControlsResourceProvider(composer)
            icon = DrawableIcon(R.drawable.ic_streamz_volume_on, null)
        }
        composer.end(false)
        val resId = icon.resId
        composer.startReplaceGroup(-507034483)
        val contentDescription = icon.contentDescription
        // The string lookup runs only when the icon carries a description id; otherwise null is
        // passed on.
        val description = if (contentDescription != null) Trace.stringResource(contentDescription.toInt(), composer) else null
        composer.end(false)
        // The mute state changes only which icon is drawn: the style stays Transparent, the size
        // stays Small and onClick is forwarded unchanged.
        ContentTypesKt.IconButton_mbX0as8(
            resId,
            Style.Transparent,
            Size.Small,
            null,
            description,
            false,
            false,
            null,
            null,
            null,
            onClick,
            composer,
            0,
            0,
            1000
        )
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }

    private fun invoke(composedModifier: Modifier, composer: ComposerImpl, changed: Int): Modifier {
        // This outer group stays open until just before the return, so all the remembered slots
        // below sit inside it in a fixed order. Reordering the remember calls would hand each one
        // another's stored value.
        composer.startReplaceGroup(649607078)
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.multiClickable.<anonymous> (CurrentVersionNumber.kt:79)")
        }
        composer.startReplaceGroup(1849434622)
        val value = composer.rememberedValue()
        val companion = Composer.Companion
        // The interaction source is created on first composition and reused afterwards, so
        // indication, pointer and key handling share one instance across recompositions.
        val interactionSource = (if (value === companion.Empty) {
            val anon = MutableInteractionSourceImpl()
            composer.updateRememberedValue(anon)
            anon
        } else {
            value
        }) as MutableInteractionSourceImpl
        composer.end(false)
        // Each composition gets new Ref holders seeded from the remembered slots, which hold 0 on
        // first composition; the click lambda below captures these holders.
        val lastClickTimeMillis = Ref.LongRef()
        composer.startReplaceGroup(1849434622)
        var value2 = composer.rememberedValue()
        if (value2 === companion.Empty) {
            value2 = 0L
            composer.updateRememberedValue(value2)
        }
        lastClickTimeMillis.element = (value2 as Number).toLong()
        composer.end(false)
        val clickCount = Ref.IntRef()
        composer.startReplaceGroup(1849434622)
        var value3 = composer.rememberedValue()
        if (value3 === companion.Empty) {
            value3 = 0
            composer.updateRememberedValue(value3)
        }
        clickCount.element = (value3 as Number).toInt()
        composer.end(false)
        // The coroutine scope is remembered, so the same scope is handed to the key handler on
        // every recomposition.
        var value4 = composer.rememberedValue()
        if (value4 === companion.Empty) {
            value4 = Updater.createCompositionCoroutineScope(composer)
            composer.updateRememberedValue(value4)
        }
        val coroutineScope = value4 as CoroutineScope
        // unitClick is built anew on each composition around the two holders and onClick.
        val unitClick = `ComposerImpl$$ExternalSyntheticLambda0`(lastClickTimeMillis, clickCount, onClick, 14)
        val indicationModifier = IndicationKt.indication(
            composedModifier,
            interactionSource,
            composer.consume(IndicationKt.LocalIndication) as IndicationNodeFactory
        )
        composer.startReplaceGroup(-1633490746)
        val invalid = composer.changed(unitClick)
        var value5 = composer.rememberedValue()
        // The pointer handler is rebuilt whenever the composer reports a different unitClick, so
        // it does not keep calling an older lambda.
        if (invalid || value5 === companion.Empty) {
            value5 = `CoreTextFieldKt$TextFieldCursorHandle$2$1`(2, interactionSource, unitClick)
            composer.updateRememberedValue(value5)
        }
        val handler = value5 as PointerInputEventHandler
        composer.end(false)
        // The chain runs indication first, then pointer input, then key events, each wrapping the
        // one before.
        val pointerModifier = indicationModifier.pointerInput(Unit, handler)
        composer.startReplaceGroup(-1746271574)
        // The key filter captures both unitClick and the scope, so a change in either one
        // recreates it.
        val invalid2 = composer.changed(unitClick) or composer.changedInstance(coroutineScope)
        var rememberedValue = composer.rememberedValue()
        if (invalid2 || rememberedValue === companion.Empty) {
            rememberedValue = `ViewSizeResolver$size$3$1`(unitClick, coroutineScope, interactionSource, 3)
            composer.updateRememberedValue(rememberedValue)
        }
        @Suppress("UNCHECKED_CAST")
        val filter = rememberedValue as (KeyEvent) -> Boolean
        composer.end(false)
        val keyModifier = pointerModifier.onKeyEvent(filter)
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
        composer.end(false)
        return keyModifier
    }

    private fun invoke(triple: Triple<*, *, *>, composer: ComposerImpl, changed: Int) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.teasers.ContinueWatchingTeaser.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ContinueWatchingTeaser.kt:119)")
        }
        // The Triple carries the icon resource id in first and the IconButtonStyle in third; a
        // non-Number first or a third of the wrong type throws at the cast.
        val icon = (triple.first as Number).toInt()
        val backgroundStyle = triple.third
        composer.startReplaceGroup(1849434622)
        var value = composer.rememberedValue()
        // The semantics block is remembered with no keys, so one instance is reused on every
        // recomposition.
        if (value === Composer.Companion.Empty) {
            value = `BannerRowMapperKt$$ExternalSyntheticLambda0`(29)
            composer.updateRememberedValue(value)
        }
        @Suppress("UNCHECKED_CAST")
        val semanticsBlock = value as SemanticsPropertyReceiver.() -> Unit
        composer.end(false)
        // Passing false leaves the descendants' semantics unmerged.
        val modifier = Modifier.semantics(false, semanticsBlock)
        ContentTypesKt.IconButton_mbX0as8(
            icon,
            backgroundStyle as IconButtonStyle,
            Size.Small,
            modifier,
            null,
            false,
            false,
            null,
            null,
            null,
            onClick,
            composer,
            1572864,
            0,
            944
        )
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }

    private fun invoke(scope: AnimatedVisibilityScope, composer: ComposerImpl, changed: Int) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.teasers.MyListTeaser.<anonymous>.<anonymous> (MyListTeaser.kt:71)")
        }
        // The icon id and description id come from the design system resource provider, which is
        // read through the composer.
        val deleteButton = LocalLfvpResProviderKt.getDesignSystemResProvider(composer).deleteButton
        val resId = deleteButton.resId
        val contentDescription = deleteButton.contentDescription
        composer.startReplaceGroup(-953045271)
        // The description is looked up inside its own group, and only when an id is present.
        val description = if (contentDescription == null) null else Trace.stringResource(contentDescription.toInt(), composer)
        composer.end(false)
        // Primary style and Small size are fixed here, and onClick is forwarded unchanged.
        ContentTypesKt.IconButton_mbX0as8(
            resId,
            Style.Primary,
            Size.Small,
            null,
            description,
            false,
            false,
            null,
            null,
            null,
            onClick,
            composer,
            1572864,
            0,
            936
        )
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
