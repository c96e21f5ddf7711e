/*
 * Decides whether bitmaps may use hardware memory and supplies navigation and view-mapping
 * helpers, with classId choosing which set of class names the instance reports. Hardware use is
 * gated by image size on the main thread and by a cached count of open file descriptors on worker
 * threads. That count lives in the shared FileDescriptorCounter object and is refreshed
 * periodically under a lock on it. The navigator methods build a route object and hand it to the
 * given NavController. Trending navigation works only for classId 1.
 */
package coil3.util

import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavTypeKt
import androidx.navigation.navOptions
import androidx.transition.ViewGroupUtils
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FragmentFactoryBinding.FragmentKeys
import be.pellatix.lfvp.features.trending.TrendingNavigator
import be.pellatix.lfvp.features.upsell.UpsellNavigator
import be.pellatix.lfvp.features.upsell.tvod.TvodUpsellNavigator
import be.pellatix.lfvp.functional.popup.FunctionalPopUpDialogFragment
import be.pellatix.lfvp.limit.account.sharing.presentation.LimitAccountSharingFragment
import be.pellatix.lfvp.limit.account.sharing.presentation.NonHomeLocationDetectedWizardFragment
import be.pellatix.lfvp.limit.account.sharing.presentation.ReactivateDeviceWizardFragment
import be.pellatix.lfvp.limit.account.sharing.presentation.SharingDetectedWizardFragment
import be.pellatix.lfvp.marketingmessages.externallink.TvExternalLinkDialog
import be.pellatix.lfvp.marketingmessages.overlay.MarketingPopUpDialog
import be.pellatix.lfvp.offline.OfflineFragment
import be.pellatix.lfvp.profile.api.ProfileResourceProvider.ProfileFormLabelConfig
import be.pellatix.lfvp.profile.presentation.ProfileFormFragment
import be.pellatix.lfvp.profile.presentation.ProfileFragment
import be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment
import be.pellatix.lfvp.profile.presentation.domain.ProfileFormMode
import be.pellatix.lfvp.profile.presentation.domain.ProfileFormMode.Creation
import be.pellatix.lfvp.profile.presentation.domain.ProfileFormMode.Modify
import be.pellatix.lfvp.push.PushPermissionFragment
import be.pellatix.lfvp.search.presentation.SearchFragment
import be.pellatix.lfvp.searchcontainer.SearchContainerFragment
import be.pellatix.lfvp.settings.NotificationSettingsRedirectionFragment
import be.pellatix.lfvp.settings.SettingsFragment
import be.pellatix.lfvp.storefront.MyListStorefrontFragment
import be.pellatix.lfvp.storefront.StorefrontContainerFragment
import be.pellatix.lfvp.storefront.StorefrontFragment
import be.pellatix.lfvp.storefront.SwimlaneDetailFragment
import be.pellatix.lfvp.storefront.di.StorefrontFeatureFragmentFactory
import be.pellatix.lfvp.subscription.presentation.SubscriptionFragment
import be.pellatix.lfvp.trending.TrendingFiltered
import be.pellatix.lfvp.trending.TrendingRoute
import be.pellatix.lfvp.trending.domain.TrendingDetail
import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters
import be.pellatix.lfvp.trending.presentation.TrendingFilteredFragment
import be.pellatix.lfvp.trending.presentation.TrendingFragment
import be.pellatix.lfvp.trending.presentation.viewstate.LinkedDetailViewState
import be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataText
import be.pellatix.lfvp.upsell.UpsellDialogRoute
import be.pellatix.lfvp.upsell.UpsellRoute
import be.pellatix.lfvp.upsell.presentation.UpsellDialogFragment
import be.pellatix.lfvp.upsell.presentation.UpsellFragment
import be.pellatix.lfvp.upsell.presentation.UpsellViewState
import be.pellatix.lfvp.upsell.tvod.TvodUpsellRoute
import be.pellatix.lfvp.upsell.tvod.presentation.TvodUpsellFragment
import be.pellatix.lfvp.videoplayer.presentation.LfvpVideoPlayerFragment
import be.pellatix.streamz.features.landingpage.StreamzLandingPageFragment
import be.pellatix.streamz.features.storefront.KidsStorefrontContainerFragment
import coil3.size.Dimension
import coil3.size.Size
import garnolin.lfvp.analytics.UpsellScreenName

// classId selects which of the merged implementations this instance provides.
class LimitedFileDescriptorHardwareBitmapService(@JvmField val classId: Int) : TrendingNavigator, UpsellNavigator,
    TvodUpsellNavigator, FragmentKeys, HardwareBitmapService {

/**
 * The flag is ignored and classId becomes 5. No branch of classes() matches 5, so it returns the
 * else list, and both trending navigation methods throw.
 */
constructor(flag: Boolean) : this(5)

/**
 * Both sides must exceed 100 px. A side that is not Dimension.Pixels counts as Int.MAX_VALUE and
 * always passes. For example, 200x50 gives false, and an undefined width with a height of 150
 * gives true.
 */
override fun allowHardwareMainThread(size: Size): Boolean {
    val width = size.width
    val height = size.height
    return (if (width is Dimension.Pixels) width.px else Int.MAX_VALUE) > 100 &&
        (if (height is Dimension.Pixels) height.px else Int.MAX_VALUE) > 100
}

override fun allowHardwareWorkerThread(): Boolean {
    // The check, the reset and the recount all read and write the shared counter fields, so they
    // run under one lock. Without it, concurrent decoders could skip or double a recount.
    synchronized(FileDescriptorCounter) {
        // The post-increment compares the value before it is raised, so the increment happens on
        // every call. After a reset, the calls that see 0 through 29 return the cached answer. The
        // call that sees 30, or any call made more than 30000 ms after the last check, recounts
        // instead.
        if (FileDescriptorCounter.decodesSinceLastFileDescriptorCheck++ < 30 &&
            SystemClock.uptimeMillis() <= FileDescriptorCounter.lastFileDescriptorCheckTimestamp + 30000) {
            return FileDescriptorCounter.hasAvailableFileDescriptors
        }
        // The counter and timestamp are reset before recounting, which starts a new window of 30
        // decodes or 30000 ms.
        FileDescriptorCounter.decodesSinceLastFileDescriptorCheck = 0
        FileDescriptorCounter.lastFileDescriptorCheckTimestamp = SystemClock.uptimeMillis()
        // A null listing counts as zero entries, which allows hardware. Fewer than 800 entries
        // allows it, and the result is cached for later calls in the window.
        FileDescriptorCounter.hasAvailableFileDescriptors =
            (FileDescriptorCounter.fileDescriptorList.list() ?: emptyArray()).size < 800
        return FileDescriptorCounter.hasAvailableFileDescriptors
    }
}

/**
 * Maps classId to the class names this instance provides. Any id not listed, including 5 from the
 * flag constructor, gets the storefront factory's names plus the kids storefront container.
 */
override fun classes(): List<String> = when (classId) {
    6 -> listOf(FunctionalPopUpDialogFragment::class.java.name)
    7 -> listOf(
        LimitAccountSharingFragment::class.java.name,
        SharingDetectedWizardFragment::class.java.name,
        NonHomeLocationDetectedWizardFragment::class.java.name,
        ReactivateDeviceWizardFragment::class.java.name,
    )
    8 -> listOf(MarketingPopUpDialog::class.java.name, TvExternalLinkDialog::class.java.name)
    9 -> listOf(OfflineFragment::class.java.name)
    10 -> listOf(
        ProfileFragment::class.java.name,
        ProfileFormFragment::class.java.name,
        ProfileSwitcherFragment::class.java.name,
    )
    13 -> listOf(PushPermissionFragment::class.java.name)
    14 -> listOf(SearchFragment::class.java.name)
    15 -> listOf(SearchContainerFragment::class.java.name)
    16 -> listOf(SettingsFragment::class.java.name, NotificationSettingsRedirectionFragment::class.java.name)
    17 -> listOf(
        StorefrontFragment::class.java.name,
        StorefrontContainerFragment::class.java.name,
        MyListStorefrontFragment::class.java.name,
        SwimlaneDetailFragment::class.java.name,
    )
    18 -> listOf(SubscriptionFragment::class.java.name)
    19 -> listOf(TrendingFragment::class.java.name, TrendingFilteredFragment::class.java.name)
    22 -> listOf(DropdownFragment::class.java.name)
    24 -> listOf(UpsellFragment::class.java.name, UpsellDialogFragment::class.java.name)
    25 -> listOf(TvodUpsellFragment::class.java.name)
    26 -> listOf(LfvpVideoPlayerFragment::class.java.name)
    28 -> listOf(StreamzLandingPageFragment::class.java.name)
    else -> StorefrontFeatureFragmentFactory.classes() + listOf(KidsStorefrontContainerFragment::class.java.name)
}

/**
 * Both the kid and the adult label sets are built for the mode, and then one is picked. Creation
 * is matched by equality and Modify by type. Any other ProfileFormMode throws
 * NoWhenBranchMatchedException.
 */
fun labelConfigFromMode(mode: ProfileFormMode, isKid: Boolean): ProfileFormLabelConfig.Label {
    val labelConfig = when (mode) {
        Creation ->
            ProfileFormLabelConfig(
                ProfileFormLabelConfig.Label(
                    R.string.profile_form_add_adult_profile,
                    R.string.boy,
                    R.string.girl,
                    R.string.profile_form_add_adult_profile,
                ),
                ProfileFormLabelConfig.Label(
                    R.string.profile_form_add_adult_profile,
                    R.string.man,
                    R.string.woman,
                    R.string.profile_form_add_adult_profile,
                ),
            )
        is Modify ->
            ProfileFormLabelConfig(
                ProfileFormLabelConfig.Label(
                    R.string.profiles_form_update_title,
                    R.string.boy,
                    R.string.girl,
                    R.string.profile_form_update_adult_profile,
                ),
                ProfileFormLabelConfig.Label(
                    R.string.profiles_form_update_title,
                    R.string.man,
                    R.string.woman,
                    R.string.profile_form_update_adult_profile,
                ),
            )
        else -> throw NoWhenBranchMatchedException()
    }
    // The kid flag only picks between the two sets built above. Both sets share the same title and
    // last string and differ in the two gender strings.
    return if (isKid) labelConfig.kid else labelConfig.adult
}

/**
 * The fields are passed by position, so the argument order must match the LinkedDetailViewState
 * constructor. Note that the coming-soon pair passes its string before its drawable, while the
 * my-list pair passes its drawable before its string.
 */
fun makeDetailViewState(detail: TrendingDetail): LinkedDetailViewState = with(detail) {
    LinkedDetailViewState(
        id,
        name,
        imageUrl,
        overlayImageUrl,
        labels.map { label ->
            MetaDataText(
                label.label,
                if (label.emphasized) MetaDataText.Style.HIGHLIGHTED else MetaDataText.Style.REGULAR,
            )
        },
        if (isComingSoon) R.string.more_info else R.string.watch_now,
        if (isComingSoon) R.drawable.ic_streamz_info else R.drawable.ic_streamz_play,
        if (addedToMyList) R.drawable.ic_streamz_check_circle_on else R.drawable.ic_streamz_add_to_list,
        if (addedToMyList) R.string.remove_from_list else R.string.add_to_list,
    )
}

override fun navigateToUpsell(
    controller: NavController,
    state: UpsellViewState?,
    route: UpsellScreenName,
) {
    // The route carries the screen name as a string together with the optional view state, which
    // may be null.
    val screenName = route.name
    // The options come from createRootMobileNavOptions with false. navigateToTrending calls the
    // same helper with true.
    val options = ViewGroupUtils.createRootMobileNavOptions(false)
    controller.navigate(UpsellRoute(screenName, state), options)
}

override fun navigateToUpsellDialog(
    activity: FragmentActivity?,
    controller: NavController,
    targetLink: String,
    viewState: UpsellViewState?,
    route: UpsellScreenName,
) {
    val screenName = route.name
    // An empty navOptions builder, so the dialog route is navigated with default options.
    val options = navOptions { }
    controller.navigate(UpsellDialogRoute(screenName, viewState), options)
}

override fun navigateToTvodUpsell(controller: NavController, arg: TvodUpsellFragment.Arg) {
    // Default options here too. The argument is wrapped unchanged in the route.
    val options = navOptions { }
    controller.navigate(TvodUpsellRoute(arg), options)
}

override fun navigateToTrendingFiltered(
    controller: NavController,
    parameters: TrendingFilteredCallerParameters,
) {
    // Only classId 1 navigates. Every other id throws NullPointerException before touching the
    // controller.
    when (classId) {
        1 -> {
            val options = navOptions { }
            controller.navigate(TrendingFiltered(parameters), options)
        }
        else -> throw NullPointerException()
    }
}

override fun navigateToTrending(controller: NavController, id: String) {
    when (classId) {
        1 -> {
            // Unlike trending-filtered navigation, this uses the root options helper with true
            // rather than an empty builder.
            val options = ViewGroupUtils.createRootMobileNavOptions(true)
            controller.navigate(TrendingRoute(id), options)
        }
        else -> throw NullPointerException()
    }
}
}
