/*
 * Gives one class several unrelated roles, selected by `classId` and fixed by whichever
 * constructor built the instance. The three `Any?` fields `uri`, `action` and `mimeType` hold that
 * role's collaborators, and each method casts them back to the types its own constructor stored.
 * Calling a method on an instance built for another role fails with a cast error or a null error.
 * The roles shown are a storefront repository, a work-tag store, an audio processor chain, a
 * canvas draw-scope delegate, a cached locale list, a constraint-layout measurer, error
 * navigation, transport-context and token builders, and a deep-link description used by
 * `toString`.
 */
package androidx.navigation

import android.content.Context
import android.net.Uri

import androidx.activity.ComponentActivity
import androidx.collection.LruCache
import androidx.collection.MutableScatterMap
import androidx.collection.internal.Lock
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.node.NodeChain
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure.Measure
import androidx.constraintlayout.widget.ConstraintLayout.Measurer
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.audio.AudioProcessor
import androidx.media3.common.audio.SonicAudioProcessor
import androidx.media3.exoplayer.audio.SilenceSkippingAudioProcessor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.WorkTag
import androidx.work.impl.model.`WorkTagDao_Impl$1`
import androidx.work.impl.model.`WorkTagDao_Impl$2`

import arrow.core.Either
import arrow.core.raise.Raise
import arrow.core.raise.either

import be.pellatix.lfvp.components.errorhandling.`DefaultUnauthorizedResponseListenerKt$unauthorizedResponseListener$1`
import be.pellatix.lfvp.components.navigation.RestartNavigator
import be.pellatix.lfvp.download.api.DownloadNavigatorBase
import be.pellatix.lfvp.errorhandling.domain.ErrorActionSideEffect
import be.pellatix.lfvp.errorhandling.domain.ErrorData
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.network.LfvpDns
import be.pellatix.lfvp.storefront.api.StorefrontConfigProvider
import be.pellatix.lfvp.storefront.domain.DomainMapper
import be.pellatix.lfvp.storefront.domain.MyListDetail
import be.pellatix.lfvp.storefront.domain.StorefrontError
import be.pellatix.lfvp.storefront.presentation.`StorefrontViewModel$onLiveTeaserClicked$1`
import be.pellatix.streamz.components.navigation.StreamzNavigator
import be.pellatix.streamz.features.storefront.StreamzConfigProvider

import coil3.request.AndroidRequestService

import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.AutoValue_TransportContext
import com.google.android.datatransport.runtime.dagger.internal.Factory
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AutoValue_SchedulerConfig
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.firebase.installations.remote.AutoValue_TokenResult
import com.google.firebase.installations.remote.TokenResult.ResponseCode
import com.snowplowanalytics.core.statemachine.StateManager

import garnolin.lfvp.analytics.AnalyticsEventTracker
import garnolin.lfvp.api.LfvpApiImpl
import garnolin.lfvp.api.LfvpError

import io.ktor.client.plugins.api.ClientPluginImpl
import io.ktor.events.EventDefinition
import io.ktor.events.Events

import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

import javax.inject.Provider

import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializedDescriptorResolver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import okhttp3.Dispatcher
import okhttp3.internal.cache.CacheStrategy

import timber.log.Timber

/**
 * `get()` serves `Factory<Any>`, and the two `navigate…` overrides serve `DownloadNavigatorBase`.
 */
class NavDeepLinkRequest : DownloadNavigatorBase, Factory<Any> {
    // Selects which of the roles below this instance plays.
    @JvmField
    val classId: Int
    /**
     * The first role-specific slot; its type depends on the constructor, for example an API
     * client, a database, a coroutine scope or a widget list.
     */
    @JvmField
    var uri: Any? = null
    /**
     * The third role-specific slot; for example a draw scope, a `Lock`, a mapper, a widget
     * container or a transport priority.
     */
    @JvmField
    var mimeType: Any? = null
    /**
     * The second role-specific slot; `setBackendName` and `getCurrent` also overwrite it after
     * construction.
     */
    @JvmField
    var action: Any? = null

    /**
     * Reads the storefront config from `action` as a `StreamzConfigProvider`. A `Left` error is
     * wrapped in `StorefrontError.RemoteConfig`, and `bind()` raises it, ending the enclosing
     * `either` block early.
     */
    suspend fun Raise<StorefrontError>.config(): StorefrontConfigProvider.Config {
        val config = (action as StreamzConfigProvider).getStorefrontConfig().mapLeft { error ->
            StorefrontError.RemoteConfig(error)
        }.bind()
        return config
    }

    /**
     * Sets up role 7, an audio processor chain kept in `uri`. With 2 caller processors the array
     * has length 4: slots 0 and 1 hold the caller's processors, slot 2 the silence skipper and
     * slot 3 the sonic processor.
     */
    constructor(processors: Array<AudioProcessor>) : super() {
        classId = 7
        val trackStepProcessor = SilenceSkippingAudioProcessor()
        val audioStretchProcessor = SonicAudioProcessor()
        // The caller's processors come first, followed by silence skipping and then sonic.
        val stepProcessors = arrayOfNulls<AudioProcessor>(processors.size + 2)
        uri = stepProcessors
        System.arraycopy(processors, 0, stepProcessors, 0, processors.size)
        // The silence and sonic processors are also kept in `action` and `mimeType`, so they can
        // be reached without indexing into the array.
        action = trackStepProcessor
        mimeType = audioStretchProcessor
        stepProcessors[processors.size] = trackStepProcessor
        stepProcessors[processors.size + 1] = audioStretchProcessor
    }

    /**
     * Stores the three values exactly as given. An instance with `classId` 0 is the only one whose
     * `toString` prints them.
     */
    constructor(uri: Any?, action: Any?, mimeType: Any?, classId: Int) : super() {
        this.classId = classId
        this.uri = uri
        this.action = action
        this.mimeType = mimeType
    }

    /**
     * Sets up role 1. The database in `uri` is used by `getTagsForWorkSpecId` and `insertTags`,
     * and the insertion adapter in `action` is used by `insertTags`.
     */
    constructor(database: WorkDatabase_Impl) : super() {
        classId = 1
        uri = database
        action = `WorkTagDao_Impl$1`(database, 0)
        mimeType = `WorkTagDao_Impl$2`(database)
    }

    /**
     * Sets up role 9. `updatePlayerPosition` launches its work in the scope stored in `uri`.
     */
    constructor(scope: CoroutineScope, briseRegistry: AnalyticsEventTracker, dispatcher: Dispatcher) : super() {
        classId = 9
        uri = scope
        action = briseRegistry
        mimeType = dispatcher
    }

    /**
     * Sets up role 10, the storefront repository. The API goes in `uri`, the config provider in
     * `action` (read by `config()`), and the mapper in `mimeType` (used by every fetch method).
     */
    constructor(lfvpApi: LfvpApiImpl, configProvider: StreamzConfigProvider, domainMapper: NodeChain) : super() {
        classId = 10
        uri = lfvpApi
        action = configProvider
        mimeType = domainMapper
    }

    constructor(resolver: DeserializedDescriptorResolver, events: Events) : super() {
        classId = 15
        uri = resolver
        action = events
        // Each instance gets its own concurrent map, so different instances never share entries.
        mimeType = ConcurrentHashMap<Any, Any>()
    }

    /**
     * Sets up role 3. Every canvas, density, layout-direction and size accessor forwards to
     * `drawParams` of the draw scope kept in `mimeType`.
     */
    constructor(drawScope: CanvasDrawScope) : super() {
        classId = 3
        mimeType = drawScope
        uri = LfvpDns(8, this)
    }

    /**
     * Sets up role 6. `updateHierarchy` refills the list in `uri`, one `Measure` in `action` is
     * reused by every `measure` call, and `solveLinearSystem` lays out the container in
     * `mimeType`.
     */
    constructor(container: ConstraintWidgetContainer) : super() {
        classId = 6
        uri = ArrayList<ConstraintWidget>()
        action = Measure()
        mimeType = container
    }

    /**
     * Sets only `classId`; `flag` is not read, and all three slots stay null.
     */
    constructor(classId: Int, flag: Boolean) : super() {
        this.classId = classId
    }

    /**
     * For 4, `uri` gets an LRU cache holding at most 8 entries. For 5, `mimeType` gets the `Lock`
     * that `getCurrent` synchronizes on, and `uri`/`action` start null, so the first `getCurrent`
     * call builds the list. Any other id gets a scatter map in `uri`.
     */
    constructor(classId: Int) : super() {
        this.classId = classId
        when (classId) {
            4 -> uri = LruCache<Any, Any>(8)
            5 -> mimeType = Lock(10)
            else -> uri = MutableScatterMap<Any, Any>()
        }
    }

    /**
     * `backendName` (in `action`) and `priority` (in `mimeType`) are required, while the extras in
     * `uri` may be null. If both are null, the exception reads "Missing required properties:
     * backendName priority".
     */
    fun build(): AutoValue_TransportContext {
        var missingFields = ""
        if (action == null) {
            missingFields += " backendName"
        }
        if (mimeType == null) {
            missingFields += " priority"
        }
        if (missingFields.isEmpty()) {
            return AutoValue_TransportContext(
                action as String,
                uri as ByteArray?,
                mimeType as Priority
            )
        }
        throw IllegalStateException("Missing required properties:$missingFields")
    }

    /**
     * An API failure becomes `StorefrontError.Lfvp`. The mapper's result is bound as is, so its
     * error type must already be a `StorefrontError`. Either way, the first `Left` ends the block.
     */
    suspend fun fetchMyList(): Either<StorefrontError, MyListDetail> = either {
        val api = uri as LfvpApiImpl
        val result = api.getMyList()
        TextViewCompat.logError(result)
        val rawData = result.mapLeft { lfvpError -> StorefrontError.Lfvp(lfvpError) }.bind()
        val mapped = (mimeType as NodeChain).map(rawData)
        val domainResult = mapped.bind()
        domainResult
    }

    /**
     * The config is loaded first; if it fails, the API is never called. The config supplies the
     * items per swimlane and the image orientation for the request, and the show-all threshold for
     * the mapper. The mapper returns the result directly rather than an `Either`.
     */
    suspend fun fetchStorefront(pageId: String, useEstimatedPosition: Boolean): Either<StorefrontError, DomainMapper.StorefrontResult> = either {
        val config = config()
        val api = uri as LfvpApiImpl
        val result = api.getStorefrontData(
            pageId,
            config.itemsPerSwimlane,
            config.imageOrientation,
            useEstimatedPosition
        )
        TextViewCompat.logError(result)
        val rawData = result.mapLeft { lfvpError -> StorefrontError.Lfvp(lfvpError) }.bind()
        val domainResult = (mimeType as NodeChain).map(rawData, config.showAllThreshold)
        domainResult
    }

    /**
     * Differs from `fetchMyList` in that the mapper's `Left` is a message, which is wrapped in
     * `StorefrontError.Parsing`.
     */
    suspend fun fetchSwimlaneDetail(prettyId: String, pageId: String): Either<StorefrontError, DomainMapper.SwimlaneDetailResult> = either {
        val api = uri as LfvpApiImpl
        val result = api.getStorefrontSwimlaneDetails(prettyId, pageId)
        TextViewCompat.logError(result)
        val rawData = result.mapLeft { lfvpError -> StorefrontError.Lfvp(lfvpError) }.bind()
        val mapped = (mimeType as NodeChain).map(rawData)
        val domainResult = mapped.mapLeft { message -> StorefrontError.Parsing(message) }.bind()
        domainResult
    }

    /**
     * Resolves all three providers on every call and builds a new plugin each time, so no instance
     * is shared between callers.
     */
    override fun get(): Any {
        val context = (uri as Provider<*>).get() as Context
        val eventStore = (action as Provider<*>).get() as SQLiteEventStore
        val schedulerConfig = (mimeType as Provider<*>).get() as AutoValue_SchedulerConfig
        return ClientPluginImpl(context, eventStore, schedulerConfig, 13)
    }

    fun getCanvas(): Canvas {
        return (mimeType as CanvasDrawScope).drawParams.canvas
    }

    /**
     * Converts the platform's default locale list into the Compose type and caches it. `uri` keeps
     * the platform list last seen and `action` keeps the converted one. The conversion is redone
     * only when nothing is cached yet or the platform returns a different object, compared by
     * reference, not by content. A second call that gets the same default instance returns the
     * cached list.
     */
    fun getCurrent(): LocaleList {
        val list = android.os.LocaleList.getDefault()
        // Holding the lock keeps concurrent callers from interleaving the paired updates of `uri`
        // and `action`.
        synchronized((mimeType as Lock)) {
            val localeList = uri as android.os.LocaleList?
            val actionLocaleList = action as LocaleList?
            if (actionLocaleList == null || list !== localeList) {
                val size = list.size()
                val locales = ArrayList<Locale>(size)
                for (i in 0 until size) {
                    locales.add(Locale(list.get(i)))
                }
                val newLocaleList = LocaleList(locales)
                // Both fields are written before returning, so the next call compares against this
                // platform list.
                uri = list
                action = newLocaleList
                return newLocaleList
            }
            return actionLocaleList
        }
    }

    fun getDensity(): Density {
        return (mimeType as CanvasDrawScope).drawParams.density
    }

    fun getLayoutDirection(): LayoutDirection {
        return (mimeType as CanvasDrawScope).drawParams.layoutDirection
    }

    /**
     * Returns the size exactly as the packed `Long` stored in `drawParams`.
     */
    fun getSize_NH_jbRc(): Long {
        return (mimeType as CanvasDrawScope).drawParams.size
    }

    /**
     * Runs the distinct-tag query for one work spec and reads column 0 of each row. The result is
     * empty when the id has no tags and never contains duplicates.
     */
    fun getTagsForWorkSpecId(id: String): ArrayList<String> {
        val acquire = RoomSQLiteQuery.acquire(1, SQL)
        acquire.bindString(1, id)
        val database: RoomDatabase = uri as WorkDatabase_Impl
        // The database is checked for a suspending transaction before the blocking query runs.
        database.assertNotSuspendingTransaction()
        val cursor = LazyKt__LazyJVMKt.query(database, acquire)
        try {
            val count = cursor.getCount()
            val tags = ArrayList<String>(count)
            while (cursor.moveToNext()) {
                tags.add(cursor.getString(0))
            }
            return tags
        } finally {
            cursor.close()
            acquire.release()
        }
    }

    /**
     * Handles each entry in list order. Error views and profile switches navigate through the
     * `StreamzNavigator` reached from `uri`, and `Unauthorized` runs the logout actions held in
     * `mimeType`. The `when` has no `else`, so any other entry does nothing.
     */
    fun handleErrorData(
        activity: ComponentActivity,
        navController: NavController,
        errorData: List<ErrorData>
    ) {
        val requestService = (uri as CacheStrategy).networkRequest as AndroidRequestService
        errorData.forEach { error ->
            when (error) {
                is ErrorViewData -> (requestService.hardwareBitmapService as StreamzNavigator).navigateToError(
                    navController,
                    error
                )

                ErrorActionSideEffect.Unauthorized -> {
                    (mimeType as `DefaultUnauthorizedResponseListenerKt$unauthorizedResponseListener$1`).`$tmp0`
                        .performLogoutActions()
                }

                ErrorActionSideEffect.SwitchProfile -> {
                    (requestService.hardwareBitmapService as StreamzNavigator).navigateToProfileSwitcher(navController, null)
                }
            }
        }
    }

    /**
     * The mapper in `action` turns the error into a list of handling steps. An empty list means
     * nothing knows this error, so it is only logged; otherwise the list goes to
     * `handleErrorData`.
     */
    suspend fun handleLfvpError(
        activity: ComponentActivity,
        navController: NavController,
        lfvpError: LfvpError,
        tag: String?
    ) {
        val errorData = (action as StateManager).map(activity, lfvpError, tag)
        if (errorData.isEmpty()) {
            val message = "Did not handle: $lfvpError"
            // Prefix the message with the caller's source position when it is known.
            val element = Throwable().stackTrace.getOrNull(2)
            val logMessage = if (element != null) {
                "${element.fileName}:${element.lineNumber} - $message"
            } else {
                "${System.currentTimeMillis()} - $message"
            }
            Timber.e(Exception(logMessage))
        } else {
            handleErrorData(activity, navController, errorData)
        }
    }

    /**
     * Each tag is inserted in its own transaction, and an empty set does nothing.
     * `setTransactionSuccessful` is reached only when the insert does not throw, and the `finally`
     * ends the transaction in both cases.
     */
    fun insertTags(id: String, tags: Set<String>) {
        tags.forEach { tag ->
            val workTag = WorkTag(tag, id)
            val database: RoomDatabase = uri as WorkDatabase_Impl
            database.assertNotSuspendingTransaction()
            database.beginTransaction()
            try {
                (action as `WorkTagDao_Impl$1`).insert(workTag)
                database.setTransactionSuccessful()
            } finally {
                database.internalEndTransaction()
            }
        }
    }

    /**
     * Loads the shared `Measure` with the widget's behaviours and current size, lets the measurer
     * fill in results, and copies the measured size and baseline back onto the widget. Returns
     * whether the measurer asked for a solver pass.
     */
    fun measure(measureStrategy: Int, widget: ConstraintWidget, measurer: Measurer): Boolean {
        val measure = action as Measure
        val dimensionBehaviours: Array<ConstraintWidget.DimensionBehaviour> = widget.mListDimensionBehaviors
        val dimensionBehaviour = dimensionBehaviours[0]
        val dimensionBehaviour2 = dimensionBehaviours[1]

        val mResolvedMatchConstraintDefault: IntArray = widget.mResolvedMatchConstraintDefault
        val width = widget.getWidth()
        val height = widget.getHeight()
        measure.horizontalBehavior = dimensionBehaviour
        measure.verticalBehavior = dimensionBehaviour2
        measure.horizontalDimension = width
        measure.verticalDimension = height
        // Cleared before measuring, so a `true` left from the previous widget in the reused
        // `Measure` is not returned.
        measure.measuredNeedsSolverPass = false
        measure.measureStrategy = measureStrategy
        val horizontalMatch = measure.horizontalBehavior === ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
        val verticalMatch = measure.verticalBehavior === ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
        val horizontalRatio = horizontalMatch && widget.mDimensionRatio > 0.0f
        val verticalRatio = verticalMatch && widget.mDimensionRatio > 0.0f
        // A match-constraint dimension with a positive ratio and a resolved default of 4 is passed
        // to the measurer as `FIXED`. The widget's own behaviours are not changed.
        if (horizontalRatio && mResolvedMatchConstraintDefault[0] == 4) {
            measure.horizontalBehavior = ConstraintWidget.DimensionBehaviour.FIXED
        }
        if (verticalRatio && mResolvedMatchConstraintDefault[1] == 4) {
            measure.verticalBehavior = ConstraintWidget.DimensionBehaviour.FIXED
        }
        measurer.measure(widget, measure)
        widget.setWidth(measure.measuredWidth)
        widget.setHeight(measure.measuredHeight)
        widget.mHasBaseline = measure.measuredHasBaseline
        widget.setBaselineDistance(measure.measuredBaseline)
        // Reset afterwards, so the next use of the shared `Measure` does not inherit this
        // strategy.
        measure.measureStrategy = 0
        return measure.measuredNeedsSolverPass
    }

    override fun navigateAfterInternetConnectionRestored(activity: FragmentActivity) {
        (uri as RestartNavigator).restartToHome(activity)
    }

    /**
     * Delegates to another instance held in `action`, reporting `NoNetwork` with a fixed tag. If
     * no handling steps come back, that tag and error appear in the logged message.
     */
    override suspend fun navigateToError(activity: FragmentActivity, navController: NavController) {
        (action as NavDeepLinkRequest).handleLfvpError(
            activity, navController,
            LfvpError.NoNetwork, "be.pellatix.lfvp.download.presentation.OfflineDownloadsBaseFragment_UNIQUE_ERROR_TAG"
        )
    }

    /**
     * A null is rejected here, so `build` reports `backendName` missing only when it was never
     * set.
     */
    fun setBackendName(backendName: String?) {
        action = backendName
            ?: throw NullPointerException("Null backendName")
    }

    fun setCanvas(canvas: Canvas) {
        (mimeType as CanvasDrawScope).drawParams.canvas = canvas
    }

    fun setDensity(value: Density) {
        (mimeType as CanvasDrawScope).drawParams.density = value
    }

    fun setLayoutDirection(value: LayoutDirection) {
        (mimeType as CanvasDrawScope).drawParams.layoutDirection = value
    }

    fun setSize_uvyYCjk(value: Long) {
        (mimeType as CanvasDrawScope).drawParams.size = value
    }

    /**
     * Turns off the container's minimums while applying the new size, then restores them with
     * negatives clamped to 0; for example, a minimum width of -5 comes back as 0. The layout pass
     * runs on the container stored in `mimeType`, which may be a different object from the
     * argument.
     */
    fun solveLinearSystem(constraintWidgetContainer: ConstraintWidgetContainer, pass: Int, width: Int, height: Int) {
        var mMinWidth: Int = constraintWidgetContainer.mMinWidth
        val mMinHeight: Int = constraintWidgetContainer.mMinHeight
        constraintWidgetContainer.mMinWidth = 0
        constraintWidgetContainer.mMinHeight = 0
        constraintWidgetContainer.setWidth(width)
        constraintWidgetContainer.setHeight(height)
        if (mMinWidth < 0) {
            mMinWidth = 0
        }
        constraintWidgetContainer.mMinWidth = mMinWidth
        constraintWidgetContainer.mMinHeight = if (mMinHeight < 0) 0 else mMinHeight
        val constraintWidgetContainer2: ConstraintWidgetContainer = mimeType as ConstraintWidgetContainer
        constraintWidgetContainer2.mPass = pass
        constraintWidgetContainer2.layout()
    }

    /**
     * Only `classId` 0 gets the custom text, which skips null fields. With only `uri` set, it
     * yields "NavDeepLinkRequest{ uri=<uri> }". `action` and `mimeType` must be strings when
     * present.
     */
    override fun toString(): String {
        when(classId) {
            0 -> {
                val builder = StringBuilder()
                builder.append("NavDeepLinkRequest{")
                val uri: Uri? = this.uri as Uri?
                if (uri != null) {
                    builder.append(" uri=")
                    builder.append(uri.toString())
                }
                val str: String? = action as String?
                if (str != null) {
                    builder.append(" action=")
                    builder.append(str)
                }
                val str2: String? = mimeType as String?
                if (str2 != null) {
                    builder.append(" mimetype=")
                    builder.append(str2)
                }
                builder.append(" }")
                return builder.toString()
            }

            else -> {
                return super.toString()
            }
        }
    }

    /**
     * Rebuilds `uri` to hold only the children that are match-constraint in width or height. It is
     * cleared first, so widgets from an earlier hierarchy do not remain.
     */
    fun updateHierarchy(constraintWidgetContainer: ConstraintWidgetContainer) {
        val arrayList = uri as ArrayList<ConstraintWidget>
        arrayList.clear()
        val size = constraintWidgetContainer.mChildren.size
        for (i in 0 until size) {
            val dimensionBehaviours: Array<ConstraintWidget.DimensionBehaviour> =
                (constraintWidgetContainer.mChildren.get(
                i
            ) as ConstraintWidget).mListDimensionBehaviors
            if (dimensionBehaviours[0] === ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT || dimensionBehaviours[1] === ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                arrayList.add(
                    constraintWidgetContainer.mChildren.get(
                    i
                ) as ConstraintWidget)
            }
        }
        constraintWidgetContainer.mDependencyGraph.isRegularFile = true
    }

    /**
     * Starts the block in the scope from `uri` and returns without waiting for it. The block
     * receives this instance together with the arguments.
     */
    fun updatePlayerPosition(position: Int, source: String, cid: String?, duration: Int) {
        (uri as CoroutineScope).launch(
            block = `StorefrontViewModel$onLiveTeaserClicked$1`(this, source, position, duration, cid, null, 1)
                as suspend CoroutineScope.() -> Unit
        )
    }

    /**
     * Passes `action` as the token, `uri` as a `Long` and `mimeType` as the response code, each of
     * which may be null.
     */
    fun build_2(): AutoValue_TokenResult {
        val missingFields = ""
        if (missingFields.isEmpty()) {
            return AutoValue_TokenResult(action as String?, uri as Long?, mimeType as ResponseCode?)
        }
        throw IllegalStateException("Missing required properties:$missingFields")
    }

    companion object {
        /**
         * Has one placeholder, which `getTagsForWorkSpecId` binds to the work spec id.
         */
        private const val SQL: String = "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?"
    }
}
