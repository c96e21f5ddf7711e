/*
 * Draws a live teaser as a single clickable `Tile`, sized by the storefront grid settings for live
 * items inside a lazy list item. The modifier is built in a chain: grid sizing first, then click
 * handling with a raised z-order, then cleared and replaced semantics. The teaser, the interaction
 * source and the focus callback then go to the tile. The body is skipped when the low two bits of
 * `changed` equal 2 and the composer is skipping.
 */
package be.pellatix.lfvp.storefront.presentation.composables.teasers

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationKt
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import arrow.core.`Partials$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.designsystem.`LazyListScopeImpl$item$1`
import be.pellatix.lfvp.designsystem.Tile
import be.pellatix.lfvp.storefront.presentation.composables.getStorefrontComposeConfigProvider
import be.pellatix.lfvp.storefront.presentation.composables.gridConfig
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

internal class LiveTeaserLambda2(
    private val modifier: Modifier,
    private val scope: LazyItemScopeImpl,
    private val interactionSource: MutableInteractionSourceImpl,
    private val onTeaserClicked: () -> Unit,
    private val contentDescriptionText: AnnotatedString,
    private val onTeaserFocused: () -> Unit,
    private val teaser: TeaserViewState.Live,
) : (ComposerImpl, Int) -> Unit {
    public override operator fun invoke(composer: ComposerImpl, changed: Int) {
        if ((changed and 0x3) != 0x2 || !composer.skipping) {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                        "be.pellatix.lfvp.storefront.presentation.composables.teasers.LiveTeaser.<anonymous> (LiveTeaser.kt:103)")
            }
            // The grid settings for live teasers come from the storefront config provider.
            // `gridConfig` combines them with the item scope and the incoming modifier.
            val liveConfig = getStorefrontComposeConfigProvider(composer).grid.live
            val gridModifier = gridConfig(scope, modifier, liveConfig, composer, 0)
            val indication = composer.consume(IndicationKt.LocalIndication) as Indication
            val clickModifier = Actual_jvmKt.zIndex(ImageKt.clickable_O2vRcR0(gridModifier, interactionSource,
                    indication, true, null, null, onTeaserClicked), 1.0f)
            composer.startReplaceGroup(1844888449)
            // The semantics block is rebuilt when either the description text or the click
            // callback changes. `onTeaserFocused` is not part of that check.
            val inputsChanged = composer.changed(contentDescriptionText) or composer.changed(onTeaserClicked)
            var semantics = composer.rememberedValue()
            if (inputsChanged || semantics === Composer.Empty) {
                semantics = `Partials$$ExternalSyntheticLambda0`(7, contentDescriptionText, onTeaserClicked)
                composer.updateRememberedValue(semantics)
            }
            composer.end(false)
            // Semantics are applied after the clickable, so they replace the clickable's own
            // semantics with the remembered block.
            val semanticsModifier = SemanticsModifierKt.clearAndSetSemantics(clickModifier,
                    semantics as (SemanticsPropertyReceiver) -> Unit)
            val tileContent = ThreadMap_jvmKt.rememberComposableLambda(-13605853,
                    `LazyListScopeImpl$item$1`(14, teaser, interactionSource), composer)
            // The same interaction source reaches the clickable, the tile content and the `Tile`,
            // so all three observe one stream of interactions.
            Tile(semanticsModifier, null, interactionSource, null, onTeaserFocused, tileContent, composer,
                    196992, 10)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
