/*
 * Carries out a navigation action from the details screen in a coroutine on the fragment's
 * lifecycleScope, getting every collaborator from the navigator in detailsContext. Most branches
 * cast liveData to Configuration.Builder and either call it directly or use its workerFactory as a
 * StreamzNavigator. runningJob supplies detail links, cancellationJob supplies the overlay
 * presenter, and onDone leads to the product-name mapper. Each branch looks up the NavController
 * with findNavController when it runs. The upsell branch first builds an UpsellViewState from the
 * action's content and then opens the dialog.
 */
package be.pellatix.lfvp.details.presentation

import androidx.compose.ui.unit.findNavController
import androidx.lifecycle.lifecycleScope
import androidx.work.Configuration
import arrow.core.raise.either
import arrow.core.raise.ensure
import be.garnolin.streamz.R
import be.pellatix.lfvp.analytics.gen.UpsellScreenName
import be.pellatix.lfvp.config.`LfvpConfigParserKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.details.domain.Overlay.PopUp
import be.pellatix.lfvp.details.domain.Overlay.Snackbar
import be.pellatix.lfvp.details.presentation.DetailsAction.Navigation.OpenDetailsAction
import be.pellatix.lfvp.details.presentation.DetailsAction.Navigation.OpenDownloads
import be.pellatix.lfvp.details.presentation.DetailsAction.Navigation.OpenLoginPersuasion
import be.pellatix.lfvp.details.presentation.DetailsAction.Navigation.OpenNavigationTarget
import be.pellatix.lfvp.details.presentation.DetailsAction.Navigation.OpenTvodUpsell
import be.pellatix.lfvp.details.presentation.DetailsAction.Navigation.OpenUpsellUrl
import be.pellatix.lfvp.details.presentation.DetailsAction.Navigation.PlayAssetAction
import be.pellatix.lfvp.details.presentation.DetailsAction.Navigation.PlayTrailerAction
import be.pellatix.lfvp.details.presentation.DetailsAction.Navigation.ShowOverlay
import be.pellatix.lfvp.details.presentation.DetailsAction.Navigation.SwitchProfileAction
import be.pellatix.lfvp.features.details.DetailOverlayPresenter
import be.pellatix.lfvp.features.offline.`OfflineManagerKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUpTrackingMetaData
import be.pellatix.lfvp.upsell.presentation.CurrentSubscriptionViewState
import be.pellatix.lfvp.upsell.presentation.NeededSubscriptionsSectionViewState
import be.pellatix.lfvp.upsell.presentation.UpsellSubscriptionViewState
import be.pellatix.lfvp.upsell.presentation.UpsellViewState
import be.pellatix.streamz.components.navigation.StreamzNavigator
import be.pellatix.streamz.components.navigation.navigateToNavigationTarget
import com.google.android.gms.tasks.zza
import kotlinx.coroutines.launch

/**
 * The fragment must still be attached when the coroutine runs, because the branches that call
 * requireActivity throw otherwise.
 */
internal fun DetailsFragment.handleNavigationAction(navigation: DetailsAction.Navigation) {
    lifecycleScope.launch {
        // Inside with, the names liveData, runningJob, cancellationJob and onDone below refer to
        // members of detailsContext.navigator.
        with(detailsContext.navigator) {
            // The two player branches differ only in the last argument, true for PlayAssetAction
            // and false for PlayTrailerAction. OpenDetailsAction always builds
            // DetailsCallerParameters with openPlayer set to true and passes an empty trailing
            // lambda.
            when (navigation) {
                is OpenDetailsAction -> (liveData as Configuration.Builder).navigateToDetails(
                    findNavController(),
                    DetailsCallerParameters(
                        id = navigation.id,
                        openPlayer = true,
                    ),
                ) {}

                is PlayAssetAction -> ((liveData as Configuration.Builder).workerFactory as StreamzNavigator)
                    .navigateToPlayer(findNavController(), navigation.asset, true)
                is PlayTrailerAction -> ((liveData as Configuration.Builder).workerFactory as StreamzNavigator)
                    .navigateToPlayer(findNavController(), navigation.asset, false)
                is OpenLoginPersuasion -> {
                    val controller = findNavController()
                    // createDetailLink receives the season index, the detail id and the
                    // add-to-my-list flag. The profile-switcher branch below calls it with a null
                    // season, the current asset id and false.
                    val detailLink = (runningJob as zza).createDetailLink(
                        navigation.seasonIndex,
                        navigation.detailId,
                        navigation.addToMyList,
                    )
                    ((liveData as Configuration.Builder).workerFactory as StreamzNavigator)
                        .navigateToLoginPersuasionDialog(controller, detailLink)
                }

                is OpenDownloads -> (liveData as Configuration.Builder).navigateToDownloadsRedirection(findNavController())
                is SwitchProfileAction -> (liveData as Configuration.Builder).navigateToProfileSwitcher(
                    findNavController(),
                    (runningJob as zza).createDetailLink(null, navigation.currentAssetId, false),
                    true,
                )

                is ShowOverlay -> {
                    // overlay decides how it is shown. The id from details goes into the pop-up's
                    // tracking metadata, and details itself is passed to the snackbar presenter.
                    val overlay = navigation.overlay
                    val details = navigation.details
                    (cancellationJob as DetailOverlayPresenter).run {
                        // A PopUp opens a functional pop-up through navigation, tracked with
                        // collectionType "detail". A Snackbar is presented by the presenter
                        // itself.
                        when (overlay) {
                            is PopUp -> (navigator.navigator.workerFactory as StreamzNavigator).navigateToFunctionalPopUp(
                                findNavController(),
                                FunctionalPopUp(
                                    overlay.id,
                                    overlay.title,
                                    overlay.byline,
                                    overlay.imageUrl,
                                    FunctionalPopUp.CallToAction(
                                        label = overlay.callToAction.label,
                                        url = overlay.callToAction.target,
                                    ),
                                    overlay.secondaryCallToAction?.run {
                                        // The secondary call to action is optional. When
                                        // secondaryCallToAction is null, the safe call yields null
                                        // and the pop-up gets no second button. Its label and
                                        // target are copied into label and url, just as for the
                                        // primary one.
                                        FunctionalPopUp.CallToAction(
                                            label = label,
                                            url = target,
                                        )
                                    },
                                    null,
                                ),
                                FunctionalPopUpTrackingMetaData(collectionId = details.id, collectionType = "detail"),
                            )

                            is Snackbar -> {
                                // Launched as a separate coroutine on lifecycleScope, so the outer
                                // coroutine can finish without waiting for presentOverlaySnackbar
                                // to return.
                                lifecycleScope.launch { presentOverlaySnackbar(this@handleNavigationAction, overlay = overlay, details = details) }
                            }
                        }
                    }
                }

                is OpenUpsellUrl -> requireActivity().also { _ ->
                    val controller = findNavController()
                    // Maps a needed product to the name shown in the upsell dialog
                    val subscriptionProductMapper =
                        ((onDone as `OfflineManagerKt$$ExternalSyntheticLambda0`).`f$0` as `OfflineManagerKt$$ExternalSyntheticLambda0`)
                            .`f$0` as `LfvpConfigParserKt$$ExternalSyntheticLambda0`
                    (liveData as Configuration.Builder).navigateToUpsellDialog(
                        controller,
                        navigation.upsellContent.url,
                        navigation.upsellContent.let {
                            // Each current product maps one-to-one to a
                            // CurrentSubscriptionViewState, with its name as title, its byline,
                            // and its logo URL as logo.
                            UpsellViewState(
                                title = it.title,
                                currentSubscriptions = it.currentProducts.map { current ->
                                    CurrentSubscriptionViewState(
                                        title = current.name,
                                        byline = current.byline,
                                        logo = current.logoUrl,
                                    )
                                },
                                neededSubscriptions = either {
                                    // When neededProducts is empty, ensure raises Unit and leaves
                                    // the either block, so getOrNull yields null and the dialog
                                    // gets no needed-subscriptions section. For example, zero
                                    // needed products gives null, while two give a section with
                                    // two entries.
                                    ensure(it.neededProducts.isNotEmpty()) {
                                        Unit
                                    }
                                    // The section title is a fixed string resource. Each product's
                                    // name comes from subscriptionProductMapper, while its selling
                                    // points and highlighted flag are copied unchanged.
                                    NeededSubscriptionsSectionViewState(
                                        title = R.string.marketing_upsell_other_subscriptions_title,
                                        subscriptions = it.neededProducts.map { subscription ->
                                            UpsellSubscriptionViewState(
                                                    name = subscriptionProductMapper.map(subscription),
                                                    uniqueSellingPoints = subscription.uniqueSellingPoints,
                                                    highlighted = subscription.highlighted
                                            )
                                        }
                                    )
                                }.getOrNull(),
                            )
                        },
                        UpsellScreenName.UPSELL,
                    )
                }

                is OpenNavigationTarget -> (liveData as Configuration.Builder).navigateToNavigationTarget(
                    requireActivity(),
                    findNavController(),
                    navigation.target,
                )

                is OpenTvodUpsell -> ((liveData as Configuration.Builder).workerFactory as StreamzNavigator).navigateToTvodUpsell(
                    findNavController(),
                    navigation.tvodUpsellArg,
                )
            }
        }
    }
}
