package kotlin.collections

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selectableGroup
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import be.pellatix.lfvp.designsystem.RemoteImageLambda3
import be.pellatix.lfvp.errorhandling.utils.`FragmentExtKt$subscribeOnErrorResponse$2$errCallbackConfig$1`
import be.pellatix.lfvp.libs.player.network.ButterDeviceTypeProviderLambda0
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.settings.presentation.compose.SettingsSwitchViewState
import be.pellatix.lfvp.storefront.StorefrontContainerFragment
import be.pellatix.lfvp.storefront.di.StorefrontContext
import be.pellatix.lfvp.storefront.di.`StorefrontFeatureModuleFactory$comingSoonTeaserViewStateMapper$1`
import be.pellatix.lfvp.storefront.di.`StorefrontFeatureModuleFactory$myListTeaserViewStateMapper$1`
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewState.MultiPage.TopNavigation
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontViewState
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Springboard.Tile
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Title
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.TvGuide.Day
import be.pellatix.lfvp.storefront.presentation.mapper.`SwimlaneDetailTeaserToTeaserViewStateMapperKt$swimlaneDetailTeaserToTeaserViewStateMapper$1`
import be.pellatix.lfvp.storefront.presentation.mapper.`SwimlaneDetailTeaserToTeaserViewStateMapperKt$swimlaneDetailTeaserToTeaserViewStateMapper$2`
import be.pellatix.lfvp.trending.presentation.TrendingFragment
import be.pellatix.lfvp.trending.presentation.viewstate.TrendingViewState
import be.pellatix.lfvp.videoplayer.presentation.LfvpVideoPlayerFragment
import be.pellatix.lfvp.videoplayer.presentation.LfvpVideoPlayerFragmentLambda0
import be.pellatix.lfvp.videoplayer.recommendations.api.RecommendationsDataSourceLambda0
import coil3.Image
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.zzaw
import com.snowplowanalytics.core.tracker.Logger
import com.snowplowanalytics.core.tracker.TrackerEvent
import com.snowplowanalytics.snowplow.configuration.FocalMeterConfiguration
import com.snowplowanalytics.snowplow.entity.ClientSessionEntity
import garnolin.lfvp.LfvpBrand
import garnolin.lfvp.deeplinking.DeeplinkRouterFactory
import garnolin.lfvp.deeplinking.RouteBuilder
import garnolin.lfvp.deeplinking.TrieNode
import io.didomi.sdk.`a3$$ExternalSyntheticBUOutline0`
import io.ktor.http.HeaderValueParam
import io.ktor.http.`HttpUrlEncodedKt$$ExternalSyntheticLambda0`
import io.ktor.http.auth.HeaderValueEncoding
import io.ktor.http.auth.HttpAuthHeader
import io.ktor.http.encodeURLParameter
import io.ktor.http.needQuotes
import io.ktor.http.quote
import io.ktor.utils.io.ByteChannel
import java.io.IOException
import kotlin.buildSerialDescriptor
import kotlin.io.comingSoonLabelMapper
import kotlin.jvm.internal.Ref
import kotlin.text.`MatcherMatchResult$groups$1`
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.io.`SegmentPool$$ExternalSyntheticBackportWithForwarding1`
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.JsonTreeEncoder
import net.pellatix.popcorn.ads.freewheel.renderer.image.PopcornImageRenderer
import net.pellatix.popcorn.chromecast.ChromecastCastSender
import net.pellatix.popcorn.player.BasePlayer
import net.pellatix.popcorn.player.Player
import okhttp3.OkHttpClient
import okhttp3.Request

// Function object shared by several lambdas; classId selects the body, captured is the captured value.
class `AbstractMap$$ExternalSyntheticLambda0` : (Any?) -> Any? {

    /**
     * Selects the branch of invoke and is fixed at construction. Values 0 through 28 have their
     * own branch, and every other value reaches the final else.
     */
    val classId: Int
    /**
     * Holds the single value the chosen branch reads. Every branch casts it to a non-null type, so
     * a null captured value fails inside invoke whatever tag is set.
     */
    val captured: Any?

    constructor(parameterized: HttpAuthHeader.Parameterized, encoding: HeaderValueEncoding) {
        classId = 18
        captured = encoding
    }

    /**
     * Dispatches on classId, casts captured and p1 for that branch, and returns the branch's
     * result. The rendering branches return a String; others return a view holder, a view, an
     * image or a teaser view state; the side-effect branches return Unit. Branches 3, 12, 16, 17
     * and 18 can also yield null.
     */
    override fun invoke(p1: Any?): Any? {
        return when (classId) {
            // Renders one map entry as key=value for a map's string form. A key or value that is
            // the captured map itself is written as (this Map), so a map that contains itself does
            // not recurse. Example: key "a" with value 1 gives "a=1".
            0 -> {
                val map = captured as PersistentHashMap<*, *>
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key
                val builder = StringBuilder().append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                builder.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            // Gives a settings switch the Switch role, speaks its label and description, and
            // reports selected from isChecked.
            1 -> {
                val state = captured as SettingsSwitchViewState
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.role = Role.Switch
                // Null parts are dropped before joining. So label "Autoplay" with a null
                // description gives "Autoplay", and with description "On wifi" it gives "Autoplay.
                // On wifi".
                receiver.text = AnnotatedString(arrayOf(state.label, state.description).filterNotNull().joinToString(". "))
                receiver.selected = state.isChecked
                Unit
            }
            // Forwards the chosen filter string to the storefront container's view model, which
            // owns the filter state.
            2 -> {
                val fragment = captured as StorefrontContainerFragment
                val filter = p1 as String
                fragment.viewModel.changeStorefrontFilter(filter)
                Unit
            }
            // Maps a storefront detail teaser to its view state by concrete subtype. The my-list
            // and coming-soon mappers also receive labels built from the captured storefront
            // context; the other two mappers take only the teaser.
            3 -> {
                val context = captured as StorefrontContext
                val teaser = p1 as Swimlane.DetailTeaser
                val myListMapper = `StorefrontFeatureModuleFactory$myListTeaserViewStateMapper$1`.INSTANCE
                // Both label sets come from the same call on the same context, one value per
                // mapper.
                val myListLabels = comingSoonLabelMapper(context)
                val comingSoonMapper = `StorefrontFeatureModuleFactory$comingSoonTeaserViewStateMapper$1`.INSTANCE
                val comingSoonLabels = comingSoonLabelMapper(context)
                val continueWatchingMapper = `SwimlaneDetailTeaserToTeaserViewStateMapperKt$swimlaneDetailTeaserToTeaserViewStateMapper$1`.INSTANCE
                val defaultMapper = `SwimlaneDetailTeaserToTeaserViewStateMapperKt$swimlaneDetailTeaserToTeaserViewStateMapper$2`.INSTANCE
                when (teaser) {
                    is Swimlane.MyList.Teaser -> myListMapper.invoke(teaser, myListLabels)
                    is Swimlane.ContinueWatching.Teaser -> continueWatchingMapper.invoke(teaser)
                    is Swimlane.ComingSoon.Teaser -> comingSoonMapper.invoke(teaser, comingSoonLabels)
                    is Swimlane.Default.Teaser -> defaultMapper.invoke(teaser)
                    else -> {
                        // Any other teaser subtype calls this helper, and the branch then yields
                        // null as the mapped result.
                        `a3$$ExternalSyntheticBUOutline0`.m()
                        null
                    }
                }
            }
            // A springboard tile is announced by its fallback label.
            4 -> {
                val tile = captured as Tile
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = tile.fallbackLabel
                Unit
            }
            // Marks a single top-navigation item as a tab, selected exactly when the item's own
            // isSelected flag is set.
            5 -> {
                val item = captured as TopNavigation.Item
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.role = Role.Tab
                receiver.selected = item.isSelected
                Unit
            }
            // Tab semantics for the navigation as a whole. It counts as selected only when the
            // active item is the first item. With an empty items list, firstOrNull() is null, so
            // it is selected only if activeItem is also null.
            6 -> {
                val navigation = captured as TopNavigation
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.role = Role.Tab
                receiver.selected = navigation.activeItem == navigation.items.firstOrNull()
                Unit
            }
            7 -> {
                val state = captured as StorefrontViewState
                val receiver = p1 as SemanticsPropertyReceiver
                val title = state.title
                // The pane title is set only when the state has a title. With a null title the
                // property is left as it was.
                if (title != null) {
                    receiver.paneTitle = title
                }
                Unit
            }
            // A TV-guide day is announced by its accessibility label.
            8 -> {
                val day = captured as Day
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = day.accessibilityLabel
                Unit
            }
            // A swimlane title marks its node as a selectable group and uses the title text as the
            // description.
            9 -> {
                val title = captured as Title
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.selectableGroup()
                receiver.contentDescription = title.title
                Unit
            }
            10 -> {
                val gradient = captured as LinearGradient
                val scope = p1 as LayoutNodeDrawScope
                // Content is drawn first and the gradient rectangle over it. drawRect without a
                // size fills the whole draw area, so the gradient overlays the children. Swapping
                // the two calls would put the gradient underneath the content.
                scope.drawContent()
                scope.drawRect(brush = gradient)
                Unit
            }
            // Applies a trending view state. The refresh indicator follows loading, and the
            // adapter receives the new item list. While no adapter is set, the list is skipped but
            // the indicator still updates.
            11 -> {
                val fragment = captured as TrendingFragment
                val state = p1 as TrendingViewState
                (fragment.binding.`initialMfrOffset$delegate` as SwipeRefreshLayout).isRefreshing = state.loading
                fragment.adapter?.submitList(state.items)
                Unit
            }
            // Finds the RecyclerView view holder for any view nested inside an item. It returns
            // null when the view is not inside an item of that RecyclerView.
            12 -> {
                val container = captured as zzaw
                val view = p1 as View
                val recyclerView = container.zza_2 as RecyclerView
                val itemView = recyclerView.findContainingItemView(view)
                if (itemView == null) null else recyclerView.getChildViewHolder(itemView)
            }
            // Installs the profile-switch callback on the error-callback configuration, bound to
            // the captured player fragment.
            13 -> {
                val fragment = captured as LfvpVideoPlayerFragment
                val config = p1 as `FragmentExtKt$subscribeOnErrorResponse$2$errCallbackConfig$1`
                config.onSwitchProfileCallback = LfvpVideoPlayerFragmentLambda0(fragment, 5)
                Unit
            }
            // Returns the result of getView() on the captured player view.
            14 -> {
                val view = captured as LfvpPopcornVideoPlayerView
                p1 as Context
                view.getView()
            }
            // Returns the captured image unchanged, whatever the argument is.
            15 -> {
                captured as Image
            }
            16 -> {
                // Sends the session user ID to the Kantar endpoint whenever it changes.
                val configuration = captured as FocalMeterConfiguration
                val event = p1 as TrackerEvent
                // Only the first client-session entity attached to the event is read. If there is
                // no such entity, or its userId value is missing or null, invoke returns null
                // before any lock or network work. A userId value that is present but not a String
                // fails the cast instead.
                val entity = event.entities.firstOrNull { it is ClientSessionEntity } as? ClientSessionEntity
                var userId = entity?.values?.get("userId") as String? ?: return null
                // The check and the update of lastUserId happen under the configuration's lock.
                // This stops two threads carrying the same new ID from both treating it as new:
                // the first records it and sends, and the others skip. Example: IDs A, A, B send
                // for the first A and for B; a later A sends again, because lastUserId is then B.
                val alreadySent = synchronized(configuration) {
                    val lastUserId = configuration.lastUserId
                    if (lastUserId != null && lastUserId == userId) {
                        true
                    } else {
                        configuration.lastUserId = userId
                        false
                    }
                }
                if (!alreadySent) {
                    // lastUserId keeps the raw ID. processUserId only changes the value that is
                    // sent, and a null result sends the raw ID.
                    val processedUserId = configuration.processUserId.invoke(userId)
                    if (processedUserId != null) {
                        userId = processedUserId
                    }
                    // The request URL is the configured endpoint plus three query parameters, one
                    // of which carries the possibly processed user ID.
                    val uriBuilder = Uri.parse(configuration.kantarEndpoint).buildUpon()
                    uriBuilder.appendQueryParameter("vendor", "snowplow")
                    uriBuilder.appendQueryParameter("cs_fpid", userId)
                    uriBuilder.appendQueryParameter("c12", "not_set")
                    // A new client with 15-second connect and read timeouts is built for every
                    // send.
                    val client = OkHttpClient.Builder()
                        .connectTimeout(15.toDuration(DurationUnit.SECONDS))
                        .readTimeout(15.toDuration(DurationUnit.SECONDS))
                        .build()
                    val request = Request.Builder().url(uriBuilder.build().toString()).build()
                    try {
                        // execute() blocks the calling thread until a response arrives or a
                        // timeout fires, and use closes the response afterwards. Non-success codes
                        // and IOExceptions are only logged. lastUserId stays set in those cases,
                        // so a later event with the same ID does not send again.
                        client.newCall(request).execute().use { response ->
                            if (response.isSuccessful) {
                                Logger.d("FocalMeterConfiguration", "Request to Kantar endpoint sent with user ID: $userId")
                            } else {
                                Logger.e("FocalMeterConfiguration", "Request to Kantar endpoint failed with code: ${response.code}")
                            }
                        }
                    } catch (e: IOException) {
                        Logger.e("FocalMeterConfiguration", "Request to Kantar endpoint failed with exception: ${e.message}")
                    }
                }
                // Returns Unit whether the request was sent, skipped or failed.
                Unit
            }
            17 -> {
                // Registers the brand's deep link routes.
                val brand = captured as LfvpBrand
                // Builds the route trie for the captured brand on the given builder's node. Each
                // brand case registers its own path words, each with a fixed handler, and every
                // case ends by adding an assetId parameter on the root builder.
                val builder = p1 as RouteBuilder
                val assetIdMatcher = DeeplinkRouterFactory.assetIdMatcher
                val node = builder.node
                when (brand) {
                    LfvpBrand.RtlPlay -> {
                        // Each top-level segment is looked up in node.pathSegments. When the key
                        // is absent, the lookup falls back to
                        // `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m with the
                        // segment name and the map, and the result is cast to TrieNode.
                        val pathSegments = node.pathSegments
                        val categoriesNode = (pathSegments["categories"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("categories", pathSegments)) as TrieNode
                        // A parameter child named id is created only when the segment has none. If
                        // one already exists, it is reused together with any handler already on it
                        // rather than replaced.
                        if (categoriesNode.paramChild == null) {
                            val idNode = TrieNode()
                            idNode.paramName = "id"
                            categoriesNode.paramChild = idNode
                        }
                        val categoryIdNode = categoriesNode.paramChild
                        // The id node is passed as both arguments, and the handler is set on the
                        // node of the returned route.
                        val categoryRoute = `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m(categoryIdNode, categoryIdNode)
                        categoryRoute.node.handler = RecommendationsDataSourceLambda0(16)
                        // The same segment is looked up again. When the map already holds it, this
                        // gives the same node and its existing id child, so the detail sub-path
                        // hangs below the id route set up above.
                        val categoriesDetailNode = (pathSegments["categories"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("categories", pathSegments)) as TrieNode
                        if (categoriesDetailNode.paramChild == null) {
                            val idNode = TrieNode()
                            idNode.paramName = "id"
                            categoriesDetailNode.paramChild = idNode
                        }
                        val categoryDetailIdNode = categoriesDetailNode.paramChild
                        `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m(categoryDetailIdNode, categoryDetailIdNode)
                            .path("detail", `HttpUrlEncodedKt$$ExternalSyntheticLambda0`(25))
                        val playerNode = (pathSegments["player"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("player", pathSegments)) as TrieNode
                        if (playerNode.paramChild == null) {
                            val idNode = TrieNode()
                            idNode.paramName = "id"
                            playerNode.paramChild = idNode
                        }
                        val playerIdNode = playerNode.paramChild
                        val playerRoute = `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m(playerIdNode, playerIdNode)
                        playerRoute.node.handler = RecommendationsDataSourceLambda0(14)
                        ((pathSegments["ma-liste"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("ma-liste", pathSegments)) as TrieNode).handler =
                            ButterDeviceTypeProviderLambda0(24, null)
                        // The live-channel segment gets a handler on the segment itself and also a
                        // channelId parameter route below it.
                        val directNode = (pathSegments["direct"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("direct", pathSegments)) as TrieNode
                        // Unlike the id segments, this wraps the segment node in a new
                        // RouteBuilder directly, with no id child.
                        val directRoute = RouteBuilder(directNode)
                        directRoute.node.handler = RecommendationsDataSourceLambda0(20)
                        directRoute.param("channelId", `HttpUrlEncodedKt$$ExternalSyntheticLambda0`(27))
                        val collectionNode = (pathSegments["collection"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("collection", pathSegments)) as TrieNode
                        if (collectionNode.paramChild == null) {
                            val idNode = TrieNode()
                            idNode.paramName = "id"
                            collectionNode.paramChild = idNode
                        }
                        val collectionIdNode = collectionNode.paramChild
                        val collectionRoute = `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m(collectionIdNode, collectionIdNode)
                        collectionRoute.node.handler = RecommendationsDataSourceLambda0(13)
                        ((pathSegments["app-parametres"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("app-parametres", pathSegments)) as TrieNode).handler =
                            RecommendationsDataSourceLambda0(19)
                        ((pathSegments["recherche"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("recherche", pathSegments)) as TrieNode).handler =
                            RecommendationsDataSourceLambda0(18)
                        ((pathSegments["decouvrir"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("decouvrir", pathSegments)) as TrieNode).handler =
                            RecommendationsDataSourceLambda0(11)
                        // This segment already got a handler on itself just above. Here its id
                        // child gets a different one, so both the bare path and the path with an
                        // id resolve.
                        val discoverNode = (pathSegments["decouvrir"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("decouvrir", pathSegments)) as TrieNode
                        if (discoverNode.paramChild == null) {
                            val idNode = TrieNode()
                            idNode.paramName = "id"
                            discoverNode.paramChild = idNode
                        }
                        val discoverIdNode = discoverNode.paramChild
                        val discoverRoute = `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m(discoverIdNode, discoverIdNode)
                        discoverRoute.node.handler = RecommendationsDataSourceLambda0(12)
                        // Adds the assetId parameter on the root builder, built from two path
                        // words for this brand and the value 3. The other brands pass their own
                        // words.
                        builder.param("assetId", RemoteImageLambda3("ajouter-a-ma-liste", "saison", 3))
                    }
                    // The second brand uses the same structure with storefront, afspelen,
                    // mijn-lijst, live-kijken, collection, app-instellingen, zoeken and trending
                    // segments. Its mijn-lijst handler is the only one created with a non-null
                    // string.
                    LfvpBrand.VtmGo -> {
                        val pathSegments = node.pathSegments
                        val storefrontNode = (pathSegments["storefront"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("storefront", pathSegments)) as TrieNode
                        if (storefrontNode.paramChild == null) {
                            val idNode = TrieNode()
                            idNode.paramName = "id"
                            storefrontNode.paramChild = idNode
                        }
                        val storefrontIdNode = storefrontNode.paramChild
                        val storefrontRoute = `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m(storefrontIdNode, storefrontIdNode)
                        storefrontRoute.node.handler = RecommendationsDataSourceLambda0(16)
                        val storefrontDetailNode = (pathSegments["storefront"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("storefront", pathSegments)) as TrieNode
                        if (storefrontDetailNode.paramChild == null) {
                            val idNode = TrieNode()
                            idNode.paramName = "id"
                            storefrontDetailNode.paramChild = idNode
                        }
                        val storefrontDetailIdNode = storefrontDetailNode.paramChild
                        `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m(storefrontDetailIdNode, storefrontDetailIdNode)
                            .path("detail", `HttpUrlEncodedKt$$ExternalSyntheticLambda0`(25))
                        val playNode = (pathSegments["afspelen"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("afspelen", pathSegments)) as TrieNode
                        if (playNode.paramChild == null) {
                            val idNode = TrieNode()
                            idNode.paramName = "id"
                            playNode.paramChild = idNode
                        }
                        val playIdNode = playNode.paramChild
                        val playRoute = `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m(playIdNode, playIdNode)
                        playRoute.node.handler = RecommendationsDataSourceLambda0(14)
                        ((pathSegments["mijn-lijst"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("mijn-lijst", pathSegments)) as TrieNode).handler =
                            ButterDeviceTypeProviderLambda0(24, "aankopen")
                        // The live-channel route is built as in the first brand, with a handler on
                        // the segment and a channelId parameter.
                        val liveNode = (pathSegments["live-kijken"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("live-kijken", pathSegments)) as TrieNode
                        val liveRoute = RouteBuilder(liveNode)
                        liveRoute.node.handler = RecommendationsDataSourceLambda0(20)
                        liveRoute.param("channelId", `HttpUrlEncodedKt$$ExternalSyntheticLambda0`(27))
                        val collectionNode = (pathSegments["collection"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("collection", pathSegments)) as TrieNode
                        if (collectionNode.paramChild == null) {
                            val idNode = TrieNode()
                            idNode.paramName = "id"
                            collectionNode.paramChild = idNode
                        }
                        val collectionIdNode = collectionNode.paramChild
                        val collectionRoute = `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m(collectionIdNode, collectionIdNode)
                        collectionRoute.node.handler = RecommendationsDataSourceLambda0(13)
                        ((pathSegments["app-instellingen"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("app-instellingen", pathSegments)) as TrieNode).handler =
                            RecommendationsDataSourceLambda0(19)
                        ((pathSegments["zoeken"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("zoeken", pathSegments)) as TrieNode).handler =
                            RecommendationsDataSourceLambda0(18)
                        ((pathSegments["trending"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("trending", pathSegments)) as TrieNode).handler =
                            RecommendationsDataSourceLambda0(11)
                        val trendingNode = (pathSegments["trending"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("trending", pathSegments)) as TrieNode
                        if (trendingNode.paramChild == null) {
                            val idNode = TrieNode()
                            idNode.paramName = "id"
                            trendingNode.paramChild = idNode
                        }
                        val trendingIdNode = trendingNode.paramChild
                        val trendingRoute = `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m(trendingIdNode, trendingIdNode)
                        trendingRoute.node.handler = RecommendationsDataSourceLambda0(12)
                        builder.param("assetId", RemoteImageLambda3("toevoegen-aan-mijn-lijst", "seizoen", 3))
                    }
                    // The third brand has the same segments as the second, except there is no
                    // live-kijken route and mijn-lijst gets a null argument.
                    LfvpBrand.Streamz -> {
                        val pathSegments = node.pathSegments
                        val storefrontNode = (pathSegments["storefront"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("storefront", pathSegments)) as TrieNode
                        if (storefrontNode.paramChild == null) {
                            val idNode = TrieNode()
                            idNode.paramName = "id"
                            storefrontNode.paramChild = idNode
                        }
                        val storefrontIdNode = storefrontNode.paramChild
                        val storefrontRoute = `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m(storefrontIdNode, storefrontIdNode)
                        storefrontRoute.node.handler = RecommendationsDataSourceLambda0(16)
                        val storefrontDetailNode = (pathSegments["storefront"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("storefront", pathSegments)) as TrieNode
                        if (storefrontDetailNode.paramChild == null) {
                            val idNode = TrieNode()
                            idNode.paramName = "id"
                            storefrontDetailNode.paramChild = idNode
                        }
                        val storefrontDetailIdNode = storefrontDetailNode.paramChild
                        `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m(storefrontDetailIdNode, storefrontDetailIdNode)
                            .path("detail", `HttpUrlEncodedKt$$ExternalSyntheticLambda0`(25))
                        val playNode = (pathSegments["afspelen"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("afspelen", pathSegments)) as TrieNode
                        if (playNode.paramChild == null) {
                            val idNode = TrieNode()
                            idNode.paramName = "id"
                            playNode.paramChild = idNode
                        }
                        val playIdNode = playNode.paramChild
                        val playRoute = `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m(playIdNode, playIdNode)
                        playRoute.node.handler = RecommendationsDataSourceLambda0(14)
                        ((pathSegments["mijn-lijst"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("mijn-lijst", pathSegments)) as TrieNode).handler =
                            ButterDeviceTypeProviderLambda0(24, null)
                        val collectionNode = (pathSegments["collection"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("collection", pathSegments)) as TrieNode
                        if (collectionNode.paramChild == null) {
                            val idNode = TrieNode()
                            idNode.paramName = "id"
                            collectionNode.paramChild = idNode
                        }
                        val collectionIdNode = collectionNode.paramChild
                        val collectionRoute = `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m(collectionIdNode, collectionIdNode)
                        collectionRoute.node.handler = RecommendationsDataSourceLambda0(13)
                        ((pathSegments["app-instellingen"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("app-instellingen", pathSegments)) as TrieNode).handler =
                            RecommendationsDataSourceLambda0(19)
                        ((pathSegments["zoeken"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("zoeken", pathSegments)) as TrieNode).handler =
                            RecommendationsDataSourceLambda0(18)
                        ((pathSegments["trending"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("trending", pathSegments)) as TrieNode).handler =
                            RecommendationsDataSourceLambda0(11)
                        val trendingNode = (pathSegments["trending"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("trending", pathSegments)) as TrieNode
                        if (trendingNode.paramChild == null) {
                            val idNode = TrieNode()
                            idNode.paramName = "id"
                            trendingNode.paramChild = idNode
                        }
                        val trendingIdNode = trendingNode.paramChild
                        val trendingRoute = `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m(trendingIdNode, trendingIdNode)
                        trendingRoute.node.handler = RecommendationsDataSourceLambda0(12)
                        builder.param("assetId", RemoteImageLambda3("toevoegen-aan-mijn-lijst", "seizoen", 3))
                    }
                    // The fourth brand matches the second, including live-kijken, except that its
                    // mijn-lijst handler gets a null argument.
                    LfvpBrand.Videoland -> {
                        val pathSegments = node.pathSegments
                        val storefrontNode = (pathSegments["storefront"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("storefront", pathSegments)) as TrieNode
                        if (storefrontNode.paramChild == null) {
                            val idNode = TrieNode()
                            idNode.paramName = "id"
                            storefrontNode.paramChild = idNode
                        }
                        val storefrontIdNode = storefrontNode.paramChild
                        val storefrontRoute = `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m(storefrontIdNode, storefrontIdNode)
                        storefrontRoute.node.handler = RecommendationsDataSourceLambda0(16)
                        val storefrontDetailNode = (pathSegments["storefront"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("storefront", pathSegments)) as TrieNode
                        if (storefrontDetailNode.paramChild == null) {
                            val idNode = TrieNode()
                            idNode.paramName = "id"
                            storefrontDetailNode.paramChild = idNode
                        }
                        val storefrontDetailIdNode = storefrontDetailNode.paramChild
                        `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m(storefrontDetailIdNode, storefrontDetailIdNode)
                            .path("detail", `HttpUrlEncodedKt$$ExternalSyntheticLambda0`(25))
                        val playNode = (pathSegments["afspelen"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("afspelen", pathSegments)) as TrieNode
                        if (playNode.paramChild == null) {
                            val idNode = TrieNode()
                            idNode.paramName = "id"
                            playNode.paramChild = idNode
                        }
                        val playIdNode = playNode.paramChild
                        val playRoute = `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m(playIdNode, playIdNode)
                        playRoute.node.handler = RecommendationsDataSourceLambda0(14)
                        ((pathSegments["mijn-lijst"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("mijn-lijst", pathSegments)) as TrieNode).handler =
                            ButterDeviceTypeProviderLambda0(24, null)
                        val liveNode = (pathSegments["live-kijken"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("live-kijken", pathSegments)) as TrieNode
                        val liveRoute = RouteBuilder(liveNode)
                        liveRoute.node.handler = RecommendationsDataSourceLambda0(20)
                        liveRoute.param("channelId", `HttpUrlEncodedKt$$ExternalSyntheticLambda0`(27))
                        val collectionNode = (pathSegments["collection"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("collection", pathSegments)) as TrieNode
                        if (collectionNode.paramChild == null) {
                            val idNode = TrieNode()
                            idNode.paramName = "id"
                            collectionNode.paramChild = idNode
                        }
                        val collectionIdNode = collectionNode.paramChild
                        val collectionRoute = `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m(collectionIdNode, collectionIdNode)
                        collectionRoute.node.handler = RecommendationsDataSourceLambda0(13)
                        ((pathSegments["app-instellingen"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("app-instellingen", pathSegments)) as TrieNode).handler =
                            RecommendationsDataSourceLambda0(19)
                        ((pathSegments["zoeken"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("zoeken", pathSegments)) as TrieNode).handler =
                            RecommendationsDataSourceLambda0(18)
                        ((pathSegments["trending"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("trending", pathSegments)) as TrieNode).handler =
                            RecommendationsDataSourceLambda0(11)
                        val trendingNode = (pathSegments["trending"]
                            ?: `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m("trending", pathSegments)) as TrieNode
                        if (trendingNode.paramChild == null) {
                            val idNode = TrieNode()
                            idNode.paramName = "id"
                            trendingNode.paramChild = idNode
                        }
                        val trendingIdNode = trendingNode.paramChild
                        val trendingRoute = `SegmentPool$$ExternalSyntheticBackportWithForwarding1`.m(trendingIdNode, trendingIdNode)
                        trendingRoute.node.handler = RecommendationsDataSourceLambda0(12)
                        builder.param("assetId", RemoteImageLambda3("toevoegen-aan-mijn-lijst", "seizoen", 3))
                    }
                    else -> {
                        // Any other brand calls this helper, and invoke then returns null without
                        // registering any route.
                        `a3$$ExternalSyntheticBUOutline0`.m()
                        return null
                    }
                }
                Unit
            }
            18 -> {
                // Formats one header parameter as name=value, encoding the value according to the
                // captured encoding.
                val encoding = captured as HeaderValueEncoding
                val param = p1 as HeaderValueParam
                val builder = StringBuilder().append(param.name).append('=')
                var value = param.value
                when (encoding) {
                    // Quotes the value only when needQuotes reports it; otherwise the value is
                    // appended as is.
                    HeaderValueEncoding.QUOTED_WHEN_REQUIRED -> {
                        if (value.needQuotes()) {
                            value = value.quote()
                        }
                    }
                    HeaderValueEncoding.QUOTED_ALWAYS -> value = value.quote()
                    // Percent-encodes the value. With spaceToPlus false, a space becomes %20
                    // rather than +, so "a b" gives "a%20b".
                    HeaderValueEncoding.URI_ENCODE -> value = value.encodeURLParameter(spaceToPlus = false)
                    else -> {
                        // Any other encoding ends invoke with null instead of a formatted
                        // parameter.
                        `a3$$ExternalSyntheticBUOutline0`.m()
                        return null
                    }
                }
                builder.append(value).toString()
            }
            19 -> {
                // Completion handler for the captured channel. It cancels the channel with the
                // failure cause only when a cause is present and the channel is not already closed
                // for reading. A null cause leaves the channel alone.
                val channel = captured as ByteChannel
                val cause = p1 as Throwable?
                if (cause != null && !channel.isClosedForRead) {
                    channel.cancel(cause)
                }
                Unit
            }
            20 -> {
                // Renders one collection element for the collection's string form. The collection
                // itself prints as (this Collection), which stops a self-containing collection
                // from recursing.
                if (p1 === (captured as AbstractCollection<*>)) "(this Collection)" else p1.toString()
            }
            21 -> {
                (captured as `MatcherMatchResult$groups$1`).get(p1 as Int)
            }
            22 -> {
                // Unlocks the captured mutex with a null owner.
                val mutex = captured as MutexImpl
                mutex.unlock(null)
                Unit
            }
            23 -> {
                // Describes a polymorphic value as two elements: a string type, then a contextual
                // value descriptor named after the base class. For example, base class Shape gives
                // kotlinx.serialization.Polymorphic<Shape>, and a class with no simple name gives
                // Polymorphic<null>. Annotations are reset to an empty list.
                val serializer = captured as PolymorphicSerializer<*>
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.element("type", StringSerializer.descriptor)
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL
                    )
                )
                builder.annotations = emptyList()
                Unit
            }
            24 -> {
                // Describes a triple with the elements first, second and third, taken from the
                // three component serializers. The order of these calls fixes their element
                // indices as 0, 1 and 2.
                val serializer = captured as TripleSerializer<*, *, *>
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.element("first", serializer.aSerializer.descriptor)
                builder.element("second", serializer.bSerializer.descriptor)
                builder.element("third", serializer.cSerializer.descriptor)
                Unit
            }
            25 -> {
                // Stores the element under the most recently pushed tag, so at least one tag must
                // be on the stack before this runs.
                val encoder = captured as JsonTreeEncoder
                val element = p1 as JsonElement
                encoder.putElement(encoder.tagStack.last(), element)
                Unit
            }
            26 -> {
                // Writes the element into the shared reference so that the caller can read it
                // after the callback returns.
                val ref = captured as Ref.ObjectRef<JsonElement>
                ref.element = p1 as JsonElement
                Unit
            }
            27 -> {
                // Hands the loaded bitmap to the captured image renderer.
                PopcornImageRenderer.handleBitmap(captured as PopcornImageRenderer, p1 as Bitmap)
            }
            28 -> {
                // Hands the obtained cast context to the captured cast sender.
                ChromecastCastSender.handleCastContext(captured as ChromecastCastSender, p1 as CastContext)
            }
            else -> {
                // Every tag not matched above lands here, not only 29, and notifies the given
                // listener of the captured chapter.
                BasePlayer.notifyChapter(captured as Player.Video.Info.Chapter, p1 as Player.Listener)
            }
        }
    }

    /**
     * General constructor for any tag and its captured value. The pairing is not checked until
     * invoke casts the value.
     */
    constructor(classId: Int, captured: Any?) {
        this.classId = classId
        this.captured = captured
    }

    /**
     * Fixes tag 22 and keeps only the mutex, which branch 22 unlocks.
     */
    constructor(mutex: MutexImpl, owner: MutexImpl.CancellableContinuationWithOwner) {
        classId = 22
        captured = mutex
    }
}
