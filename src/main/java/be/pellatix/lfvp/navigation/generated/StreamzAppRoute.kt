/*
 * Gives the app's navigation destinations one sealed type and resolves the current destination to
 * it. Each case of StreamzAppRoute wraps the typed route object of one destination.
 * extractStreamzRoute tests a NavDestination against each route class in turn, then decodes the
 * back stack entry's arguments into the matching class and wraps it in its case. Callers can
 * switch over this one sealed type, with the compiler checking that each case is handled. A
 * destination whose route class has no branch gives null.
 */
package be.pellatix.lfvp.navigation.generated

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.toRoute
import be.pellatix.lfvp.authentication.DeviceLoginRoute
import be.pellatix.lfvp.authentication.LoginPersuasionDialogRoute
import be.pellatix.lfvp.authentication.LoginPersuasionRoute
import be.pellatix.lfvp.collection.CollectionRoute
import be.pellatix.lfvp.detail.DetailRoute
import be.pellatix.lfvp.devsettings.DeveloperSettingsRoute
import be.pellatix.lfvp.download.DownloadProgramRoute
import be.pellatix.lfvp.download.DownloadRedirectionRoute
import be.pellatix.lfvp.download.DownloadRoute
import be.pellatix.lfvp.errorhandling.ErrorRoute
import be.pellatix.lfvp.functional.popup.FunctionalPopupRoute
import be.pellatix.lfvp.landingpage.presentation.LandingPageRoute
import be.pellatix.lfvp.limit.account.sharing.LimitAccountSharingRoute
import be.pellatix.lfvp.marketingmessages.ExternalLinkRoute
import be.pellatix.lfvp.marketingmessages.MarketingRoute
import be.pellatix.lfvp.offline.OfflineRoute
import be.pellatix.lfvp.profile.ProfileFormRoute
import be.pellatix.lfvp.profile.ProfileRoute
import be.pellatix.lfvp.profile.ProfileSwitcherRoute
import be.pellatix.lfvp.push.PushPermissionRoute
import be.pellatix.lfvp.searchcontainer.SearchRoute
import be.pellatix.lfvp.settings.NotificationSettingsRedirectionRoute
import be.pellatix.lfvp.settings.SettingsRoute
import be.pellatix.lfvp.splash.StartUpRoute
import be.pellatix.lfvp.storefront.MyListStorefrontRoute
import be.pellatix.lfvp.storefront.StandaloneStorefrontRoute
import be.pellatix.lfvp.storefront.StorefrontContainerRoute
import be.pellatix.lfvp.storefront.SwimlaneDetailRoute
import be.pellatix.lfvp.subscription.SubscriptionRoute
import be.pellatix.lfvp.trending.TrendingFiltered
import be.pellatix.lfvp.trending.TrendingRoute
import be.pellatix.lfvp.uicomponents.DropDownRoute
import be.pellatix.lfvp.upsell.UpsellDialogRoute
import be.pellatix.lfvp.upsell.UpsellRoute
import be.pellatix.lfvp.upsell.tvod.TvodUpsellRoute
import be.pellatix.lfvp.videoplayer.PlayerRoute
import be.pellatix.streamz.features.storefront.ComedyStorefrontRoute
import be.pellatix.streamz.features.storefront.KidsStorefrontContainerRoute
import be.pellatix.streamz.features.storefront.KidsStorefrontRoute
import be.pellatix.streamz.features.storefront.MainStorefrontRoute
import be.pellatix.streamz.features.storefront.MoviesStorefrontRoute
import be.pellatix.streamz.features.storefront.SeriesStorefrontRoute

/** The app's routes as one type: each case holds the route object [r] of its destination. */
sealed interface StreamzAppRoute {
    /**
     * Each case is a data class with the single property r, so equality and toString follow the
     * wrapped route. A new destination needs both a case here and a branch in extractStreamzRoute,
     * because the function returns null for any class it does not test.
     */
    data class Marketing(val r: MarketingRoute) : StreamzAppRoute
    data class Download(val r: DownloadRoute) : StreamzAppRoute
    data class Player(val r: PlayerRoute) : StreamzAppRoute
    data class DeveloperSettings(val r: DeveloperSettingsRoute) : StreamzAppRoute
    data class StorefrontContainer(val r: StorefrontContainerRoute) : StreamzAppRoute
    data class Profile(val r: ProfileRoute) : StreamzAppRoute
    data class Upsell(val r: UpsellRoute) : StreamzAppRoute
    data class DownloadProgram(val r: DownloadProgramRoute) : StreamzAppRoute
    data class Detail(val r: DetailRoute) : StreamzAppRoute
    data class Trending(val r: TrendingRoute) : StreamzAppRoute
    data class ExternalLink(val r: ExternalLinkRoute) : StreamzAppRoute
    data class LimitAccountSharing(val r: LimitAccountSharingRoute) : StreamzAppRoute
    data class DownloadRedirection(val r: DownloadRedirectionRoute) : StreamzAppRoute
    data class SwimlaneDetail(val r: SwimlaneDetailRoute) : StreamzAppRoute
    data class LoginPersuasion(val r: LoginPersuasionRoute) : StreamzAppRoute
    data class Error(val r: ErrorRoute) : StreamzAppRoute
    data class MyListStorefront(val r: MyListStorefrontRoute) : StreamzAppRoute
    data class StartUp(val r: StartUpRoute) : StreamzAppRoute
    data class ProfileForm(val r: ProfileFormRoute) : StreamzAppRoute
    data class DeviceLogin(val r: DeviceLoginRoute) : StreamzAppRoute
    data class Subscription(val r: SubscriptionRoute) : StreamzAppRoute
    data class ProfileSwitcher(val r: ProfileSwitcherRoute) : StreamzAppRoute
    data class Offline(val r: OfflineRoute) : StreamzAppRoute
    data class LandingPage(val r: LandingPageRoute) : StreamzAppRoute
    data class Collection(val r: CollectionRoute) : StreamzAppRoute
    data class DropDown(val r: DropDownRoute) : StreamzAppRoute
    /**
     * The type is written in full because, inside this interface, the bare name TrendingFiltered
     * means this case itself, not the imported route class.
     */
    data class TrendingFiltered(val r: be.pellatix.lfvp.trending.TrendingFiltered) : StreamzAppRoute
    data class Search(val r: SearchRoute) : StreamzAppRoute
    data class PushPermission(val r: PushPermissionRoute) : StreamzAppRoute
    data class LoginPersuasionDialog(val r: LoginPersuasionDialogRoute) : StreamzAppRoute
    data class TvodUpsell(val r: TvodUpsellRoute) : StreamzAppRoute
    data class FunctionalPopup(val r: FunctionalPopupRoute) : StreamzAppRoute
    data class NotificationSettingsRedirection(val r: NotificationSettingsRedirectionRoute) : StreamzAppRoute
    data class UpsellDialog(val r: UpsellDialogRoute) : StreamzAppRoute
    data class StandaloneStorefront(val r: StandaloneStorefrontRoute) : StreamzAppRoute
    data class Settings(val r: SettingsRoute) : StreamzAppRoute
    /**
     * This case and the five after it wrap routes from the streamz storefront package rather than
     * lfvp.
     */
    data class MainStorefront(val r: MainStorefrontRoute) : StreamzAppRoute
    data class SeriesStorefront(val r: SeriesStorefrontRoute) : StreamzAppRoute
    data class KidsStorefrontContainer(val r: KidsStorefrontContainerRoute) : StreamzAppRoute
    data class KidsStorefront(val r: KidsStorefrontRoute) : StreamzAppRoute
    data class MoviesStorefront(val r: MoviesStorefrontRoute) : StreamzAppRoute
    data class ComedyStorefront(val r: ComedyStorefrontRoute) : StreamzAppRoute
}

/** The route of the destination shown, read from its back stack entry; null for a route not listed here. */
fun extractStreamzRoute(destination: NavDestination, entry: NavBackStackEntry): StreamzAppRoute? = when {
    // Branches are tried from top to bottom and the first route class the destination holds wins,
    // so a lookup is a linear scan of up to 42 hasRoute checks. toRoute takes its type from the
    // constructor parameter of the case it is passed to, so each branch must pair a route class
    // with the case that wraps the same class. The destination and entry must describe the same
    // screen, since the match uses one and the arguments come from the other.
    destination.hasRoute<MarketingRoute>() -> StreamzAppRoute.Marketing(entry.toRoute())
    // hasRoute matches by route class, not by argument values, so every DownloadRoute entry
    // reaches this branch whatever its arguments are.
    destination.hasRoute<DownloadRoute>() -> StreamzAppRoute.Download(entry.toRoute())
    destination.hasRoute<PlayerRoute>() -> StreamzAppRoute.Player(entry.toRoute())
    destination.hasRoute<DeveloperSettingsRoute>() -> StreamzAppRoute.DeveloperSettings(entry.toRoute())
    destination.hasRoute<StorefrontContainerRoute>() -> StreamzAppRoute.StorefrontContainer(entry.toRoute())
    destination.hasRoute<ProfileRoute>() -> StreamzAppRoute.Profile(entry.toRoute())
    destination.hasRoute<UpsellRoute>() -> StreamzAppRoute.Upsell(entry.toRoute())
    destination.hasRoute<DownloadProgramRoute>() -> StreamzAppRoute.DownloadProgram(entry.toRoute())
    destination.hasRoute<DetailRoute>() -> StreamzAppRoute.Detail(entry.toRoute())
    destination.hasRoute<TrendingRoute>() -> StreamzAppRoute.Trending(entry.toRoute())
    destination.hasRoute<ExternalLinkRoute>() -> StreamzAppRoute.ExternalLink(entry.toRoute())
    destination.hasRoute<LimitAccountSharingRoute>() -> StreamzAppRoute.LimitAccountSharing(entry.toRoute())
    destination.hasRoute<DownloadRedirectionRoute>() -> StreamzAppRoute.DownloadRedirection(entry.toRoute())
    destination.hasRoute<SwimlaneDetailRoute>() -> StreamzAppRoute.SwimlaneDetail(entry.toRoute())
    destination.hasRoute<LoginPersuasionRoute>() -> StreamzAppRoute.LoginPersuasion(entry.toRoute())
    destination.hasRoute<ErrorRoute>() -> StreamzAppRoute.Error(entry.toRoute())
    destination.hasRoute<MyListStorefrontRoute>() -> StreamzAppRoute.MyListStorefront(entry.toRoute())
    destination.hasRoute<StartUpRoute>() -> StreamzAppRoute.StartUp(entry.toRoute())
    destination.hasRoute<ProfileFormRoute>() -> StreamzAppRoute.ProfileForm(entry.toRoute())
    destination.hasRoute<DeviceLoginRoute>() -> StreamzAppRoute.DeviceLogin(entry.toRoute())
    destination.hasRoute<SubscriptionRoute>() -> StreamzAppRoute.Subscription(entry.toRoute())
    destination.hasRoute<ProfileSwitcherRoute>() -> StreamzAppRoute.ProfileSwitcher(entry.toRoute())
    destination.hasRoute<OfflineRoute>() -> StreamzAppRoute.Offline(entry.toRoute())
    destination.hasRoute<LandingPageRoute>() -> StreamzAppRoute.LandingPage(entry.toRoute())
    destination.hasRoute<CollectionRoute>() -> StreamzAppRoute.Collection(entry.toRoute())
    destination.hasRoute<DropDownRoute>() -> StreamzAppRoute.DropDown(entry.toRoute())
    // Here, outside the interface, the bare name TrendingFiltered refers to the imported route
    // class, while the result is the nested case StreamzAppRoute.TrendingFiltered.
    destination.hasRoute<TrendingFiltered>() -> StreamzAppRoute.TrendingFiltered(entry.toRoute())
    destination.hasRoute<SearchRoute>() -> StreamzAppRoute.Search(entry.toRoute())
    destination.hasRoute<PushPermissionRoute>() -> StreamzAppRoute.PushPermission(entry.toRoute())
    // Dialog destinations are resolved the same way as screens, so the result reflects whichever
    // destination the caller passes, dialog or not.
    destination.hasRoute<LoginPersuasionDialogRoute>() -> StreamzAppRoute.LoginPersuasionDialog(entry.toRoute())
    destination.hasRoute<TvodUpsellRoute>() -> StreamzAppRoute.TvodUpsell(entry.toRoute())
    destination.hasRoute<FunctionalPopupRoute>() -> StreamzAppRoute.FunctionalPopup(entry.toRoute())
    destination.hasRoute<NotificationSettingsRedirectionRoute>() -> StreamzAppRoute.NotificationSettingsRedirection(entry.toRoute())
    destination.hasRoute<UpsellDialogRoute>() -> StreamzAppRoute.UpsellDialog(entry.toRoute())
    destination.hasRoute<StandaloneStorefrontRoute>() -> StreamzAppRoute.StandaloneStorefront(entry.toRoute())
    destination.hasRoute<SettingsRoute>() -> StreamzAppRoute.Settings(entry.toRoute())
    destination.hasRoute<MainStorefrontRoute>() -> StreamzAppRoute.MainStorefront(entry.toRoute())
    destination.hasRoute<SeriesStorefrontRoute>() -> StreamzAppRoute.SeriesStorefront(entry.toRoute())
    destination.hasRoute<KidsStorefrontContainerRoute>() -> StreamzAppRoute.KidsStorefrontContainer(entry.toRoute())
    destination.hasRoute<KidsStorefrontRoute>() -> StreamzAppRoute.KidsStorefront(entry.toRoute())
    destination.hasRoute<MoviesStorefrontRoute>() -> StreamzAppRoute.MoviesStorefront(entry.toRoute())
    // This is the last branch tested. Any unmatched destination yields null, which callers must
    // treat as a destination outside this list.
    destination.hasRoute<ComedyStorefrontRoute>() -> StreamzAppRoute.ComedyStorefront(entry.toRoute())
    else -> null
}
