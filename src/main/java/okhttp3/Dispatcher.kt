/*
 * Holds four untyped fields whose meaning depends on which constructor built the instance, and
 * each method casts them back to the types its matching constructor stored. One set of roles
 * queues and runs asynchronous HTTP calls: promoteAndExecute moves calls from a ready deque to a
 * running deque, at most 64 running in total and 5 per host, then hands them to the lazily created
 * pool from executorService(). Other roles build an emoji code-point trie, an image loader,
 * DataStore initialisation, work-timeout tracking, class lookup tables and cached permission
 * checks. A method called on an instance built by a different constructor fails at its first cast
 * with ClassCastException, or NullPointerException on a null field.
 */
package okhttp3

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import android.view.View
import android.view.autofill.AutofillManager
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillTree
import androidx.compose.ui.platform.AndroidComposeView
import androidx.datastore.core.Data
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.InitializerApi
import androidx.datastore.preferences.protobuf.Utf8
import androidx.emoji2.text.MetadataRepo
import androidx.emoji2.text.TypefaceEmojiRasterizer
import androidx.emoji2.text.flatbuffer.MetadataList
import androidx.emoji2.text.flatbuffer.Table
import androidx.sqlite.toDomain
import androidx.work.WorkInfo
import androidx.work.impl.DefaultRunnableScheduler
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import arrow.core.Either
import arrow.core.raise.either
import arrow.optics.PIso
import be.garnolin.streamz.R
import be.pellatix.lfvp.analytics.DefaultAnalyticsDateFormatter
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.SharedPrefManager
import be.pellatix.lfvp.features.detail.DefaultDetailCallbacks
import be.pellatix.lfvp.features.detail.DownloadDependencyProvider
import be.pellatix.lfvp.navigation.`DisabledStorefrontProviderKt$disableStorefrontProvider$1`
import be.pellatix.lfvp.network.LfvpDns
import be.pellatix.lfvp.settings.domain.CompatibilityMode
import be.pellatix.lfvp.userdata.repository.PlayerPositionDataSource
import coil3.ComponentRegistry
import coil3.EventListener
import coil3.Extras
import coil3.RealImageLoader
import coil3.disk.DiskCache
import coil3.memory.MemoryCache
import coil3.request.ImageRequest
import com.google.android.gms.cast.zzu
import com.google.firebase.FirebaseApp
import com.google.firebase.sessions.FirebaseSessions
import com.google.firebase.sessions.SessionLifecycleServiceBinderImpl
import com.google.firebase.sessions.dagger.internal.Factory
import com.google.firebase.sessions.dagger.internal.InstanceFactory
import com.google.firebase.sessions.settings.SessionsSettings
import garnolin.lfvp.api.LfvpApiImpl
import java.io.InterruptedIOException
import java.util.ArrayDeque
import java.util.Objects
import java.util.TimeZone
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.full.toImmutableMap
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.impl.EmptyPackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleAwareClassDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsBinaryVersion
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolverImpl
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import kotlin.reflect.jvm.internal.impl.storage.MemoizedFunctionToNotNull
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import net.pellatix.popcorn.player.featureflags.PopcornFeatureFlags
import okhttp3.internal.assertLockNotHeld
import okhttp3.internal.connection.RealCall
import okhttp3.internal.okHttpName
import okhttp3.internal.threadFactory
import be.pellatix.lfvp.features.videoplayer.CompatibilityMode as PlayerCompatibilityMode

/**
 * The generic casts below cannot check element types at run time, so a deque or map built by
 * another constructor only fails when its contents are used.
 */
@Suppress("UNCHECKED_CAST")
class Dispatcher : Autofill, Factory<Any>, ClassDataFinder {

    /**
     * Assigned exactly once by every constructor. It is the ready-call deque in the dispatcher
     * role, the code-point char array in the emoji role, the completion signal in the DataStore
     * role, and plain stored values elsewhere.
     */
    @JvmField
    val readyAsyncCalls: Any?

    @JvmField
    var runningAsyncCalls: Any? = null

    /**
     * A var because hasAccessNetworkStatePermission writes its cached Boolean here after the first
     * check.
     */
    @JvmField
    var runningSyncCalls: Any? = null

    /**
     * A var because executorService() creates and stores a pool here on first use when no
     * constructor set it.
     */
    @JvmField
    var executorServiceOrNull: Any? = null

    constructor(
        executorServiceOrNull: Typeface,
        readyAsyncCalls: MetadataList
    ) {
        this.runningSyncCalls = executorServiceOrNull
        this.executorServiceOrNull = readyAsyncCalls
        this.runningAsyncCalls = MetadataRepo.Node(1024)
        // Length of the metadata list vector.
        val vectorOffset: Int = readyAsyncCalls.__offset(6)
        // A field offset of 0 means the table has no such field, so the size falls back to 0.
        // Otherwise the int at position is a relative offset to the vector, and the first int of
        // the vector is its length.
        val metadataListSize: Int = if (vectorOffset != 0) {
            val position = vectorOffset + readyAsyncCalls.bb_pos
            readyAsyncCalls.bb.getInt(readyAsyncCalls.bb.getInt(position) + position)
        } else {
            0
        }
        // Two chars per entry because Character.toChars writes a surrogate pair for a
        // supplementary code point. Ten entries give a 20-char array, with entry i starting at
        // index i * 2.
        this.readyAsyncCalls = CharArray(metadataListSize * 2)
        val vectorOffset2: Int = readyAsyncCalls.__offset(6)
        val metadataListSize2: Int = if (vectorOffset2 != 0) {
            val position = vectorOffset2 + readyAsyncCalls.bb_pos
            readyAsyncCalls.bb.getInt(readyAsyncCalls.bb.getInt(position) + position)
        } else {
            0
        }
        // Walks every entry in vector order. Each entry's rasterizer is built from this instance
        // and the index.
        for (i in 0..<metadataListSize2) {
            val emojiRasterizer = TypefaceEmojiRasterizer(this, i)
            val idItem: Table = emojiRasterizer.getMetadataItem()
            // Offset 4 reads one int from the item. An absent field gives 0, which is still
            // written into the array.
            val idOffset = idItem.__offset(4)
            // A code point in the basic plane fills only slot i * 2, leaving slot i * 2 + 1 as the
            // char array's initial zero.
            Character.toChars(
                if (idOffset != 0) idItem.bb.getInt(idOffset + idItem.bb_pos) else 0,
                (this.readyAsyncCalls) as CharArray, i * 2
            )
            val lengthItem: Table = emojiRasterizer.getMetadataItem()
            val lengthOffset = lengthItem.__offset(16)
            val codepointsLength: Int = if (lengthOffset != 0) {
                val position = lengthOffset + lengthItem.bb_pos
                lengthItem.bb.getInt(lengthItem.bb.getInt(position) + position)
            } else {
                0
            }
            // Throws IllegalArgumentException when the vector at offset 16 is missing or empty.
            // Without it, 0 would reach put below as an end index of -1.
            require(codepointsLength > 0) { "invalid metadata codepoint length" }
            val rootNode = runningAsyncCalls as MetadataRepo.Node
            val endItem: Table = emojiRasterizer.getMetadataItem()
            val endOffset = endItem.__offset(16)
            val codepointsLength2: Int = if (endOffset != 0) {
                val position = endOffset + endItem.bb_pos
                endItem.bb.getInt(endItem.bb.getInt(position) + position)
            } else {
                0
            }
            // The end index is inclusive. A three-element vector inserts the rasterizer for
            // positions 0 through 2 under the shared root node.
            rootNode.put(emojiRasterizer, 0, codepointsLength2 - 1)
        }
    }

    constructor(context: Resources) {
        // provideGenericError reads its string from this Resources each time it is called, rather
        // than caching it like the three strings below.
        this.executorServiceOrNull = context
        val emptyTitle = context.getString(R.string.downloads_empty_title)
        this.readyAsyncCalls = emptyTitle
        val emptyMessage = context.getString(R.string.downloads_list_empty_message_offline)
        this.runningAsyncCalls = emptyMessage
        val emptyTitle2 = context.getString(R.string.empty_list)
        this.runningSyncCalls = emptyTitle2
        val groupConfirm = context.getString(R.string.downloads_delete_group_confirm)
        val confirmMessage = context.getString(R.string.downloads_upsell_delete_confirmation)
    }

    constructor(context: Context) {
        // The application context is kept, so the built loader does not hold on to a shorter-lived
        // context passed in.
        this.executorServiceOrNull = context.applicationContext
        this.readyAsyncCalls = ImageRequest.Defaults.DEFAULT
        // Left null so that build() substitutes an empty ComponentRegistry.
        this.runningAsyncCalls = null
        // build() turns this builder's data into the Extras of the request defaults.
        this.runningSyncCalls = Extras.Builder()
    }

    constructor(
        api: LfvpApiImpl,
        detailCallbacks: DefaultDetailCallbacks,
        downloadDependencyProvider: DownloadDependencyProvider,
        castHelper: zzu
    ) {
        this.executorServiceOrNull = api
        this.readyAsyncCalls = detailCallbacks
        this.runningAsyncCalls = downloadDependencyProvider
        this.runningSyncCalls = castHelper
    }

    constructor(context: Context, sharedPrefManager: SharedPrefManager) {
        this.executorServiceOrNull = context
        this.readyAsyncCalls = sharedPrefManager
        // Neither lazy runs until first read. getUserInfo() is then called once and its result is
        // kept.
        this.runningAsyncCalls = lazy { (readyAsyncCalls as SharedPrefManager).getUserInfo() }
        this.runningSyncCalls = lazy { TimeZone.getDefault() }
    }

    constructor(
        context: Context,
        dns: LfvpDns,
        iso: PIso<*, *, *, *>,
        sharedPrefManager: SharedPrefManager
    ) {
        this.executorServiceOrNull = context
        this.readyAsyncCalls = iso
        // getAccountId and getEmail read this SharedPrefManager, so they work only on instances
        // from this constructor.
        this.runningAsyncCalls = sharedPrefManager
        // A private preferences file. getDownloadsOnWifiOnly and getTrailerSoundEnabled read it,
        // the latter together with the context stored above.
        this.runningSyncCalls = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
    }

    constructor(variant: Int) {
        // Variant 1 is what getInstance() builds. It leaves runningSyncCalls and runningAsyncCalls
        // null so the two permission checks can cache their Booleans there.
        when (variant) {
            1 -> {
                this.executorServiceOrNull = null
                this.runningAsyncCalls = null
                this.runningSyncCalls = null
                this.readyAsyncCalls = ArrayDeque<Any?>()
            }

            else -> {
                // Any other value builds the call dispatcher. executorServiceOrNull keeps its null
                // initializer until executorService() creates the pool.
                this.readyAsyncCalls = ArrayDeque<RealCall.AsyncCall>()
                this.runningAsyncCalls = ArrayDeque<RealCall.AsyncCall>()
                this.runningSyncCalls = ArrayDeque<RealCall>()
            }
        }
    }

    constructor(
        executorServiceOrNull: Any?,
        readyAsyncCalls: Any?,
        runningAsyncCalls: Any?,
        runningSyncCalls: Any?
    ) {
        // Stores four values as given. get() expects four providers here, and updatePlayerPosition
        // expects its two data sources and a formatter.
        this.executorServiceOrNull = executorServiceOrNull
        this.readyAsyncCalls = readyAsyncCalls
        this.runningAsyncCalls = runningAsyncCalls
        this.runningSyncCalls = runningSyncCalls
    }

    constructor(
        packageFragment: ProtoBuf.PackageFragment,
        nameResolver: NameResolverImpl,
        metadataVersion: BuiltInsBinaryVersion,
        classSource: (ClassId) -> SourceElement
    ) {
        // Must be assigned before the map below, whose key computation reads this field back as
        // the name resolver.
        this.executorServiceOrNull = nameResolver
        this.readyAsyncCalls = metadataVersion
        this.runningAsyncCalls = classSource
        // Keys each class proto by an id computed from its fqName. If two protos give the same
        // key, associate keeps the later one.
        this.runningSyncCalls = packageFragment.class_List.associate {
            Utf8.SafeProcessor.getClassId(this.executorServiceOrNull as NameResolverImpl, it.fqName) to it
        }
    }

    constructor(runnableScheduler: DefaultRunnableScheduler, launcher: WorkLauncher) {
        this.executorServiceOrNull = runnableScheduler
        this.readyAsyncCalls = launcher
        // A plain object used only as the lock that track and cancel share around the token map.
        this.runningAsyncCalls = Any()
        this.runningSyncCalls = LinkedHashMap<StartStopToken, Runnable>()
    }

    constructor(storageManager: LockBasedStorageManager, module: ModuleDescriptor) {
        this.executorServiceOrNull = storageManager
        this.readyAsyncCalls = module
        // Memoized per package name, so repeated lookups of one FqName return the same empty
        // fragment descriptor.
        this.runningAsyncCalls =
            storageManager.createMemoizedFunction<FqName, PackageFragmentDescriptor> { fqName ->
                EmptyPackageFragmentDescriptor(readyAsyncCalls as ModuleDescriptor, fqName)
            }
        // The lambda reads runningAsyncCalls when it runs, not when it is created, and by then the
        // package memo above is always set. A request with typeParametersCount [2, 1] builds a
        // mock class with 2 parameters, and an empty list gives 0.
        this.runningSyncCalls =
            storageManager.createMemoizedFunction<NotFoundClasses.ClassRequest, ModuleAwareClassDescriptor> { request ->
                val packageFragments =
                    runningAsyncCalls as MemoizedFunctionToNotNull<FqName, PackageFragmentDescriptor>
                NotFoundClasses.MockClassDescriptor(
                    executorServiceOrNull as LockBasedStorageManager,
                    packageFragments.invoke(request.classId.packageFqName),
                    request.classId.shortClassName,
                    request.classId.isNestedClass,
                    request.typeParametersCount.firstOrNull() ?: 0
                )
            }
    }

    constructor(view: AndroidComposeView, autofillTree: AutofillTree) {
        this.executorServiceOrNull = view
        this.readyAsyncCalls = autofillTree
        // Throws IllegalStateException when the platform returns no AutofillManager.
        val autofillManager = view.context.getSystemService(AutofillManager::class.java)
            ?: throw IllegalStateException("Autofill service could not be located.")
        this.runningAsyncCalls = autofillManager
        view.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
        // checkNotNull throws IllegalStateException if the view still has no autofill id.
        this.runningSyncCalls = checkNotNull(view.autofillId)
    }

    /**
     * runIfNeeded locks the Mutex, the CompletableDeferred records that doRun finished, and toList
     * copies the task list.
     */
    constructor(dataStore: DataStoreImpl<*>, initTasks: List<*>) {
        this.runningSyncCalls = dataStore
        this.executorServiceOrNull = Mutex()
        this.readyAsyncCalls = CompletableDeferred<Unit>()
        this.runningAsyncCalls = initTasks.toList()
    }

    companion object {

        @JvmField
        var instance: Dispatcher? = null

        /**
         * Synchronized, so concurrent first calls still create only one instance. Every later call
         * returns the same variant-1 object.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): Dispatcher {
            if (instance == null) {
                instance = Dispatcher(1)
            }
            return instance!!
        }
    }

    fun promoteAndExecute(
        enqueuedCall: RealCall.AsyncCall? = null,
        finishedCall: RealCall? = null,
        finishedAsyncCall: RealCall.AsyncCall? = null
    ) {
        // Read once, so the queue changes and the execution loop below agree on one shutdown
        // state.
        val isShutdown = executorService().isShutdown
        // All deque changes happen under this instance's lock. The Effects object carries the
        // chosen calls out, so they run after the lock is released.
        val effects = synchronized(this) {
            if (finishedCall != null) {
                // check throws IllegalStateException when the finished call is not in the running
                // sync deque, for example when the same call is reported finished twice.
                check((runningSyncCalls as ArrayDeque<RealCall>).remove(finishedCall)) { "Call wasn't in-flight!" }
            }
            if (finishedAsyncCall != null) {
                // The per-host counter is released before removal, so the promotion pass below
                // already sees the freed slot.
                finishedAsyncCall.callsPerHost.decrementAndGet()
                check((runningAsyncCalls as ArrayDeque<RealCall.AsyncCall>).remove(finishedAsyncCall)) {
                    "Call wasn't in-flight!"
                }
            }
            if (enqueuedCall != null) {
                (readyAsyncCalls as ArrayDeque<RealCall.AsyncCall>).add(enqueuedCall)
                val call = enqueuedCall.call
                // Calls to the same host share one per-host counter.
                if (!call.forWebSocket) {
                    // Finds any running or ready call to the same host. Sharing its counter makes
                    // the 5-per-host limit count both calls; web socket calls keep their own
                    // counter.
                    val existingCall = findExistingCallWithHost(call.originalRequest.url.host)
                    if (existingCall != null) {
                        enqueuedCall.callsPerHost = existingCall.callsPerHost
                    }
                }
            }
            if ((finishedCall != null || finishedAsyncCall != null) &&
                (isShutdown || (runningAsyncCalls as ArrayDeque<*>).isEmpty())
            ) {
                (runningSyncCalls as ArrayDeque<*>).isEmpty()
            }
            if (!isShutdown) {
                val callsToExecute: MutableList<RealCall.AsyncCall> = ArrayList()
                // Ready calls are visited oldest first.
                val iterator = (readyAsyncCalls as ArrayDeque<RealCall.AsyncCall>).iterator()
                while (iterator.hasNext()) {
                    val asyncCall = iterator.next()
                    // At most 64 running calls in total and 5 per host.
                    if ((runningAsyncCalls as ArrayDeque<*>).size >= 64) {
                        // Stops the whole pass; the remaining ready calls wait for a later call of
                        // this method.
                        break
                    }
                    // A call whose host already has 5 running stays queued, but later calls to
                    // other hosts can still pass. With ready [a1 on host A at 5, b1 on host B at
                    // 0], only b1 is promoted and B's count becomes 1.
                    if (asyncCall.callsPerHost.get() < 5) {
                        iterator.remove()
                        asyncCall.callsPerHost.incrementAndGet()
                        callsToExecute.add(asyncCall)
                        (runningAsyncCalls as ArrayDeque<RealCall.AsyncCall>).add(asyncCall)
                    }
                }
                `Dispatcher$promoteAndExecute$Effects`(callsToExecute)
            } else {
                // After shutdown every ready call is drained, so each one is failed below instead
                // of staying queued.
                val callsToExecute = (readyAsyncCalls as ArrayDeque<RealCall.AsyncCall>).toList()
                (readyAsyncCalls as ArrayDeque<*>).clear()
                `Dispatcher$promoteAndExecute$Effects`(callsToExecute)
            }
        }
        // Runs without the dispatcher lock, so response callbacks and executor submission cannot
        // block other threads using the dispatcher.
        for (i in 0 until effects.callsToExecute.size) {
            val asyncCall = effects.callsToExecute[i] as RealCall.AsyncCall
            // Shutdown failures go through the same noMoreExchanges then onFailure sequence as
            // rejected submissions.
            if (isShutdown) {
                val ioException = InterruptedIOException("executor rejected")
                ioException.initCause(null)
                val call = asyncCall.call
                call.noMoreExchanges(ioException)
                asyncCall.responseCallback.onFailure(call, ioException)
            } else {
                val executorService = executorService()
                val call = asyncCall.call
                // Checks that this thread does not hold the dispatcher's lock before handing work
                // to the pool.
                call.client.dispatcher.assertLockNotHeld()
                var success = false
                try {
                    executorService.execute(asyncCall)
                    success = true
                } catch (e: RejectedExecutionException) {
                    val ioException = InterruptedIOException("executor rejected")
                    ioException.initCause(e)
                    val rejectedCall = asyncCall.call
                    rejectedCall.noMoreExchanges(ioException)
                    asyncCall.responseCallback.onFailure(rejectedCall, ioException)
                } finally {
                    if (!success) {
                        // A call that never started is treated as finished. This removes it from
                        // the running deque, frees its per-host slot and starts another promotion
                        // pass.
                        call.client.dispatcher.promoteAndExecute(finishedAsyncCall = asyncCall)
                    }
                }
            }
        }
    }

    fun build(): RealImageLoader {
        val context = executorServiceOrNull as Context
        val defaults = readyAsyncCalls as ImageRequest.Defaults
        val extrasBuilder = runningSyncCalls as Extras.Builder
        // The builder's collected data becomes the Extras carried by the request defaults.
        val extras = Extras(extrasBuilder.data.toImmutableMap())
        // Copies every default unchanged except the extras, which are replaced by the builder's
        // data.
        val requestDefaults = ImageRequest.Defaults(
            defaults.fileSystem,
            defaults.interceptorCoroutineContext,
            defaults.fetcherCoroutineContext,
            defaults.decoderCoroutineContext,
            defaults.memoryCachePolicy,
            defaults.diskCachePolicy,
            defaults.networkCachePolicy,
            defaults.placeholderFactory,
            defaults.errorFactory,
            defaults.fallbackFactory,
            defaults.sizeResolver,
            defaults.scale,
            defaults.precision,
            extras
        )
        // Built only when the loader first needs it, sized through maxSizePercent from the stored
        // context.
        val memoryCacheLazy = lazy { MemoryCache.Builder().maxSizePercent(context).build() }
        // The loader gets no disk cache.
        val diskCacheLazy = lazy<DiskCache?> { null }
        val eventListenerFactoryLazy = lazy { EventListener.Factory.NONE }
        var componentRegistry = runningAsyncCalls as ComponentRegistry?
        if (componentRegistry == null) {
            val empty = emptyList<Nothing>()
            // Used when the constructor left the registry null, which the Context constructor
            // always does.
            componentRegistry = ComponentRegistry(empty, empty, empty, empty, empty)
        }
        val options = RealImageLoader.Options(
            context, requestDefaults, memoryCacheLazy, diskCacheLazy, eventListenerFactoryLazy, componentRegistry
        )
        return RealImageLoader(options)
    }

    fun cancel(token: StartStopToken) {
        // Locks the same object as track, so removal cannot interleave with a concurrent put.
        val runnable = synchronized(runningAsyncCalls!!) {
            (runningSyncCalls as LinkedHashMap<StartStopToken, Runnable>).remove(token)
        }
        // A token that was never tracked or was already removed yields null, and nothing is
        // unscheduled.
        if (runnable != null) {
            (executorServiceOrNull as DefaultRunnableScheduler).mHandler.removeCallbacks(runnable)
        }
    }

    suspend fun doRun() {
        val dataStore = runningSyncCalls as DataStoreImpl<Any?>
        val initTasks = runningAsyncCalls as List<*>?
        val data: Data<Any?> = if (initTasks != null && initTasks.isNotEmpty()) {
            dataStore.coordinator.lock {
                var currentData = dataStore.readDataOrHandleCorruption(true).value
                // Each init task (a migration, say) may update the data; a changed value is written
                // before the next task sees it.
                val api = object : InitializerApi<Any?> {
                    // Values are compared with equals. A transform that returns an equal value
                    // causes no write, and the current value is returned unchanged.
                    override suspend fun updateData(transform: suspend (t: Any?) -> Any?): Any? {
                        val newData = transform(currentData)
                        if (newData != currentData) {
                            dataStore.writeData(newData, updateCache = false)
                            currentData = newData
                        }
                        return currentData
                    }
                }
                // Tasks run in list order, each seeing the value left by the previous one.
                for (initTask in initTasks) {
                    (initTask as suspend (InitializerApi<Any?>) -> Unit).invoke(api)
                }
                // A null value hashes to 0. The version is read while the coordinator lock is
                // still held.
                Data(currentData, currentData.hashCode(), dataStore.coordinator.getVersion())
            }
        } else {
            dataStore.readDataOrHandleCorruption(false)
        }
        // The data is offered to the in-memory cache whichever branch produced it.
        dataStore.inMemoryCache.tryUpdate(data)
    }

    @Synchronized
    fun executorService(): ExecutorService {
        if (executorServiceOrNull == null) {
            executorServiceOrNull = ThreadPoolExecutor(
                0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS,
                SynchronousQueue<Runnable>(), threadFactory("$okHttpName Dispatcher", false)
            )
        }
        // ThreadPoolExecutor extends AbstractExecutorService. A non-executor value stored by
        // another constructor fails this cast.
        return executorServiceOrNull as AbstractExecutorService
    }

    override fun findClassData(classId: ClassId): ClassData? {
        // Returns null for any id not in the map built by the class-list constructor.
        val classProto = (runningSyncCalls as Map<ClassId, ProtoBuf.Class>)[classId] ?: return null
        return ClassData(
            executorServiceOrNull as NameResolverImpl,
            classProto,
            readyAsyncCalls as BuiltInsBinaryVersion,
            (runningAsyncCalls as (ClassId) -> SourceElement).invoke(classId)
        )
    }

    /**
     * Running calls are searched before ready ones and the first exact host match wins; null means
     * no call to that host is queued or running.
     */
    fun findExistingCallWithHost(host: String): RealCall.AsyncCall? {
        for (existingCall in runningAsyncCalls as ArrayDeque<RealCall.AsyncCall>) {
            if (existingCall.call.originalRequest.url.host == host) {
                return existingCall
            }
        }
        for (existingCall in readyAsyncCalls as ArrayDeque<RealCall.AsyncCall>) {
            if (existingCall.call.originalRequest.url.host == host) {
                return existingCall
            }
        }
        return null
    }

    /**
     * Each call asks the providers again and builds a new FirebaseSessions from their results.
     */
    override fun get(): Any {
        val firebaseApp = (executorServiceOrNull as InstanceFactory<*>).instance as FirebaseApp
        val sessionsSettings = (readyAsyncCalls as Provider<*>).get() as SessionsSettings
        val backgroundDispatcher = (runningAsyncCalls as Provider<*>).get() as CoroutineContext
        val lifecycleServiceBinder = (runningSyncCalls as Provider<*>).get() as SessionLifecycleServiceBinderImpl
        return FirebaseSessions(firebaseApp, sessionsSettings, backgroundDispatcher, lifecycleServiceBinder)
    }

    /**
     * Null when the stored manager has no user info.
     */
    fun getAccountId(): String? {
        return (runningAsyncCalls as SharedPrefManager).getUserInfo()?.accountId
    }

    /**
     * Memoized, so the same class id with an equal count list returns the same descriptor.
     */
    fun getClass(classId: ClassId, typeParametersCount: List<Int>): ModuleAwareClassDescriptor {
        return (runningSyncCalls as MemoizedFunctionToNotNull<NotFoundClasses.ClassRequest, ModuleAwareClassDescriptor>)
            .invoke(NotFoundClasses.ClassRequest(classId, typeParametersCount))
    }

    fun getCompatibilityMode(): CompatibilityMode? {
        // Null when the feature flag maps to no player compatibility mode.
        val mode: PlayerCompatibilityMode = PopcornFeatureFlags.compatibilityMode.toDomain() ?: return null
        return CompatibilityMode(
            mode.id,
            Objects.requireNonNull((executorServiceOrNull as Context).getString(mode.description))
        )
    }

    fun getDeviceSummary(): String {
        // A brand "acme", device "a1" and release "14" give "acme a1 (Android 14)".
        return Build.BRAND + " " + Build.DEVICE + " (Android " + Build.VERSION.RELEASE + ")"
    }

    fun getDownloadsOnWifiOnly(): Boolean {
        // Defaults to true when the key was never written.
        return (runningSyncCalls as SharedPreferences).getBoolean("DOWNLOADS_ON_WIFI_ONLY", true)
    }

    fun getEmail(): String? {
        return (runningAsyncCalls as SharedPrefManager).getUserInfo()?.email
    }

    fun getTrailerSoundEnabled(): Boolean {
        val preferences = runningSyncCalls as SharedPreferences
        val context = executorServiceOrNull as Context
        val formFactorType: FormFactorType
        // The TV resource flag takes precedence; otherwise a smallest width of 600 dp or more is a
        // tablet. A width of 599 dp counts as a phone.
        if (context.resources.getBoolean(R.bool.is_tv)) {
            formFactorType = FormFactorType.TV
        } else if (context.resources.configuration.smallestScreenWidthDp >= 600) {
            formFactorType = FormFactorType.TABLET_SW600
        } else {
            formFactorType = FormFactorType.PHONE
        }
        // Trailer sound is on by default on TV only.
        val tv = formFactorType == FormFactorType.TV
        return preferences.getBoolean("TRAILER_SOUND_ENABLED", tv)
    }

    fun hasAccessNetworkStatePermission(context: Context): Boolean {
        // The permission check result is cached.
        if (runningSyncCalls as Boolean? == null) {
            runningSyncCalls =
                context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED
        }
        // The log line is written only when the permission is missing and the tag is loggable at
        // the given level.
        if (!(runningSyncCalls as Boolean) && Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d(
                "FirebaseMessaging",
                "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return runningSyncCalls as Boolean
    }

    fun hasWakeLockPermission(context: Context): Boolean {
        // Same caching as the network-state check, using runningAsyncCalls as the slot.
        if (runningAsyncCalls as Boolean? == null) {
            runningAsyncCalls =
                context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED
        }
        if (!(runningAsyncCalls as Boolean) && Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d(
                "FirebaseMessaging",
                "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return runningAsyncCalls as Boolean
    }

    fun provideGenericError(): String {
        return (executorServiceOrNull as Resources).getString(R.string.downloads_generic_error)
    }

    suspend fun runIfNeeded() {
        // Fast path without the lock once a run has completed.
        if ((readyAsyncCalls as CompletableDeferred<Unit>).isCompleted) {
            return
        }
        val mutex = executorServiceOrNull as Mutex
        // Serialises callers, so only one of them runs doRun at a time.
        mutex.lock()
        try {
            // Another caller may have completed the run while this one waited for the lock.
            if ((readyAsyncCalls as CompletableDeferred<Unit>).isCompleted) {
                return
            }
            // If doRun throws, the deferred stays incomplete and finally still unlocks, so a later
            // call tries again.
            doRun()
            (readyAsyncCalls as CompletableDeferred<Unit>).complete(Unit)
        } finally {
            mutex.unlock()
        }
    }

    fun track(token: StartStopToken) {
        // When the timeout fires, the runnable removes its own map entry through cancel() and asks
        // the launcher to stop the work.
        val runnable = Runnable {
            // cancel removes the map entry first. Unscheduling the runnable that is already
            // running has no effect.
            cancel(token)
            (readyAsyncCalls as WorkLauncher).stopWork(token, WorkInfo.STOP_REASON_TIMEOUT)
        }
        // The put is made under the same lock that cancel uses.
        synchronized(runningAsyncCalls!!) {
            (runningSyncCalls as LinkedHashMap<StartStopToken, Runnable>).put(token, runnable)
        }
        // Runs after a 90 minute timeout.
        (executorServiceOrNull as DefaultRunnableScheduler).mHandler.postDelayed(runnable, 5400000L)
    }

    suspend fun updatePlayerPosition(
        assetId: String,
        position: Int,
        duration: Int,
        profileId: String
    ): Either<Any?, Unit> = either {
        // A null local source skips the local update.
        val localDataSource = readyAsyncCalls as PlayerPositionDataSource?
        if (localDataSource != null) {
            // A null result means there is no error to propagate. A Left from bind ends the block,
            // so the remote update is skipped.
            localDataSource.updatePlayerPosition(assetId, position, duration, profileId)?.bind()
        }
        // The ConnectivityManager is taken from the format property of the formatter stored in
        // runningSyncCalls.
        val connectivityManager = (runningSyncCalls as DefaultAnalyticsDateFormatter).format as ConnectivityManager
        // Null when the device has no active network, which also skips the remote update.
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // The remote position is only updated while a network is connected.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            (executorServiceOrNull as `DisabledStorefrontProviderKt$disableStorefrontProvider$1`)
                .updatePlayerPosition(assetId, position, duration, profileId).bind()
        }
    }
}
