/*
 * Each instance acts as one of several navigators, as a list of fragment class names for a
 * fragment factory binding, or as a feature flag manager, depending on the integer classId given
 * at construction. Each navigate method builds a typed route from its arguments and passes it to
 * the given NavController, mostly with launchSingleTop options so that a repeated request while
 * that destination is on top does not stack a second copy. Many methods branch on classId: some
 * build the same navigation in every branch, others navigate for one value only and throw
 * IllegalStateException for any other. No state is kept besides classId, so the methods may be
 * called in any order.
 */
package be.pellatix.lfvp.features

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.core.view.MenuItemCompat
import androidx.core.view.MotionEventCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import androidx.transition.ViewGroupUtils

import be.pellatix.lfvp.authentication.LoginPersuasionDialogRoute
import be.pellatix.lfvp.authentication.LoginPersuasionRoute
import be.pellatix.lfvp.authentication.presentation.OidcLoginActivity
import be.pellatix.lfvp.common.FragmentFactoryBinding
import be.pellatix.lfvp.components.navigation.DropdownNavigator
import be.pellatix.lfvp.components.navigation.ErrorNavigator
import be.pellatix.lfvp.components.navigation.LandingPageNavigator
import be.pellatix.lfvp.components.navigation.LimitAccountSharingNavigator
import be.pellatix.lfvp.components.navigation.LoginNavigator
import be.pellatix.lfvp.components.navigation.MarketingNavigator
import be.pellatix.lfvp.components.navigation.MyListNavigator
import be.pellatix.lfvp.components.navigation.ProfileNavigator
import be.pellatix.lfvp.components.navigation.SearchNavigator
import be.pellatix.lfvp.components.navigation.SettingsNavigator
import be.pellatix.lfvp.components.navigation.SwimlaneDetailNavigator
import be.pellatix.lfvp.detail.presentation.DetailFragment
import be.pellatix.lfvp.devsettings.DeveloperSettingsFragment
import be.pellatix.lfvp.download.DownloadProgramRoute
import be.pellatix.lfvp.download.DownloadRedirectionRoute
import be.pellatix.lfvp.download.DownloadRoute
import be.pellatix.lfvp.download.presentation.DownloadConnectionMode
import be.pellatix.lfvp.download.presentation.DownloadRedirectionFragment
import be.pellatix.lfvp.download.presentation.DownloadsFragment
import be.pellatix.lfvp.download.presentation.DownloadsProgramFragment
import be.pellatix.lfvp.download.presentation.DownloadsProgramFragmentArguments
import be.pellatix.lfvp.errorhandling.ErrorRoute
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.errorhandling.presentation.ErrorFragment
import be.pellatix.lfvp.explore.presentation.ExploreFragment
import be.pellatix.lfvp.features.downloads.DownloadsNavigator
import be.pellatix.lfvp.features.subscription.SubscriptionNavigator
import be.pellatix.lfvp.landingpage.presentation.LandingPageRoute
import be.pellatix.lfvp.limit.account.sharing.LimitAccountSharingRoute
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.marketingmessages.MarketingRoute
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData
import be.pellatix.lfvp.offline.di.OfflineFeatureFragmentFactory
import be.pellatix.lfvp.profile.ProfileFormRoute
import be.pellatix.lfvp.profile.ProfileRoute
import be.pellatix.lfvp.profile.ProfileSwitcherRoute
import be.pellatix.lfvp.profile.presentation.ProfileFormFragmentArguments
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState
import be.pellatix.lfvp.push.PushPermissionRoute
import be.pellatix.lfvp.searchcontainer.SearchRoute
import be.pellatix.lfvp.settings.NotificationSettingsRedirectionRoute
import be.pellatix.lfvp.settings.SettingsRoute
import be.pellatix.lfvp.storefront.MyListStorefrontRoute
import be.pellatix.lfvp.storefront.StorefrontContainerRoute
import be.pellatix.lfvp.storefront.SwimlaneDetailRoute
import be.pellatix.lfvp.storefront.presentation.MyListTab
import be.pellatix.lfvp.subscription.SubscriptionRoute
import be.pellatix.lfvp.subscription.presentation.SubscriptionScreenViewData
import be.pellatix.lfvp.uicomponents.DropDownRoute
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownArgs

import coil3.util.FileSystemsKt

import timber.log.Timber

/**
 * Implements every navigator interface at once, so the behaviour a caller gets depends on classId
 * checked inside each method, not on which interface reference the caller holds.
 */
class SharedPrefsFeatureFlagManager(
    // Selects which of the combined navigators or fragment key sets this instance acts as.
    val classId: Int
) : LandingPageNavigator,
    MarketingNavigator,
    SwimlaneDetailNavigator,
    ErrorNavigator,
    LimitAccountSharingNavigator,
    DropdownNavigator,
    LoginNavigator,
    MyListNavigator,
    ProfileNavigator,
    SearchNavigator,
    SettingsNavigator,
    FragmentFactoryBinding.FragmentKeys,
    FeatureFlagManager,
    DownloadsNavigator,
    SubscriptionNavigator {

    constructor(classId: Int, dependency: Any?) : this(classId)

    constructor(flag: Boolean, classId: Int) : this(classId)

    // Reading any flag fails, so only an empty set of flags yields a map.
    override fun allFlags(): Map<FeatureFlagManager.FeatureFlag, Boolean> {
        return FeatureFlagManager.FeatureFlag.entries.associateWith<FeatureFlagManager.FeatureFlag, Boolean> {
            throw NullPointerException()
        }
    }

    /**
     * Returns fully qualified fragment class names chosen by classId: 21 yields three names in the
     * listed order, 17, 20, 23 and 24 yield one each, and any other value, including negative
     * ones, falls through to OfflineFeatureFragmentFactory.classes().
     */
    override fun classes(): List<String> {
        return when (classId) {
            17 -> listOf(DetailFragment::class.java.name)
            20 -> listOf(DeveloperSettingsFragment::class.java.name)
            21 -> listOf(
                DownloadsFragment::class.java.name,
                DownloadsProgramFragment::class.java.name,
                DownloadRedirectionFragment::class.java.name
            )
            23 -> listOf(ErrorFragment::class.java.name)
            24 -> listOf(ExploreFragment::class.java.name)
            else -> OfflineFeatureFragmentFactory.classes()
        }
    }

    /**
     * Only classId 11 reaches the intent; any other value throws IllegalStateException before
     * anything is built, so callers must check the instance before calling.
     */
    override fun navigateToAndroidNotificationSettings(activity: FragmentActivity) {
        when (classId) {
            11 -> {
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                // Putting the app's own package under this extra tells the system settings screen
                // which app's notification page to open.
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                // startActivity throws ActivityNotFoundException when no activity resolves the
                // intent; the exception is logged as a warning and swallowed, so the caller gets
                // no signal that nothing opened.
                try {
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    Timber.w(e, "Could not navigate to android notification settings")
                }
            }
            else -> throw IllegalStateException("There is no notification settings page on TV")
        }
    }

    /**
     * Only classId 25 navigates. Any other value throws IllegalStateException.
     */
    override fun navigateToDownloads(controller: NavController) {
        when (classId) {
            25 -> {
                val mode = DownloadConnectionMode.Online
                // False goes into the same argument that navigateToMyList fills from its
                // restoreState parameter.
                val options = ViewGroupUtils.createRootMobileNavOptions(false)
                controller.navigate(DownloadRoute(mode), options)
            }
            else -> throw IllegalStateException("There is no downloads functionality on TV")
        }
    }

    /**
     * Only classId 25 navigates, passing the arguments into the route unchanged. Single-top keeps
     * a second identical program screen from stacking when this destination is already on top.
     */
    override fun navigateToDownloadsProgram(controller: NavController, arguments: DownloadsProgramFragmentArguments) {
        when (classId) {
            25 -> {
                val options = navOptions { launchSingleTop = true }
                controller.navigate(DownloadProgramRoute(arguments), options)
            }
            else -> throw IllegalStateException("There is no downloads functionality on TV")
        }
    }

    /**
     * Mirrors navigateToDownloads for classId 25, with the redirection object route in place of
     * DownloadRoute. Any other value throws IllegalStateException.
     */
    override fun navigateToDownloadsRedirection(controller: NavController) {
        when (classId) {
            25 -> {
                val options = ViewGroupUtils.createRootMobileNavOptions(false)
                controller.navigate(DownloadRedirectionRoute, options)
            }
            else -> throw IllegalStateException("There is no downloads functionality on TV")
        }
    }

    /**
     * Only classId 6 navigates. No NavOptions are given, so each call pushes another dropdown
     * entry even if one is already on top.
     */
    override fun navigateToDropDown(controller: NavController, args: DropdownArgs) {
        when (classId) {
            6 -> controller.navigate(DropDownRoute(args))
            else -> throw IllegalStateException("There is no drop down functionality for TV")
        }
    }

    /**
     * Runs the same way for every classId. The error data is carried inside the route, and
     * single-top stops repeated errors from stacking.
     */
    override fun navigateToError(controller: NavController, data: ErrorViewData) {
        val options = navOptions { launchSingleTop = true }
        controller.navigate(ErrorRoute(data), options)
    }

    /**
     * Runs for every classId. The landing page route is an object with no arguments, so single-top
     * skips the navigation whenever this destination is already on top.
     */
    override fun navigateToLandingPage(controller: NavController) {
        val options = navOptions { launchSingleTop = true }
        controller.navigate(LandingPageRoute, options)
    }

    /**
     * Unlike most methods here, this navigates without options, so each call pushes a new entry
     * even when the flow is already current.
     */
    override fun navigateToLimitAccountShareFlow(controller: NavController, invalid: ValidateAccount.Invalid) {
        controller.navigate(LimitAccountSharingRoute(invalid))
    }

    /**
     * The controller is not consulted. Login runs as a separate activity, with contextUrl passed
     * under the context_url extra. A null contextUrl still puts the key into the bundle, with a
     * null value.
     */
    override fun navigateToLogin(activity: FragmentActivity, controller: NavController, contextUrl: String?) {
        val intent = Intent(activity, OidcLoginActivity::class.java)
        intent.putExtras(bundleOf("context_url" to contextUrl))
        activity.startActivity(intent)
    }

    /**
     * The caller's builder runs after launchSingleTop is set, so it can override that flag or add
     * popUpTo rules; an empty lambda leaves plain single-top navigation.
     */
    override fun navigateToLoginPersuasion(
        controller: NavController,
        contextUrl: String?,
        optionsBuilder: NavOptionsBuilder.() -> Unit
    ) {
        val options = navOptions {
            launchSingleTop = true
            optionsBuilder()
        }
        controller.navigate(LoginPersuasionRoute(contextUrl), options)
    }

    /**
     * Same route arguments as navigateToLoginPersuasion but a fixed single-top option, with no
     * caller hook to change it.
     */
    override fun navigateToLoginPersuasionDialog(controller: NavController, contextUrl: String?) {
        val options = navOptions { launchSingleTop = true }
        controller.navigate(LoginPersuasionDialogRoute(contextUrl), options)
    }

    override fun navigateToMarketingPopUp(
        controller: NavController,
        popUp: MarketingOverlay.PopUp,
        trackingMetaData: MarketingTrackingMetaData
    ) {
        // If the current destination passes FileSystemsKt.isDialog, the pop-up is dropped
        // silently. A null current destination skips the check and still navigates.
        val destination = controller.currentDestination
        if (destination != null && FileSystemsKt.isDialog(destination)) {
            return
        }
        val options = navOptions { launchSingleTop = true }
        controller.navigate(MarketingRoute(popUp, trackingMetaData), options)
    }

    /**
     * With classId 8 the my-list identifier string goes into the container route and, after
     * navigation, under storefrontId in the savedStateHandle of the new current entry. The write
     * must follow navigate so it lands on the entry just pushed, and the safe calls skip it if
     * there is no entry. Other values ignore restoreState and open MyListStorefrontRoute
     * single-top.
     */
    override fun navigateToMyList(controller: NavController, restoreState: Boolean) {
        when (classId) {
            8 -> {
                val tab = MyListTab.MY_LIST
                val options = ViewGroupUtils.createRootMobileNavOptions(restoreState)
                controller.navigate(
                    StorefrontContainerRoute(
                        "be.pellatix.lfvp.storefront.presentation.viewstate.storefront.MY_LIST_IDENTIFIER",
                        tab
                    ),
                    options
                )
                controller.currentBackStackEntry?.savedStateHandle?.set(
                    "storefrontId",
                    "be.pellatix.lfvp.storefront.presentation.viewstate.storefront.MY_LIST_IDENTIFIER"
                )
            }
            else -> {
                val tab = MyListTab.MY_LIST
                val options = navOptions { launchSingleTop = true }
                controller.navigate(MyListStorefrontRoute(tab), options)
            }
        }
    }

    /**
     * Only classId 11 navigates, with no options, so a repeated call pushes another permission
     * entry. Any other value throws IllegalStateException.
     */
    override fun navigateToNotificationPermission(controller: NavController) {
        when (classId) {
            11 -> controller.navigate(PushPermissionRoute)
            else -> throw IllegalStateException("There is no notification support on TV in LFVP")
        }
    }

    /**
     * Only classId 11 navigates, single-top. Any other value throws IllegalStateException.
     */
    override fun navigateToNotificationSettingsRedirection(controller: NavController) {
        when (classId) {
            11 -> {
                val options = navOptions { launchSingleTop = true }
                controller.navigate(NotificationSettingsRedirectionRoute, options)
            }
            else -> throw IllegalStateException("There is no notification settings page on TV")
        }
    }

    /**
     * classId 9 gets options from the root helper with true; every other value uses plain
     * single-top to the same ProfileRoute.
     */
    override fun navigateToProfile(controller: NavController) {
        when (classId) {
            9 -> {
                val options = ViewGroupUtils.createRootMobileNavOptions(true)
                controller.navigate(ProfileRoute, options)
            }
            else -> {
                val options = navOptions { launchSingleTop = true }
                controller.navigate(ProfileRoute, options)
            }
        }
    }

    /**
     * classId 9 opens the switcher in Edit mode. Any other value delegates to navigateToProfile on
     * this same instance, which then takes its else branch, so the profile screen opens instead.
     */
    override fun navigateToProfileEditor(controller: NavController) {
        when (classId) {
            9 -> controller.navigate(
                ProfileSwitcherRoute(ProfileSwitcherViewState.Profiles.ProfileSwitcherMode.Edit),
                navOptions { launchSingleTop = true }
            )
            else -> navigateToProfile(controller)
        }
    }

    /**
     * Both branches are identical, so classId does not change the result here.
     */
    override fun navigateToProfileForm(controller: NavController, arguments: ProfileFormFragmentArguments) {
        when (classId) {
            9 -> {
                val options = navOptions { launchSingleTop = true }
                controller.navigate(ProfileFormRoute(arguments), options)
            }
            else -> {
                val options = navOptions { launchSingleTop = true }
                controller.navigate(ProfileFormRoute(arguments), options)
            }
        }
    }

    /**
     * For any classId, popUpTo on the graph's start destination removes every entry above the
     * start before the switcher is pushed. Back from the switcher then returns to the start
     * destination, which stays because popUpTo is not inclusive.
     */
    override fun navigateToProfileSwitcher(controller: NavController, contextUrl: String?) {
        when (classId) {
            9 -> controller.navigate(
                ProfileSwitcherRoute(contextUrl = contextUrl),
                navOptions {
                    launchSingleTop = true
                    popUpTo(controller.graph.startDestinationId)
                }
            )
            else -> controller.navigate(
                ProfileSwitcherRoute(contextUrl = contextUrl),
                navOptions {
                    launchSingleTop = true
                    popUpTo(controller.graph.startDestinationId)
                }
            )
        }
    }

    /**
     * Both branches are identical: the query, which may be null, goes into SearchRoute, and
     * single-top keeps a second search screen from stacking.
     */
    override fun navigateToSearch(controller: NavController, query: String?) {
        when (classId) {
            10 -> {
                val options = navOptions { launchSingleTop = true }
                controller.navigate(SearchRoute(query), options)
            }
            else -> {
                val options = navOptions { launchSingleTop = true }
                controller.navigate(SearchRoute(query), options)
            }
        }
    }

    /**
     * Both branches are identical, so every classId opens SettingsRoute single-top.
     */
    override fun navigateToSettings(controller: NavController) {
        when (classId) {
            11 -> {
                val options = navOptions { launchSingleTop = true }
                controller.navigate(SettingsRoute, options)
            }
            else -> {
                val options = navOptions { launchSingleTop = true }
                controller.navigate(SettingsRoute, options)
            }
        }
    }

    /**
     * Runs for every classId, with the view data carried inside the route.
     */
    override fun navigateToSubscription(controller: NavController, data: SubscriptionScreenViewData) {
        val options = navOptions { launchSingleTop = true }
        controller.navigate(SubscriptionRoute(data), options)
    }

    /**
     * Runs for every classId. swimlaneId and title go into the route unchanged, and single-top
     * applies.
     */
    override fun navigateToSwimlaneDetail(controller: NavController, swimlaneId: String, title: String) {
        val options = navOptions { launchSingleTop = true }
        controller.navigate(SwimlaneDetailRoute(swimlaneId, title), options)
    }

    override fun saveFeatureFlag() {
        throw NullPointerException()
    }
}
