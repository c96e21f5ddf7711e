/*
 * Builds the upsell dialog screen. A factory creates UpsellViewModel from the context's callbacks,
 * and upsellDialogRoute reads the typed route from the navigation back stack. upsellContent wraps
 * UpsellScreen in a composable that reads the latest state each time it composes. UpsellScreen
 * lays out a dark toolbar over a lazy column: a top spacer, the current subscriptions, an optional
 * section of subscriptions that give access, and a trailing gap. UpsellSubscription draws one card
 * of that section. The returned composable holds the state lambda and the fragment, so the
 * fragment must still have a navigation controller when the dismiss runs.
 */
package be.pellatix.lfvp.upsell.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.ProvideContrastingColor
import be.pellatix.lfvp.designsystem.RemoteImage
import be.pellatix.lfvp.designsystem.SubscriptionInfoCollection
import be.pellatix.lfvp.designsystem.SubscriptionInfoCollectionViewState
import be.pellatix.lfvp.designsystem.SubscriptionInfoViewState
import be.pellatix.lfvp.designsystem.Toolbar
import be.pellatix.lfvp.designsystem.ToolbarScopeImpl
import be.pellatix.lfvp.designsystem.UniqueSellingPoint
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.designsystem.toComposeBrush
import be.pellatix.lfvp.designsystem.withTitle
import be.pellatix.lfvp.upsell.UpsellDialogRoute
import be.pellatix.lfvp.upsell.di.UpsellContext
import be.pellatix.streamz.features.upsell.StreamzUpsellResourceProvider

/** The upsell screens' view model, built with the context's callbacks. */
fun upsellViewModelFactory(context: UpsellContext) = viewModelFactory {
    // The initializer runs only when the view model store has no instance yet, so the callbacks
    // are read from the context at that moment, not on each lookup.
    initializer { UpsellViewModel(context.upsellCallbacks) }
}

/** The dialog's route, read from its back stack entry. */
fun upsellDialogRoute(fragment: Fragment): UpsellDialogRoute =
    fragment.findNavController().getBackStackEntry<UpsellDialogRoute>().toRoute<UpsellDialogRoute>()

/** A screen's content: the upsell state under a toolbar whose dismiss navigates up from [fragment]. */
fun upsellContent(
    fragment: Fragment,
    state: () -> UpsellViewState,
    resourceProvider: StreamzUpsellResourceProvider,
): @Composable () -> Unit = {
    UpsellScreen(state(), resourceProvider, { title ->
        withTitle(title)
        // Dismiss goes up one step in the fragment's navigation graph. The title set just before
        // is the state.title that UpsellScreen hands to this lambda.
        withDismiss { fragment.findNavController().navigateUp() }
    })
}

/** The title, the current subscriptions and, when present, the subscriptions that give access. */
@Composable
fun UpsellScreen(
    state: UpsellViewState,
    resourceProvider: StreamzUpsellResourceProvider,
    toolbar: ToolbarScopeImpl.(String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read once per composition and shared by the background, the contrast colour and the section
    // title style below.
    val dictionary = lfvpStyleDictionary
    // Content colours inside are chosen to contrast with baseColorUiDark1, the same colour painted
    // behind the toolbar.
    ProvideContrastingColor(getColor(dictionary.baseColorUiDark1)) {
        Toolbar(
            content = {
                // The toolbar builds its scope as a ToolbarScopeImpl.
                (this as ToolbarScopeImpl).toolbar(state.title)
            },
            modifier = modifier.background(getColor(dictionary.baseColorUiDark1)),
            bar = {
                LazyColumn(Modifier.padding(horizontal = 16.dp)) {
                    // Top spacer whose height resolve picks from 56dp and 72dp.
                    item { Spacer(Modifier.height(resolve({ 56.dp }, { 72.dp }, null, null))) }
                    item {
                        Column {
                            Gap(16.dp)
                            // Always shown, even with no current subscriptions: an empty list
                            // still gives the collection and its title. Each subscription keeps
                            // its name, logo and byline, and the third field is left null.
                            SubscriptionInfoCollection(
                                SubscriptionInfoCollectionViewState(
                                    R.string.current_subscriptions_title,
                                    ArrayList(state.currentSubscriptions.map { SubscriptionInfoViewState(it.name, it.logoUrl, null, it.byline) }),
                                ),
                            )
                        }
                    }
                    // Read into a local so the null check smart-casts. With no section, the list
                    // holds only the spacer, the current subscriptions and the trailing gap.
                    val section = state.neededSubscriptionsSection
                    if (section != null) {
                        item {
                            Column {
                                Gap(16.dp)
                                Text(stringResource(section.upsellSubscriptionsTitleResId), style = dictionary.baseTypographyTitleLevel10)
                            }
                        }
                        // Each needed subscription gets a gap above its card. With two
                        // subscriptions the rows run title, gap, card, gap, card, then the
                        // trailing gap.
                        items(section.upsellSubscriptions) { subscription ->
                            upsellGapItem()
                            UpsellSubscription(subscription)
                        }
                    }
                    // Trailing gap after the last row, added whether or not the section exists.
                    item(content = upsellGapItem)
                }
            },
        )
    }
}

/** A subscription card: its logo or name, a divider, then its selling points. */
@Composable
fun UpsellSubscription(
    state: UpsellSubscriptionViewState,
    modifier: Modifier = Modifier,
) {
    val dictionary = lfvpStyleDictionary
    // A highlighted subscription gets a vertical gradient from primary at 24% alpha to opaque
    // primary; any other the flat baseColorUiDark4.
    val brush = if (state.highlighted) {
        // With an opaque primary, the card's top edge shows it at alpha 0.24 and its bottom edge
        // at alpha 1.
        val primary = getColor(dictionary.baseColorPrimaryDefault)
        Brush.verticalGradient(listOf(primary.copy(alpha = 0.24f), primary))
    } else {
        dictionary.baseColorUiDark4.toComposeBrush()
    }
    // The card's brush also drives ProvideContrastingColor, so text and the divider contrast with
    // the gradient or the flat dark fill.
    ProvideContrastingColor(brush) {
        Column(
            modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(brush)
                .padding(16.dp),
        ) {
            // The header decides the top block. A Logo shows a 64dp remote image, with its name as
            // content description, then a 16dp gap. A Title shows its name in title level 8
            // between an 8dp and a 24dp gap.
            when (val header = state.header) {
                is UpsellHeader.Logo -> {
                    RemoteImage(header.logoUrl, Modifier.height(64.dp), contentDescription = header.name)
                    Gap(16.dp)
                }
                is UpsellHeader.Title -> {
                    Gap(8.dp)
                    Text(header.name, style = dictionary.baseTypographyTitleLevel8)
                    Gap(24.dp)
                }
            }
            // Full-width 2dp divider in baseColorUiFade5, drawn after either header.
            Box(Modifier.fillMaxWidth().height(2.dp).background(getColor(dictionary.baseColorUiFade5), RectangleShape))
            Gap(16.dp)
            // Each selling point is followed by a 4dp gap, the last one included. An empty list
            // leaves the divider and its 16dp gap at the card's bottom.
            for (sellingPoint in state.uniqueSellingPoints) {
                UniqueSellingPoint(sellingPoint)
                Gap(4.dp)
            }
        }
    }
}
