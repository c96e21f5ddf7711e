/*
 * Builds, once per factory and only when first asked, the collaborators a DetailsFragment needs:
 * an animation coordinator, a focus director, a layout manager provider, a smooth scroller and a
 * fully wired DefaultDetailsViewModel. Every property is a lazy delegate that reads the fragment's
 * context, so none may be read before the fragment is attached. Inside the view model graph,
 * response mappers feed a service built on the details API, that service feeds a processor and an
 * interactor, and these join title, deep link and download collaborators from the fragment's
 * detailsContext. The smooth scroller's callback reaches back into the fragment's binding to stop
 * the sections list from scrolling.
 */
package be.pellatix.lfvp.details.presentation

import android.content.Context
import android.os.Parcelable
import androidx.appcompat.app.TwilightManager
import androidx.compose.ui.text.input.EditProcessor
import androidx.core.view.inputmethod.`InputConnectionCompat$$ExternalSyntheticLambda0`
import androidx.navigation.NavDeepLinkBuilder
import androidx.transition.`FragmentTransitionSupport$$ExternalSyntheticLambda0`
import androidx.work.OperationImpl
import app.cash.zipline.CallResult
import arrow.resilience.`Schedule$DefaultImpls`
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.KeyValueCacheImpl
import be.pellatix.lfvp.details.interactors.DefaultDetailsInteractor
import be.pellatix.lfvp.details.network.mapper.`ButtonResponseToButtonMapperKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.details.network.mapper.`ComingSoonResponseToComingSoonMapperKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.details.network.mapper.`DetailsResponseToDetailsMapperKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.details.network.mapper.`DuplicateContentBannerMapperKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.details.network.mapper.`PremiumProductLogoResponseToPremiumProductLogoMapperKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.details.presentation.animation.`DetailsAnimationConfigProviderKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.details.presentation.animation.DetailsFragmentAnimationCoordinator
import be.pellatix.lfvp.details.presentation.animation.MenuHeaderAnchorAnimationCoordinator
import be.pellatix.lfvp.details.presentation.tv.NoScrollLinearLayoutManager
import be.pellatix.lfvp.details.presentation.tv.TvLayoutManagerProvider
import be.pellatix.lfvp.details.presentation.tv.animation.TvDetailsFragmentAnimationCoordinator
import be.pellatix.lfvp.details.presentation.tv.focus.MobileFocusDirector
import be.pellatix.lfvp.details.presentation.tv.focus.TvFocusDirector
import be.pellatix.lfvp.details.presentation.viewstate.HeaderTitleMapper
import be.pellatix.lfvp.profile.domain.LfvpBirthDateUtil
import com.google.android.flexbox.FlexboxHelper
import com.google.android.gms.cast.internal.zzam
import com.google.android.gms.cast.zzbf
import com.google.android.play.core.appupdate.zzi

/**
 * As a private top-level class it is visible only in this file; it keeps its fragment so each lazy
 * property can read the fragment's context, arguments and binding when first requested.
 */
private class DetailsFragmentFactory(private val fragment: DetailsFragment) {
    /**
     * The coordinator is chosen on first access and then cached, so this factory keeps the same
     * coordinator for its whole lifetime.
     */
    val animationCoordinator: Any by lazy {
        val requireContext = fragment.requireContext()
        // TV gets the TV coordinator; TABLET_SW600 and PHONE both fall into the else branch and
        // get the same DetailsFragmentAnimationCoordinator.
        when (determineFormFactor(context = requireContext)) {
            FormFactorType.TV -> TvDetailsFragmentAnimationCoordinator()
            else -> {
                // The two anchor coordinators, built with 1 and 0, are passed in that list order.
                val coordinators = listOf(
                    MenuHeaderAnchorAnimationCoordinator(1),
                    MenuHeaderAnchorAnimationCoordinator(0)
                )
                DetailsFragmentAnimationCoordinator(
                    coordinators,
                    `DetailsAnimationConfigProviderKt$$ExternalSyntheticLambda0`(requireContext)
                )
            }
        }
    }
    val focusDirector: Any by lazy {
        // Reads the is_tv resource directly rather than going through determineFormFactor; the TV
        // case matches, and tablets and phones both get MobileFocusDirector.
        when (fragment.requireContext().resources.getBoolean(R.bool.is_tv)) {
            true -> TvFocusDirector()
            else -> MobileFocusDirector()
        }
    }

    /**
     * Each value is built before the one that consumes it: the mappers feed detailsMapper, which
     * feeds detailsService, which feeds processor and interactor, and all of these reach the view
     * model constructed last.
     */
    val viewModel: DefaultDetailsViewModel by lazy {
        val detailsContext = fragment.detailsContext
        // Resolves the util's lazy delegate before the arguments are read.
        fragment.detailsCallerParametersUtil
        // requireArguments throws IllegalStateException when the fragment has no arguments,
        // requireNotNull throws IllegalArgumentException when the "detailCallerParameters" entry
        // is absent, and the cast throws ClassCastException when the stored Parcelable is another
        // type.
        val detailCallerParameters = requireNotNull(
            fragment.requireArguments().getParcelable<Parcelable>("detailCallerParameters")
        ) as DetailsCallerParameters
        val context = fragment.requireContext()
        val operation = OperationImpl(OperationImpl(29))
        val formFactorProvider = zzi(context, 1)
        val resourceProvider = detailsContext.resourceProvider
        // The branch follows formFactorProvider.isTv(), not the is_tv resource. Both branches
        // build the episode view state maker and a FlexboxHelper the same way; they differ in the
        // type wrapping episodeMapper and in how the parts are combined with HeaderTitleMapper.
        val titleMaker: Any = if (formFactorProvider.isTv()) {
            val episodeViewStateMaker = `Schedule$DefaultImpls`.createEpisodeViewStateMaker(detailsContext, context)
            val episodeMapper = NavDeepLinkBuilder(
                resourceProvider,
                episodeViewStateMaker,
                `PremiumProductLogoResponseToPremiumProductLogoMapperKt$$ExternalSyntheticLambda0`(4),
                `PremiumProductLogoResponseToPremiumProductLogoMapperKt$$ExternalSyntheticLambda0`(5)
            )
            val flexHelper = FlexboxHelper(
                zzi(context, 1),
                resourceProvider,
                `PremiumProductLogoResponseToPremiumProductLogoMapperKt$$ExternalSyntheticLambda0`(3)
            )
            // TV result: a TwilightManager of resources, episode mapper and flex helper, paired
            // with one HeaderTitleMapper over formFactorProvider.
            EditProcessor(
                19,
                TwilightManager(resourceProvider, episodeMapper, flexHelper),
                HeaderTitleMapper(formFactorProvider)
            )
        } else {
            val episodeViewStateMaker = `Schedule$DefaultImpls`.createEpisodeViewStateMaker(detailsContext, context)
            val episodeMapper = TwilightManager(
                resourceProvider,
                episodeViewStateMaker,
                `PremiumProductLogoResponseToPremiumProductLogoMapperKt$$ExternalSyntheticLambda0`(4),
                `PremiumProductLogoResponseToPremiumProductLogoMapperKt$$ExternalSyntheticLambda0`(5)
            )
            val flexHelper = FlexboxHelper(
                zzi(context, 1),
                resourceProvider,
                `PremiumProductLogoResponseToPremiumProductLogoMapperKt$$ExternalSyntheticLambda0`(3)
            )
            // Non-TV result: the resources, episode mapper and flex helper go into a CallResult
            // instead of a TwilightManager.
            val result = CallResult(resourceProvider, episodeMapper, flexHelper)
            // This wrapper takes two HeaderTitleMappers, one over a new zzi(context, 1) and one
            // over formFactorProvider.
            TwilightManager(
                result,
                HeaderTitleMapper(zzi(context, 1)),
                HeaderTitleMapper(formFactorProvider),
                28
            )
        }
        // Whichever branch ran, titleMaker is combined here with one more HeaderTitleMapper to
        // form the view model's title view state maker.
        val titleViewStateMaker = zzam(18, titleMaker, HeaderTitleMapper(zzi(context, 1)))
        val callbacks = detailsContext.callbacks
        val userData = detailsContext.userDataRepository
        val errorResourceProvider = detailsContext.errorResourceProvider
        val authenticationManager = detailsContext.authenticationManager
        // This builder gets its own LfvpBirthDateUtil, separate from viewModelCallbacksHelper and
        // interactorCallbacksHelper, though all three wrap the same callbacks object with argument
        // 9.
        val deepLinkBuilder = NavDeepLinkBuilder(
            userData,
            LfvpBirthDateUtil(callbacks, 9),
            authenticationManager,
            errorResourceProvider
        )
        val viewModelCallbacksHelper = LfvpBirthDateUtil(callbacks, 9)
        // This one instance is shared by the interactor and interactorDeepLinkBuilder.
        val interactorCallbacksHelper = LfvpBirthDateUtil(callbacks, 9)

        // buttonMapper and secondButtonMapper are built from identical arguments as separate
        // instances; buttonMapper goes into bannerMapper, while secondButtonMapper goes straight
        // into detailsMapper. createMarketingCallToActionMapper is called once for each place that
        // needs its result.
        val buttonMapper = `ButtonResponseToButtonMapperKt$$ExternalSyntheticLambda0`(
            `DuplicateContentBannerMapperKt$$ExternalSyntheticLambda0`(`Schedule$DefaultImpls`.createMarketingCallToActionMapper()),
            `ComingSoonResponseToComingSoonMapperKt$$ExternalSyntheticLambda0`(25)
        )
        val bannerMapper = `FragmentTransitionSupport$$ExternalSyntheticLambda0`(
            `DuplicateContentBannerMapperKt$$ExternalSyntheticLambda0`(`Schedule$DefaultImpls`.createMarketingCallToActionMapper()),
            `DuplicateContentBannerMapperKt$$ExternalSyntheticLambda0`(`Schedule$DefaultImpls`.createMarketingCallToActionMapper()),
            buttonMapper,
            3
        )
        val secondButtonMapper = `ButtonResponseToButtonMapperKt$$ExternalSyntheticLambda0`(
            `DuplicateContentBannerMapperKt$$ExternalSyntheticLambda0`(`Schedule$DefaultImpls`.createMarketingCallToActionMapper()),
            `ComingSoonResponseToComingSoonMapperKt$$ExternalSyntheticLambda0`(25)
        )
        val logoButtonMapper = `ButtonResponseToButtonMapperKt$$ExternalSyntheticLambda0`(
            `PremiumProductLogoResponseToPremiumProductLogoMapperKt$$ExternalSyntheticLambda0`(1),
            `DuplicateContentBannerMapperKt$$ExternalSyntheticLambda0`(`Schedule$DefaultImpls`.createMarketingCallToActionMapper())
        )
        // detailsMapper gathers every response mapper above and is the only mapper handed to the
        // service below.
        val detailsMapper = `DetailsResponseToDetailsMapperKt$$ExternalSyntheticLambda0`(
            `ComingSoonResponseToComingSoonMapperKt$$ExternalSyntheticLambda0`(
                `ComingSoonResponseToComingSoonMapperKt$$ExternalSyntheticLambda0`(26),
                `ComingSoonResponseToComingSoonMapperKt$$ExternalSyntheticLambda0`(28)
            ),
            `PremiumProductLogoResponseToPremiumProductLogoMapperKt$$ExternalSyntheticLambda0`(2),
            `ComingSoonResponseToComingSoonMapperKt$$ExternalSyntheticLambda0`(27),
            `ComingSoonResponseToComingSoonMapperKt$$ExternalSyntheticLambda0`(0),
            `PremiumProductLogoResponseToPremiumProductLogoMapperKt$$ExternalSyntheticLambda0`(0),
            `ComingSoonResponseToComingSoonMapperKt$$ExternalSyntheticLambda0`(26),
            `ComingSoonResponseToComingSoonMapperKt$$ExternalSyntheticLambda0`(25),
            bannerMapper,
            secondButtonMapper,
            logoButtonMapper
        )
        val api = detailsContext.api
        // The service pairs detailsMapper with the API from detailsContext; this same instance is
        // then shared by processor and interactor.
        val detailsService = zzbf(20, detailsMapper, api, false)
        val interactorDeepLinkBuilder = NavDeepLinkBuilder(
            userData,
            interactorCallbacksHelper,
            authenticationManager,
            errorResourceProvider
        )
        val platformConfig = detailsContext.platformProvider
        // processor wraps the same detailsService and receives the same platformProvider that the
        // interactor gets.
        val processor = EditProcessor(18, LfvpBirthDateUtil(detailsService, 11), platformConfig)
        val interactor = DefaultDetailsInteractor(
            detailsService,
            detailsContext.platformProvider,
            interactorCallbacksHelper,
            interactorDeepLinkBuilder,
            processor
        )

        // A new KeyValueCacheImpl is created for each view model, and because this property is
        // lazy, that means one per factory.
        DefaultDetailsViewModel(
            detailCallerParameters,
            titleViewStateMaker,
            deepLinkBuilder,
            detailsContext.downloadInteractor,
            operation,
            viewModelCallbacksHelper,
            detailsContext.onHandleDownloadClickedInteractor,
            errorResourceProvider,
            interactor,
            KeyValueCacheImpl(),
            `InputConnectionCompat$$ExternalSyntheticLambda0`(authenticationManager, 21)
        )
    }

    /**
     * TV maps to TvLayoutManagerProvider(0); anything else, tablets included, maps to
     * TvLayoutManagerProvider(1).
     */
    val layoutManagerProvider: TvLayoutManagerProvider by lazy {
        val requireContext = fragment.requireContext()
        val isTv = when (requireContext.resources.getBoolean(R.bool.is_tv)) {
            true -> true
            else -> false
        }
        when (isTv) {
            true -> TvLayoutManagerProvider(0)
            else -> TvLayoutManagerProvider(1)
        }
    }
    val smoothScroller: DetailsSmoothScroller by lazy {
        // The lambda calls setLayoutFrozen on this factory, so the scroller acts on whatever
        // binding the fragment holds when the lambda runs.
        DetailsSmoothScroller(context = fragment.requireContext()) { setLayoutFrozen() }
    }

    /**
     * is_tv is checked first and wins regardless of width; otherwise a smallestScreenWidthDp of
     * 600 gives TABLET_SW600 and 599 gives PHONE.
     */
    private fun determineFormFactor(context: Context): FormFactorType =
        if (context.resources.getBoolean(R.bool.is_tv)) {
            FormFactorType.TV
        } else if (context.resources.configuration.smallestScreenWidthDp >= 600) {
            FormFactorType.TABLET_SW600
        } else {
            FormFactorType.PHONE
        }

    /**
     * The ?. chain does nothing when the binding, core, recycler view or layout manager is null.
     * The cast requires the layout manager to be a NoScrollLinearLayoutManager, and any other type
     * throws ClassCastException.
     */
    private fun setLayoutFrozen() {
        ((fragment._binding?.core?.detailsSectionsRecyclerview?.layoutManager as NoScrollLinearLayoutManager?)?.apply {
            // This factory never sets canScroll back to true.
            canScroll = false
        })
    }
}
