/*
 * Dispatches one-argument calls to many small, unrelated bodies, choosing the body by classId and
 * reading one captured value. Each call casts both the captured value and p1 to the types its
 * branch expects, so the constructor arguments must match the branch, and a mismatch only shows up
 * as a ClassCastException when invoke runs. The branches set up Room's open helper and connection,
 * fill Compose semantics for accessibility, configure Ktor client plugins and Zipline's JSON,
 * react to navigation routes, restore focus, draw a backdrop and add download progress to a
 * button. No state is kept between calls beyond the two fields; branches work by changing the
 * objects passed to them or by returning a new value.
 */
package androidx.room

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Shader
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.SpringSpec
import androidx.compose.material3.TooltipStateImpl
import androidx.compose.material3.internal.ParentSemanticsNode
import androidx.compose.ui.focus.CancelIndicatingFocusBoundaryScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteAllCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.SetComposingRegionCommand
import androidx.compose.ui.text.input.SetComposingTextCommand
import androidx.compose.ui.text.input.SetSelectionCommand
import androidx.core.math.MathUtils
import androidx.lifecycle.viewModelScope
import androidx.navigation.compose.`NavHostKt$NavHost$3$invoke$$inlined$onDispose$1`
import androidx.room.concurrent.FileLock
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.viewpager2.widget.FakeDrag
import androidx.work.WorkManager
import app.cash.zipline.CallResult
import app.cash.zipline.internal.bridge.ArgsListSerializer
import app.cash.zipline.internal.bridge.Endpoint
import app.cash.zipline.internal.bridge.LongSerializer
import app.cash.zipline.internal.bridge.PassByReference
import app.cash.zipline.internal.bridge.ThrowableSerializer
import app.cash.zipline.internal.bridge.cancelCallbackSerializer
import arrow.core.raise.recover
import be.garnolin.streamz.R
import be.pellatix.lfvp.authorization.domain.LfvpApiAuthProvider
import be.pellatix.lfvp.authorization.domain.SingleFlightRefreshOidcTokensInteractor
import be.pellatix.lfvp.collection.presentation.CollectionFragment
import be.pellatix.lfvp.collection.presentation.CollectionTeaserViewState
import be.pellatix.lfvp.collection.presentation.CollectionViewModel
import be.pellatix.lfvp.collection.presentation.CollectionViewModelOnItemClicked
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.designsystem.AvatarViewState
import be.pellatix.lfvp.designsystem.ButtonDecorationItem
import be.pellatix.lfvp.designsystem.FocusRestoreParentNode
import be.pellatix.lfvp.designsystem.buttons.IconButtonContentBuilderImpl
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.presentation.DetailFragment
import be.pellatix.lfvp.detail.presentation.DetailFragmentLambda1
import be.pellatix.lfvp.detail.presentation.DetailTvTrailerController
import be.pellatix.lfvp.detail.presentation.TrailerLoadScheduler
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState
import be.pellatix.lfvp.download.presentation.DownloadsAdapter
import be.pellatix.lfvp.download.presentation.downloadbutton.DownloadViewState
import be.pellatix.lfvp.errorhandling.utils.ErrCallbackConfig
import be.pellatix.lfvp.libs.player.domain.PlayerErrorCodeMapperLambda0
import be.pellatix.lfvp.network.DynamicBaseUrl
import io.ktor.client.HttpClientConfig
import io.ktor.client.`HttpClient$$ExternalSyntheticLambda1`
import io.ktor.client.plugins.UserAgentConfig
import io.ktor.client.plugins.auth.AuthConfig
import java.util.concurrent.CancellationException
import kotlin.UnsignedKt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import org.slf4j.helpers.Util
import timber.log.Timber

// Several unrelated one-argument lambdas share this class; classId selects the body.
class RoomDatabaseLambda2 : Function1<Any?, Any?> {
    /**
     * Picks the branch by classId and returns either a value (an open helper, a description
     * string, a Boolean, a content transform, a teaser id, a new wrapper object) or Unit for
     * branches that only change their argument.
     */
    override operator fun invoke(p1: Any?): Any? {
        return when (classId) {
            0 -> {
                val database = captured as RoomDatabase
                // Returns whatever helper the captured database builds for the given
                // configuration.
                database.createOpenHelper(p1 as DatabaseConfiguration)
            }
            1 -> {
                // Only the first element of the captured pair is read, and it must be a String;
                // the second element is ignored.
                val pair = captured as Pair<*, *>
                (p1 as SemanticsConfiguration).contentDescription = pair.first as String
                Unit
            }
            // Builds a new onDispose helper object with selector 5 around the captured tooltip
            // state; p1 is not read.
            2 -> `NavHostKt$NavHost$3$invoke$$inlined$onDispose$1`(5, captured as TooltipStateImpl)
            3 -> {
                val configuration = captured as SemanticsConfiguration
                val node = p1 as ParentSemanticsNode
                // The node is flagged as consumed before the captured configuration is applied and
                // its semantics invalidated; the branch then returns false.
                node.semanticsConsumed = true
                node.properties(configuration)
                node.invalidateSemantics()
                false
            }
            4 -> {
                val command = captured as EditCommand
                // Identity (===), not equality, decides the marker, so an equal but distinct
                // command gets no arrow; the three-space prefix keeps unmarked lines aligned with
                // the " > " ones.
                val editCommand = p1 as EditCommand
                // the command equal to the captured one is marked with an arrow
                val builder = StringBuilder(if (command === editCommand) " > " else "   ")
                // Only the lengths of committed and composing text go into the line, not the text
                // itself; other known commands use their own toString, and an unmatched subclass
                // falls back to its simple class name or a fixed placeholder for anonymous
                // classes.
                val description = when (editCommand) {
                    is CommitTextCommand ->
                        "CommitTextCommand(text.length=${editCommand.text.length}, newCursorPosition=${editCommand.newCursorPosition})"
                    is SetComposingTextCommand ->
                        "SetComposingTextCommand(text.length=${editCommand.text.length}, newCursorPosition=${editCommand.newCursorPosition})"
                    is SetComposingRegionCommand -> editCommand.toString()
                    is DeleteSurroundingTextCommand -> editCommand.toString()
                    is DeleteSurroundingTextInCodePointsCommand -> editCommand.toString()
                    is SetSelectionCommand -> editCommand.toString()
                    is FinishComposingTextCommand -> "FinishComposingTextCommand()"
                    is DeleteAllCommand -> "DeleteAllCommand()"
                    else -> "Unknown EditCommand: " + (editCommand::class.simpleName ?: "{anonymous EditCommand}")
                }
                // Example: if p1 is the captured FinishComposingTextCommand itself, the result is
                // " > FinishComposingTextCommand()".
                builder.append(description).toString()
            }
            5 -> {
                val manager = captured as RoomConnectionManager
                // Stores the supplied database on the manager and replaces any earlier one.
                manager.supportDatabase = p1 as SupportSQLiteDatabase
                Unit
            }
            6 -> {
                val jsonBuilder = p1 as JsonBuilder
                val endpoint = captured as Endpoint
                // These four switches shape the format: polymorphic values are written as arrays,
                // unknown keys are skipped on read, default values are written out, and map keys
                // may be structured objects.
                jsonBuilder.useArrayPolymorphism = true
                jsonBuilder.ignoreUnknownKeys = true
                jsonBuilder.encodeDefaults = true
                jsonBuilder.allowStructuredMapKeys = true

                // The built-in contextual serializers are registered first and the endpoint's own
                // module is included last; the module builder throws if that module registers a
                // second serializer for one of these classes.
                jsonBuilder.serializersModule = SerializersModule {
                    contextual(PassByReference::class, ArgsListSerializer(endpoint, 1))
                    contextual(Throwable::class, ThrowableSerializer)
                    contextual(Long::class, LongSerializer)
                    contextual(Flow::class, `TransactorKt$$ExternalSyntheticLambda0`(18))
                    contextual(StateFlow::class, `TransactorKt$$ExternalSyntheticLambda0`(19))
                    include(endpoint.userSerializersModule)
                }
                Unit
            }
            7 -> {
                val serializer = captured as ArgsListSerializer
                val builder = p1 as ClassSerialDescriptorBuilder
                // Elements get indexes in the order they are added, so cancelCallback is 0,
                // failure is 1 and success is 2; reordering these calls changes the indexes that
                // encoding and decoding rely on.
                builder.element("cancelCallback", cancelCallbackSerializer.descriptor)
                builder.element("failure", ThrowableSerializer.descriptor)
                // The success descriptor comes from the serializer's serializers property, which
                // must be a KSerializer at run time.
                builder.element("success", (serializer.serializers as KSerializer<*>).descriptor)
                Unit
            }
            8 -> {
                val callResult = captured as CallResult
                val authConfig = p1 as AuthConfig
                val providers = authConfig.providers
                // The interactor is read through a Lazy, so it is created on first access here if
                // it does not exist yet; the new provider is added after any already in the list.
                val refreshOidcTokensInteractor =
                    (callResult.serviceNames as Lazy<*>).value as SingleFlightRefreshOidcTokensInteractor
                val oidcTokenRepo = callResult.result as FakeDrag
                providers.add(LfvpApiAuthProvider(refreshOidcTokensInteractor, oidcTokenRepo))
                Unit
            }
            9 -> {
                val adapter = captured as DownloadsAdapter
                // p1 is an adapter position, and the item at that position must be a
                // CollectionTeaserViewState or the cast fails.
                val item = adapter.getItem(p1 as Int) as CollectionTeaserViewState
                val listener = adapter.listener as CollectionFragment?
                if (listener != null) {
                    val id = item.id
                    val viewModel: CollectionViewModel = listener.viewModel
                    viewModel.viewModelScope.launch(block = CollectionViewModelOnItemClicked(viewModel, id, null))
                }
                Unit
            }
            10 -> {
                val view = captured as View
                val route = p1 as String
                // Routes are matched by prefix, so arguments after a listed route still match. For
                // example, "player/42" hides the view while "home" leaves it visible. The list is
                // rebuilt on every call.
                val hidingRoutes = WorkManager.listOf(arrayOf("landing_page", "profile", "profile_form/{be.pellatix.lfvp.profile.presentation.ProfileFormFragment.EXTRA_ARGS}", "trending", "trending_filtered/{filteredTrendingParameters}", "player", "settings", "subscription", "upsell", "offline", "authentication", "limit-account-sharing", "error", "liveStorefront", "live_login_persuasion", "livePlayer", "push-permission"))
                view.visibility = if (hidingRoutes.any { route.startsWith(it as String) }) View.GONE else View.VISIBLE
                Unit
            }
            11 -> {
                val window = captured as Window
                val route = p1 as String
                // Uses the same prefix rule: "livePlayer/7" adds the keep-screen-on flag, and
                // every other route clears it, so leaving these routes turns the flag off again.
                val keepScreenOnRoutes = WorkManager.listOf(arrayOf("player", "livePlayer", "liveStorefront"))
                if (keepScreenOnRoutes.any { route.startsWith(it as String) }) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
                Unit
            }
            12 -> {
                val drag = captured as FakeDrag
                val config = p1 as HttpClientConfig<*>
                // Installs the plugin read from the captured object's field, which must be a
                // DynamicBaseUrl.Plugin. It uses the same configuration lambda, with selector 12,
                // as branch 15.
                config.install(drag.mScrollEventAdapter as DynamicBaseUrl.Plugin, `HttpClient$$ExternalSyntheticLambda1`(12))
                Unit
            }
            13 -> {
                val context = captured as Context
                val config = p1 as UserAgentConfig
                // The TV resource flag is checked before screen width. Otherwise a smallest width
                // of 600dp or more counts as a tablet: 599 gives PHONE and 600 gives TABLET_SW600.
                val formFactorType = if (context.resources.getBoolean(R.bool.is_tv)) {
                    FormFactorType.TV
                } else if (context.resources.configuration.smallestScreenWidthDp >= 600) {
                    FormFactorType.TABLET_SW600
                } else {
                    FormFactorType.PHONE
                }
                // Only the TV form factor changes the device label; phones and tablets report the
                // same one.
                val device = if (formFactorType === FormFactorType.TV) "Android TV" else "Android"
                // concatIntAndStrings assembles the agent from the SDK level and the fixed parts
                // given here.
                config.agent = PlayerErrorCodeMapperLambda0.concatIntAndStrings(Build.VERSION.SDK_INT, "VIDEOAPP/23.251121 (com.example.video; build:21016; ", device, " ", ")")
                Unit
            }
            14 -> {
                val preferences = captured as SharedPreferences
                val config = p1 as DynamicBaseUrl.Config
                // Each call builds a new ServerEnvRepo over the captured preferences and uses the
                // URL derived from it as the default.
                config.defaultUrl = UnsignedKt.lfvpApiUrl(ServerEnvRepo(preferences, 0))
                Unit
            }
            15 -> {
                // Installs the captured plugin into the client being configured, using the same
                // lambda selector as branch 12.
                val plugin = captured as DynamicBaseUrl.Plugin
                (p1 as HttpClientConfig<*>).install(plugin, `HttpClient$$ExternalSyntheticLambda1`(12))
                Unit
            }
            16 -> {
                val avatarViewState = captured as AvatarViewState
                val semanticsConfiguration = p1 as SemanticsConfiguration
                // Marks the avatar as a button and exposes its contentDescription as the node's
                // text, not as a content description.
                semanticsConfiguration.role = Role.Button
                semanticsConfiguration.text = AnnotatedString(avatarViewState.contentDescription)
                Unit
            }
            17 -> {
                val node = captured as FocusRestoreParentNode
                val focusBoundaryScope = p1 as CancelIndicatingFocusBoundaryScope
                // Any exception in the restore attempt, including one from requestFocus, drops
                // this node's cached key, so the next entry starts from default focus.
                try {
                    // null when no stored focus key was found
                    val restored: Unit? = recover<Unit, Unit?>({
                        val focusKeyHolder = node.focusKeyHolder
                        // If onEnter handles the entry, nothing else runs. The block still returns
                        // Unit, so the initial-focus fallback below is skipped.
                        if (node.onEnter(focusBoundaryScope, focusBoundaryScope.requestedFocusDirection)) {
                            Timber.tag("FocusRestore")
                            Timber.d("FocusRestoreParentNode(" + node.key + "): called onEnter, with direction " + focusBoundaryScope.requestedFocusDirection + ", was overridden, stopping focus search here")
                        } else {
                            Timber.tag("FocusRestore")
                            Timber.d("FocusRestoreParentNode(" + node.key + "): focus search , trying to restore focus in direction " + focusBoundaryScope.requestedFocusDirection)
                            // A missing cache entry raises, which makes the recover block yield
                            // null and sends control to onRequestInitialFocus.
                            val restoredFocusKey = focusKeyHolder.focusCache[node.key] ?: raise(Unit)
                            val restoredFocusNode = node.findFocusedChild(restoredFocusKey)
                            if (restoredFocusNode != null) {
                                Timber.tag("FocusRestore")
                                Timber.d("FocusRestoreParentNode(" + node.key + "): requesting focus on child (" + restoredFocusKey + ")")
                                restoredFocusNode.focusRequester.requestFocus()
                            } else {
                                Timber.tag("FocusRestore")
                                Timber.d("FocusRestoreParentNode(" + node.key + "): can't find focused child (" + restoredFocusKey + ")" + " anymore, falling back to Default focus")
                                // When the stored child is gone, its key is removed. The block
                                // still returns Unit, so onRequestInitialFocus is not called in
                                // this pass.
                                focusKeyHolder.remove(node.key)
                            }
                        }
                        Unit
                    }) { null }
                    if (restored == null) {
                        Timber.tag("FocusRestore")
                        Timber.d("FocusRestoreParentNode(" + node.key + "): no focused child found, calling onRequestInitialFocus")
                        val requester = node.onRequestInitialFocus()
                        // Focus is requested only when the node supplies a requester other than
                        // Default.
                        if (requester != FocusRequester.Default) {
                            Timber.tag("FocusRestore")
                            Timber.d("FocusRestoreParentNode(" + node.key + "): initial focus requester is not default, requesting focus")
                            requester.requestFocus()
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(Exception(e), "FocusRestoreParentNode(" + node.key + "): error while trying to restore focus, " + "falling back to Default focus")
                    node.focusKeyHolder.remove(node.key)
                }
                Unit
            }
            18 -> {
                val bitmap = captured as Bitmap?
                val drawScope = p1 as LayoutNodeDrawScope
                drawScope.drawContext.canvas
                if (bitmap != null) {
                    // MIRROR tiling in both directions fills an area larger than the bitmap by
                    // reflecting it.
                    val mode = Shader.TileMode.MIRROR
                    val shader = BitmapShader(bitmap, mode, mode)
                    drawScope.drawRect(ShaderBrush(shader))
                }
                // The fixed colour is drawn over the bitmap, or alone when there is no bitmap. The
                // content is drawn last, so it sits on top of both.
                drawScope.drawRect(Color(0x7A020012))
                drawScope.drawContent()
                Unit
            }
            19 -> {
                val util = captured as Util
                val semanticsConfiguration = p1 as SemanticsConfiguration
                // The text is read from getContentDescription each time the semantics are built.
                semanticsConfiguration.text = AnnotatedString(util.getContentDescription())
                Unit
            }
            20 -> {
                val annotatedStringValue = captured as AnnotatedString
                val semanticsConfiguration = p1 as SemanticsConfiguration
                semanticsConfiguration.text = annotatedStringValue
                Unit
            }
            21 -> {
                val fragment = captured as DetailFragment
                val errCallbackConfig = p1 as ErrCallbackConfig
                // Installs a new switch-profile callback that wraps the fragment with selector 1,
                // replacing any earlier callback.
                errCallbackConfig.onSwitchProfileCallback = DetailFragmentLambda1(fragment, 1)
                Unit
            }
            22 -> {
                val trailerLoadScheduler = captured as TrailerLoadScheduler
                val throwable = p1 as Throwable?
                trailerLoadScheduler.job = null
                val isPrematurelyCancelled = throwable is CancellationException
                if (isPrematurelyCancelled) {
                    MathUtils.trailerLog("Loading the trailer was prematurely cancelled")
                }
                trailerLoadScheduler.canBeScheduled = isPrematurelyCancelled
                Unit
            }
            23 -> {
                val duplicateContentBanner = captured as Detail.DuplicateContentBanner
                val semanticsConfiguration = p1 as SemanticsConfiguration
                // Example: title "A", subtitle "B" and action label "C" give "A, B, C".
                semanticsConfiguration.text = AnnotatedString(duplicateContentBanner.title + ", " + duplicateContentBanner.subTitle + ", " + duplicateContentBanner.callToAction.label)
                semanticsConfiguration.role = Role.Button
                Unit
            }
            24 -> {
                val episodeLabel = captured as DetailViewState.Content.Pane.Episodes.Episode.Label
                val semanticsConfiguration = p1 as SemanticsConfiguration
                val accessibilityLabel = episodeLabel.accessibilityLabel
                // A null label leaves any existing content description as it was.
                if (accessibilityLabel != null) {
                    semanticsConfiguration.contentDescription = accessibilityLabel
                }
                Unit
            }
            25 -> {
                val label = captured as Detail.Label
                val config = p1 as SemanticsConfiguration
                val accessibilityLabel = label.accessibilityLabel
                // Example: accessibilityLabel "Age" with label "12" gives "Age: 12"; without an
                // accessibility label the result is just "12".
                val label2 = if (accessibilityLabel != null) {
                    accessibilityLabel + ": " + label.label
                } else {
                    label.label
                }
                config.contentDescription = label2
                Unit
            }
            26 -> {
                val nextBestOffer = captured as DetailViewState.Content.Pane.NextBestOffer
                // p1 is an index into teasers, and the teaser's id is returned; an index outside 0
                // until size throws.
                nextBestOffer.teasers[p1 as Int].id
            }
            // Builds the same onDispose helper type as branch 2, here with selector 8 around the
            // captured trailer controller.
            27 -> `NavHostKt$NavHost$3$invoke$$inlined$onDispose$1`(8, captured as DetailTvTrailerController)
            28 -> {
                @Suppress("UNCHECKED_CAST")
                val spec = captured as SpringSpec<Float>
                // One spring spec drives both the fade in and the fade out.
                ContentTransform(fadeIn(animationSpec = spec), fadeOut(animationSpec = spec))
            }
            else -> {
                // Any classId not matched above ends up here, including values above 28 and
                // negative ones, so the captured value must be a DownloadViewState.
                val info = captured as DownloadViewState
                val progressButton = p1 as IconButtonContentBuilderImpl
                // Progress is divided by 100 to get a fraction, so 45 becomes 0.45. Removing adds
                // an indeterminate spinner, and the other states add no decoration.
                when (info) {
                    is DownloadViewState.Downloading ->
                        progressButton.items.add(ButtonDecorationItem.Progress.Circular(info.progress / 100.0f))
                    is DownloadViewState.Removing ->
                        progressButton.items.add(ButtonDecorationItem.Progress.CircularIndeterminate)
                    is DownloadViewState.Error,
                    is DownloadViewState.Finished,
                    is DownloadViewState.NotDownloaded,
                    DownloadViewState.Unknown -> Unit
                }
                Unit
            }
        }
    }

    /**
     * Chooses the invoke branch and is fixed at construction.
     */
    @JvmField
    val classId: Int

    // captured members
    @JvmField
    val captured: Any?

    constructor(command: EditCommand, lock: FileLock) {
        // The lock argument is not stored; this constructor always selects the edit command
        // branch.
        this.classId = 4
        captured = command
    }

    /**
     * classId and data must match one branch's expected casts, which are checked only when invoke
     * runs.
     */
    constructor(classId: Int, data: Any?) {
        this.classId = classId
        captured = data
    }

    /**
     * The middle argument is ignored, so this constructor behaves like the two-argument one.
     */
    constructor(classId: Int, unused: Any?, data: Any?) {
        this.classId = classId
        captured = data
    }
}
