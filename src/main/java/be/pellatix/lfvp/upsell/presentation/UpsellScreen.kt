package be.pellatix.lfvp.upsell.presentation

import androidx.compose.material.`MenuKt$$ExternalSyntheticLambda0`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.sqlite.SQLite

import be.pellatix.lfvp.designsystem.Brush
import be.pellatix.lfvp.designsystem.ContrastColorProviderKt
import be.pellatix.lfvp.designsystem.GapKt
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryKt
import be.pellatix.lfvp.designsystem.ModalsKtLambda
import be.pellatix.lfvp.designsystem.SmallBoxKtLambda

import io.ktor.events.EventDefinition
import io.ktor.util.`StringValuesKt$$ExternalSyntheticLambda0`

@JvmField
val upsellScreenLambda: ComposableLambdaImpl =
    ComposableLambdaImpl(511291030, false, `MenuKt$$ExternalSyntheticLambda0`(20))

fun UpsellScreen(
    state: UpsellViewState,
    definition: EventDefinition,
    function: Function2<*, *, *>,
    modifier: Modifier,
    composer: ComposerImpl,
    changed: Int,
) {
    // The numeric group keys are positional identities in the slot table, so changing one discards
    // the state remembered under it.
    composer.startRestartGroup(-2116655751)
    // Change flags of the arguments; the modifier always counts as defaulted.
    val dirty = (if (composer.changed(state)) 4 else 2) or changed or (if (composer.changed(definition)) 32 else 16)
    // The caller's flags are kept as given. The function's slot is worked out here only when bits
    // 0x180 are zero: changedInstance sets 256 (changed) or 128 (same).
    val dirtyWithFunction =
        (if ((changed and 0x180) == 0) dirty or (if (composer.changedInstance(function)) 256 else 128) else dirty) or 0xc00
    val usedModifier: Modifier
    // 0x493 keeps bit 0 and the low "same" bit of each of the four three-bit argument slots (bits
    // 1, 4, 7, 10). The body is skipped only when all four read "same" and bit 0 is clear, i.e.
    // the masked value is 0x492 = 1170.
    if (composer.shouldExecute(dirtyWithFunction and 1, (dirtyWithFunction and 0x493) != 1170)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart("be.pellatix.lfvp.upsell.presentation.UpsellScreen (UpsellScreen.kt:48)")
        }
        val styleDictionary = LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer)
        val color = GapKt.getColor(styleDictionary.baseColorUiDark1)
        // The contrasting colour is derived from baseColorUiDark1 and is also handed to the
        // content lambda, so background and foreground stay in step.
        ContrastColorProviderKt.ProvideContrastingColor_Iv8Zu3U(
            color,
            Thread_jvmKt.rememberComposableLambda(
                1569372212,
                SmallBoxKtLambda(function, state, color, definition, styleDictionary),
                composer,
            ),
            composer,
            48,
        )
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
        // Once the body has run, the restart lambda gets Modifier.Companion rather than the
        // caller's modifier.
        usedModifier = Modifier.Companion
    } else {
        composer.skipToGroupEnd()
        // When the body is skipped, the caller's modifier is kept so a later restart sees the same
        // argument.
        usedModifier = modifier
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // The restart captures the original changed value, not dirty, so a recomposition
        // recomputes the argument flags from scratch.
        scope.block = ModalsKtLambda(state, definition, function, usedModifier, changed, 18)
    }
}

fun UpsellSubscription(
    state: UpsellSubscriptionViewState,
    modifier: Modifier,
    composer: ComposerImpl,
    changed: Int,
) {
    // This holds the caller's modifier unless the body runs, which replaces it with
    // Modifier.Companion for the restart lambda.
    var usedModifier = modifier
    composer.startRestartGroup(1074718575)
    // 0x30 fixes the modifier slot. Only state is compared: 4 if it changed, 2 if it did not.
    val dirty = (if (composer.changed(state)) 4 else 2) or changed or 0x30
    // 0x13 keeps bit 0 and the "same" bits of both slots. A result of 18 (0x12) means nothing
    // changed and there is no forced run, so the group is skipped.
    if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart("be.pellatix.lfvp.upsell.presentation.UpsellSubscription (UpsellScreen.kt:109)")
        }
        val styleDictionary = LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer)
        val brush: Brush
        // A highlighted subscription gets a vertical gradient from primary at 24% alpha to opaque
        // primary. The list order gives top to bottom. Any other subscription gets the flat
        // baseColorUiDark4 brush.
        if (state.highlighted) {
            val translucent = Color.`copy_wmQWz5c$default`(
                0.24f,
                GapKt.getColor(styleDictionary.baseColorPrimaryDefault),
            )
            val opaque = GapKt.getColor(styleDictionary.baseColorPrimaryDefault)
            val colors = arrayOf(Color(translucent.toULong()), Color(opaque.toULong()))
            brush = GapKt.verticalGradient(SQLite.listOf(colors))
        } else {
            brush = styleDictionary.baseColorUiDark4
        }
        // The brush sets the card background, and the contrasting foreground is derived from that
        // same brush.
        ContrastColorProviderKt.ProvideContrastingColor(
            brush,
            Thread_jvmKt.rememberComposableLambda(
                2063914516,
                UpsellScreenKtComposableLambda(brush, state, styleDictionary),
                composer,
            ),
            composer,
            48,
        )
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
        usedModifier = Modifier.Companion
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = `StringValuesKt$$ExternalSyntheticLambda0`(state, usedModifier, changed, 20)
    }
}
