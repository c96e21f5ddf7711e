/*
 * Adapts Media3's offline DownloadManager to the app's DownloadManager interface. App calls such
 * as download, delete, pause, resume, relicense and the queries are forwarded to single-purpose
 * interactors. Media3 state callbacks are turned into repository updates and
 * DownloadManagerListener events. Each state reported to onDownloadChanged goes to an interactor
 * that runs in the shared coroutine scope, and the interactor's sealed result decides which
 * listener method, if any, fires. Delete and relicense return results to their callers and go
 * through executeSingleFlight, with per-id maps of Deferred results and one shared mutex. The
 * companion invoke builds the whole object graph, initialising ExoDownloadDependencies first,
 * because the constructor's init block registers with the Media3 manager that object exposes.
 */
package net.pellatix.popcorn.player.exoplayer.download

import android.content.Context
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.Download as ExoDownload
import androidx.media3.exoplayer.offline.Download.STATE_COMPLETED
import androidx.media3.exoplayer.offline.Download.STATE_DOWNLOADING
import androidx.media3.exoplayer.offline.Download.STATE_FAILED
import androidx.media3.exoplayer.offline.Download.STATE_QUEUED
import androidx.media3.exoplayer.offline.Download.STATE_STOPPED
import androidx.media3.exoplayer.offline.DownloadManager as ExoDownloadManager
import androidx.media3.exoplayer.scheduler.Requirements
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import net.pellatix.popcorn.datasource.DownloadDataSource
import net.pellatix.popcorn.download.DownloadManager
import net.pellatix.popcorn.download.DownloadManager.DeleteDownloadResult
import net.pellatix.popcorn.download.DownloadManager.RelicenseDownloadResult
import net.pellatix.popcorn.download.DownloadManagerListener
import net.pellatix.popcorn.download.DownloadRepository
import net.pellatix.popcorn.download.DownloadVideoLoadParametersFactory
import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.download.domain.Download.Starting
import net.pellatix.popcorn.download.domain.DownloadNetworkPolicy
import net.pellatix.popcorn.download.domain.DownloadRequest
import net.pellatix.popcorn.download.domain.PlayableDownload
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.exoplayer.download.interactor.CanPlayOfflineInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.CompleteDownloadInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.CompleteDownloadInteractor.CompleteDownloadInteractorResult
import net.pellatix.popcorn.player.exoplayer.download.interactor.DefaultCanPlayOfflineInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.DefaultCompleteDownloadInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.DefaultDeleteDownloadInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.DefaultFetchDownloadVideoFromButterInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.DefaultGetDownloadNetworkPolicyInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.DefaultGetDownloadToPlayInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.DefaultHandleExoDownloadStoppedInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.DefaultHandleWaitingForRequirementsChangedInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.DefaultMarkDownloadAsDeletedInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.DefaultMarkDownloadAsDownloadingInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.DefaultMarkDownloadAsFailedInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.DefaultMarkDownloadAsPlayedInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.DefaultPauseAllDownloadsInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.DefaultPauseDownloadInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.DefaultRelicenseDownloadInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.DefaultResumeAllDownloadsInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.DefaultResumeDownloadInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.DefaultResumeDownloadServiceOnIdleInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.DefaultSetDownloadNetworkPolicyInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.DefaultStartNewDownloadInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.DefaultUpdateDownloadProgressInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.DeleteDownloadInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.DeleteDownloadInteractor.DeleteDownloadInteractorResult
import net.pellatix.popcorn.player.exoplayer.download.interactor.GetDownloadNetworkPolicyInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.GetDownloadToPlayInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.HandleExoDownloadStoppedInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.HandleExoDownloadStoppedInteractor.Result as HandleExoDownloadStoppedResult
import net.pellatix.popcorn.player.exoplayer.download.interactor.HandleWaitingForRequirementsChangedInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.MarkDownloadAsDeletedInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.MarkDownloadAsDownloadingInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.MarkDownloadAsDownloadingInteractor.MarkDownloadAsDownloadingResult
import net.pellatix.popcorn.player.exoplayer.download.interactor.MarkDownloadAsFailedInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.MarkDownloadAsFailedInteractor.MarkDownloadAsFailedInteractorResult
import net.pellatix.popcorn.player.exoplayer.download.interactor.MarkDownloadAsPlayedInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.PauseAllDownloadsInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.PauseDownloadInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.RelicenseDownloadInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.RelicenseDownloadInteractor.RelicenseResult
import net.pellatix.popcorn.player.exoplayer.download.interactor.RelicenseDownloadInteractor.RelicenseResult.DownloadNotFound
import net.pellatix.popcorn.player.exoplayer.download.interactor.RelicenseDownloadInteractor.RelicenseResult.DownloadNotRelicenseable
import net.pellatix.popcorn.player.exoplayer.download.interactor.ResumeAllDownloadsInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.ResumeDownloadInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.ResumeDownloadServiceOnIdleInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.SetDownloadNetworkPolicyInteractor
import net.pellatix.popcorn.player.exoplayer.download.interactor.StartNewDownloadInteractor
import net.pellatix.popcorn.player.exoplayer.download.maxresolution.DefaultMaxResolutionResolverFactory
import net.pellatix.popcorn.player.exoplayer.download.repository.DefaultExoDownloadRepository
import net.pellatix.popcorn.player.exoplayer.download.service.DefaultPopcornDownloadServiceManager
import net.pellatix.popcorn.player.exoplayer.download.subtitles.DefaultSubtitlesDownloader
import net.pellatix.popcorn.player.exoplayer.download.util.DefaultDownloadProgressUpdateMonitor
import net.pellatix.popcorn.player.exoplayer.download.util.DefaultDownloadRemainingSpaceMonitor
import net.pellatix.popcorn.player.exoplayer.download.util.DefaultStartingDownloadJobManager
import net.pellatix.popcorn.player.exoplayer.download.util.DefaultWidevineLicenseInfoExtractor
import net.pellatix.popcorn.player.exoplayer.download.util.DownloadProgressUpdateMonitor
import net.pellatix.popcorn.player.exoplayer.util.executeSingleFlight
import okhttp3.OkHttpClient

/**
 * Log tag for the state-change trace in onDownloadChanged, the only place it is used.
 */
private const val TAG = "ExoPlayerDownloadMgr"

/**
 * Holds one instance of each interactor and delegates to it. Besides those it keeps only the
 * listener set and the two in-flight operation maps. The constructor is internal, so outside the
 * module it is built through the companion invoke, which supplies every dependency and an
 * IO-dispatcher scope.
 */
class ExoPlayerDownloadManager internal constructor(
    private val downloadCache: Cache,
    private val startNewDownloadInteractor: StartNewDownloadInteractor,
    private val canPlayOfflineInteractor: CanPlayOfflineInteractor,
    private val markDownloadAsPlayedInteractor: MarkDownloadAsPlayedInteractor,
    private val completeDownloadInteractor: CompleteDownloadInteractor,
    private val markDownloadAsFailedInteractor: MarkDownloadAsFailedInteractor,
    private val handleExoDownloadStoppedInteractor: HandleExoDownloadStoppedInteractor,
    private val markDownloadAsDownloadingInteractor: MarkDownloadAsDownloadingInteractor,
    private val markDownloadAsDeletedInteractor: MarkDownloadAsDeletedInteractor,
    private val getDownloadToPlayInteractor: GetDownloadToPlayInteractor,
    private val pauseDownloadInteractor: PauseDownloadInteractor,
    private val pauseAllDownloadsInteractor: PauseAllDownloadsInteractor,
    private val resumeDownloadInteractor: ResumeDownloadInteractor,
    private val resumeAllDownloadsInteractor: ResumeAllDownloadsInteractor,
    private val deleteDownloadInteractor: DeleteDownloadInteractor,
    private val resumeDownloadServiceOnIdleInteractor: ResumeDownloadServiceOnIdleInteractor,
    private val relicenseDownloadInteractor: RelicenseDownloadInteractor,
    private val handleWaitingForRequirementsChangedInteractor: HandleWaitingForRequirementsChangedInteractor,
    private val getDownloadNetworkPolicyInteractor: GetDownloadNetworkPolicyInteractor,
    private val setDownloadNetworkPolicyInteractor: SetDownloadNetworkPolicyInteractor,
    downloadProgressUpdateMonitor: DownloadProgressUpdateMonitor,
    private val downloadRepository: DownloadRepository,
    private val scope: CoroutineScope,
    private val logger: Logger,
) : DownloadManager, ExoDownloadManager.Listener {

    // Runs during construction, so ExoDownloadDependencies must already be initialised. The
    // companion invoke guarantees this by calling ExoDownloadDependencies.init before the
    // constructor. Registering here means the manager receives Media3 callbacks without a separate
    // start call.
    init {
        ExoDownloadDependencies.downloadManager.addListener(this)
        // Progress monitoring starts as soon as the manager exists, and nothing in this class
        // stops it.
        downloadProgressUpdateMonitor.startMonitoring()
    }

    // A CopyOnWriteArraySet, so listeners are notified in the order they were added, and adding the same
    // listener twice has no effect.
    private val listeners: MutableSet<DownloadManagerListener> = CopyOnWriteArraySet()
    // Keyed by download id and holding Deferred delete results. It is read and written only
    // through executeSingleFlight, together with mutex.
    private val deleteOperations: MutableMap<String, Deferred<DeleteDownloadResult>> =
        mutableMapOf()
    // Plays the same role as deleteOperations for relicense calls. A delete and a relicense of the
    // same id are tracked in separate maps.
    private val relicenseOperations: MutableMap<String, Deferred<RelicenseDownloadResult>> =
        mutableMapOf()
    // The one lock handed to executeSingleFlight with both maps, so delete and relicense calls for
    // any id contend on it.
    private val mutex = Mutex()

    // May run while scope's coroutines are looping over listeners. Those loops iterate a snapshot
    // of the set, so a listener added mid-pass is first called on the next event.
    override fun addListener(listener: DownloadManagerListener) {
        listeners.add(listener)
    }

    override suspend fun canPlayOffline(assetId: String): Boolean {
        return canPlayOfflineInteractor(assetId)
    }

    override suspend fun delete(downloadId: String): DeleteDownloadResult {
        // executeSingleFlight receives the id, the delete map and the shared mutex. The block only
        // produces the result and notifies listeners, and the map bookkeeping is left to that
        // helper. The when is the block's value with no else, so it must cover every interactor
        // result, and a new result subtype will not compile until it is handled here.
        return executeSingleFlight(downloadId, deleteOperations, mutex) {
            when (val result = deleteDownloadInteractor(downloadId)) {
                is DeleteDownloadInteractorResult.Deleted -> {
                    // Deleted means removal finished inside the interactor, so listeners get the
                    // final deleted event at once and the caller gets Success.
                    listeners.forEach { it.onDownloadDeleted(result.download) }
                    DeleteDownloadResult.Success
                }

                is DeleteDownloadInteractorResult.Removing -> {
                    // Removing also counts as Success for the caller even though removal is still
                    // under way, and listeners only hear onDownloadRemoving here. A later
                    // onDownloadDeleted for it can only come from onDownloadRemoved below, when
                    // markDownloadAsDeletedInteractor returns a download.
                    listeners.forEach { it.onDownloadRemoving(result.download) }
                    DeleteDownloadResult.Success
                }

                is DeleteDownloadInteractorResult.NothingChanged -> DeleteDownloadResult.Success
                is DeleteDownloadInteractorResult.DeleteFailed -> DeleteDownloadResult.DeleteFailed(
                    result.cause
                )
            }
        }
    }

    // Returns the Starting download without suspending. The lambda handed to the interactor is its
    // failure callback, and it forwards the failed download to every listener. onDownloadStarting
    // is sent from also, so it fires only after the interactor has returned the Starting value.
    override fun download(request: DownloadRequest): Starting {
        return startNewDownloadInteractor(request) { download ->
            listeners.forEach { listener ->
                listener.onDownloadFailed(download)
            }
        }.also { startingDownload ->
            listeners.forEach { listener -> listener.onDownloadStarting(startingDownload) }
        }
    }

    // Reads straight from the app's repository, which the interactors write to, not from the
    // Media3 download index behind exoDownloadRepository.
    override suspend fun getAll(): List<Download> {
        return downloadRepository.getAll()
    }

    // The policy is not stored here. Each read and each write calls its interactor, and the
    // companion builds both interactors around ExoDownloadDependencies.downloadManager.
    override var downloadNetworkPolicy: DownloadNetworkPolicy
        get() = getDownloadNetworkPolicyInteractor()
        set(value) = setDownloadNetworkPolicyInteractor(value)

    override suspend fun getDownloadToPlay(assetId: String): PlayableDownload? {
        return getDownloadToPlayInteractor(assetId)
    }

    // Computed on every read. The cast requires the injected cache to be a SimpleCache, otherwise
    // it throws ClassCastException; the companion passes ExoDownloadDependencies.downloadCache.
    // cacheSpace is read while holding the cache instance's own monitor.
    override val totalUsedStorageBytes: Long get() {
        val simpleCache = downloadCache as SimpleCache
        return synchronized(simpleCache) {
            simpleCache.cacheSpace
        }
    }

    // Fire-and-forget: it returns before the interactor runs and sends no listener event.
    override fun markDownloadAsPlayed(downloadId: String) {
        scope.launch {
            markDownloadAsPlayedInteractor(downloadId)
        }
    }

    // Media3 calls this for each state change of a download. It only logs and launches work, so
    // the callback returns without waiting for the repository. Every branch hands Media3's request
    // id, byte count and percentage to an interactor inside scope and maps that interactor's
    // result to listener calls.
    override fun onDownloadChanged(
        downloadManager: ExoDownloadManager,
        download: ExoDownload,
        finalException: Exception?,
    ) {
        logger.d(TAG, "onDownloadChanged: ${download.request.id} changed to ${download.state}")
        // This when is a statement with no else, so states not listed, such as STATE_REMOVING and
        // STATE_RESTARTING, are only logged. Removal reaches the app through onDownloadRemoved
        // instead.
        when (download.state) {
            STATE_QUEUED -> {
                // A queued download is handled like a stopped one only while the Media3 manager's
                // global downloadsPaused flag is set, because a paused manager holds its downloads
                // in the queued state. A queued download on a running manager gets no update here.
                if (downloadManager.downloadsPaused) {
                    handleDownloadStoppedOrQueued(download)
                }
            }

            // Media3 reports stopped when a download has a non-zero stop reason. The shared
            // handler lets the interactor decide whether that becomes a pause or a failure.
            STATE_STOPPED -> {
                handleDownloadStoppedOrQueued(download)
            }

            STATE_DOWNLOADING -> {
                scope.launch {
                    // The result picks the event. Downloading and Failed go to their matching
                    // listener methods. Resumed is sent as a one-item list to the same
                    // onDownloadsResumed used for batches. InvalidDownloadCleanedUp and NoChange
                    // send nothing.
                    when (val result = markDownloadAsDownloadingInteractor(
                        download.request.id,
                        download.bytesDownloaded,
                        download.percentDownloaded,
                    )) {
                        is MarkDownloadAsDownloadingResult.Downloading -> {
                            listeners.forEach { it.onDownloadDownloading(result.download) }
                        }

                        is MarkDownloadAsDownloadingResult.Failed -> {
                            listeners.forEach { it.onDownloadFailed(result.download) }
                        }

                        is MarkDownloadAsDownloadingResult.Resumed -> {
                            listeners.forEach { it.onDownloadsResumed(listOf(result.download)) }
                        }

                        is MarkDownloadAsDownloadingResult.InvalidDownloadCleanedUp -> {}

                        is MarkDownloadAsDownloadingResult.NoChange -> {}
                    }
                }
            }

            STATE_COMPLETED -> {
                scope.launch {
                    // Media3's bytesDownloaded at completion is passed as the final size on disk.
                    // Completed notifies completion, Failed notifies failure, and
                    // InvalidDownloadCleanedUp is silent.
                    val result = completeDownloadInteractor(
                        downloadId = download.request.id,
                        finalSizeOnDisk = download.bytesDownloaded,
                    )
                    when (result) {
                        is CompleteDownloadInteractorResult.Completed -> {
                            listeners.forEach { it.onDownloadCompleted(result.download) }
                        }
                        is CompleteDownloadInteractorResult.Failed -> {
                            listeners.forEach { it.onDownloadFailed(result.download) }
                        }

                        is CompleteDownloadInteractorResult.InvalidDownloadCleanedUp -> {}
                    }
                }
            }

            // Passes Media3's failureReason code and finalException, which can be null. Only
            // MarkedAsFailed reaches listeners.
            STATE_FAILED -> scope.launch {
                when (val result = markDownloadAsFailedInteractor(
                    download.request.id,
                    download.failureReason,
                    finalException,
                )) {
                    is MarkDownloadAsFailedInteractorResult.MarkedAsFailed -> {
                        listeners.forEach { it.onDownloadFailed(result.download) }
                    }
                    is MarkDownloadAsFailedInteractorResult.InvalidDownloadCleanedUp -> {}
                }
            }
        }
    }

    // Global pause changes are not reported here. Their effect on each download arrives through
    // onDownloadChanged as a queued state while downloadsPaused is set.
    override fun onDownloadsPausedChanged(manager: ExoDownloadManager, downloadsPaused: Boolean) {
        // No-op
    }

    // Called when the state of the Requirements satisfied state changes.
    override fun onRequirementsStateChanged(
        manager: ExoDownloadManager,
        requirements: Requirements,
        notMetRequirements: Int,
    ) {
        // No-op
    }

    // Unlike the other callbacks, this runs its interactor directly on the callback's thread
    // rather than launching it in scope.
    override fun onIdle(downloadManager: ExoDownloadManager) {
        resumeDownloadServiceOnIdleInteractor()
    }

    override fun onDownloadRemoved(downloadManager: ExoDownloadManager, download: ExoDownload) {
        // This happens when the download is removed _from Exo_'s stores.
        scope.launch {
            // The interactor returns null when it has nothing to report, and then listeners hear
            // nothing. A delete that answered Removing can get its onDownloadDeleted from here.
            val deletedDownload = markDownloadAsDeletedInteractor(download.request.id)
            if (deletedDownload != null) {
                listeners.forEach { it.onDownloadDeleted(deletedDownload) }
            }
        }
    }

    override fun onInitialized(manager: ExoDownloadManager) {
        // No-op
    }

    // Media3 reports whether downloads are now held back by unmet requirements. The interactor
    // returns the downloads it paused or resumed in response.
    override fun onWaitingForRequirementsChanged(
        downloadManager: ExoDownloadManager,
        waitingForRequirements: Boolean,
    ) {
        scope.launch {
            when (val result = handleWaitingForRequirementsChangedInteractor(waitingForRequirements)) {
                is HandleWaitingForRequirementsChangedInteractor.Result.DownloadsPaused -> {
                    // An empty batch sends nothing. Together with the one-item lists used
                    // elsewhere, this means listeners in this class never receive an empty batch
                    // from onDownloadsPaused or onDownloadsResumed.
                    if (result.pausedDownloads.isNotEmpty()) {
                        listeners.forEach { it.onDownloadsPaused(result.pausedDownloads) }
                    }
                }

                is HandleWaitingForRequirementsChangedInteractor.Result.DownloadsResumed -> {
                    if (result.resumedDownloads.isNotEmpty()) {
                        listeners.forEach { it.onDownloadsResumed(result.resumedDownloads) }
                    }
                }
            }
        }
    }

    // The shared path for STATE_STOPPED and for STATE_QUEUED while the manager is paused, so both
    // reach listeners the same way. Paused is sent as a one-item list, Failed as a failure, and
    // InvalidDownloadCleanedUp as nothing.
    private fun handleDownloadStoppedOrQueued(download: ExoDownload) {
        scope.launch {
            when (val result = handleExoDownloadStoppedInteractor(
                download.request.id,
                download.bytesDownloaded,
                download.percentDownloaded
            )) {
                is HandleExoDownloadStoppedResult.Paused -> {
                    listeners.forEach { it.onDownloadsPaused(listOf(result.download)) }
                }

                is HandleExoDownloadStoppedResult.Failed -> {
                    listeners.forEach { it.onDownloadFailed(result.download) }
                }

                is HandleExoDownloadStoppedResult.InvalidDownloadCleanedUp -> {}
            }
        }
    }

    // pause, pauseAll, resume and resumeAll only launch their interactor and return, and they emit
    // no listener event themselves. Paused or resumed events reach listeners only when Media3
    // later reports changes through the callbacks above.
    override fun pause(downloadId: String) {
        scope.launch {
            pauseDownloadInteractor(downloadId)
        }
    }

    override fun pauseAll() {
        scope.launch {
            pauseAllDownloadsInteractor()
        }
    }

    override suspend fun relicense(
        downloadId: String,
        playerToken: String,
    ): RelicenseDownloadResult {
        // Uses the same single-flight call as delete, with the same mutex but its own map of
        // Deferred results keyed by download id. A successful relicense is reported to listeners
        // through onDownloadCompleted, the same event as a finished download.
        return executeSingleFlight(downloadId, relicenseOperations, mutex) {
            when (val result = relicenseDownloadInteractor(downloadId, playerToken)) {
                is RelicenseResult.Relicensed -> {
                    listeners.forEach { it.onDownloadCompleted(result.download) }
                    RelicenseDownloadResult.Success
                }

                is RelicenseResult.FailedToRelicense -> {
                    listeners.forEach { it.onDownloadFailed(result.failedDownload) }
                    // The failure reason is taken from the failed download the interactor
                    // returned, after listeners have been told of the failure. FailedToDelete,
                    // DownloadNotFound and DownloadNotRelicenseable notify no one.
                    RelicenseDownloadResult.Failed(result.failedDownload.failureReason)
                }

                is RelicenseResult.FailedToDelete -> RelicenseDownloadResult.DeleteFailed(result.cause)
                is DownloadNotFound,
                is DownloadNotRelicenseable -> RelicenseDownloadResult.NotRelicensed
            }
        }
    }

    // Removing a listener during a notification pass is allowed. CopyOnWriteArraySet iterates over
    // a snapshot, so the current pass still calls the removed listener.
    override fun removeListener(listener: DownloadManagerListener) {
        listeners.remove(listener)
    }

    // Resume notifications come from the Resumed branch of onDownloadChanged or from
    // onWaitingForRequirementsChanged, not from here.
    override fun resume(downloadId: String) {
        scope.launch {
            resumeDownloadInteractor(downloadId)
        }
    }

    override fun resumeAll() {
        scope.launch {
            resumeAllDownloadsInteractor()
        }
    }

    companion object {
        /**
         * operator invoke lets callers write ExoPlayerDownloadManager(context, ...) as if calling
         * a constructor, while the real constructor stays internal. It builds each collaborator
         * once and shares instances between interactors.
         */
        operator fun invoke(
            context: Context,
            okHttpClient: OkHttpClient,
            downloadRepository: DownloadRepository,
            downloadDataSource: DownloadDataSource,
            downloadVideoLoadParametersFactory: DownloadVideoLoadParametersFactory,
            logger: Logger,
        ): ExoPlayerDownloadManager {
            // Must run first. Every ExoDownloadDependencies property read below, and the
            // constructor's init block, depend on it.
            ExoDownloadDependencies.init(context)

            // One service manager is shared by the start, complete, fail, stop, downloading,
            // pause, resume, resume-all and delete interactors and by the space monitor, so they
            // drive the same download service.
            val downloadServiceManager = DefaultPopcornDownloadServiceManager(context)
            // Wraps Media3's manager, index, data source factory and download directory. The same
            // instance backs request building, space monitoring, progress updates, stop handling,
            // deletion, the idle check and starting.
            val exoDownloadRepository = DefaultExoDownloadRepository(
                exoPlayerDownloadManager = ExoDownloadDependencies.downloadManager,
                downloadIndex = ExoDownloadDependencies.downloadIndex,
                dataSourceFactory = ExoDownloadDependencies.dataSourceFactory,
                downloadsDirectory = ExoDownloadDependencies.downloadsDirectory,
                logger = logger,
            )
            // Shared by the start and delete interactors, so both work on one job manager.
            val startingDownloadJobManager =
                DefaultStartingDownloadJobManager(logger = logger)
            // One extractor serves marking as played, completion and relicensing.
            val widevineLicenseInfoExtractor = DefaultWidevineLicenseInfoExtractor(logger = logger)
            // Used only by the progress monitor passed to the constructor, which the init block
            // starts.
            val progressUpdater = DefaultUpdateDownloadProgressInteractor(
                downloadRepository = downloadRepository,
                exoDownloadRepository = exoDownloadRepository
            )
            // Shared by the start, delete and relicense interactors.
            val downloadSubtitlesDownloader = DefaultSubtitlesDownloader(
                context = context,
                logger = logger
            )
            // Built ahead of the rest because it is passed twice: to the manager itself and to the
            // idle interactor.
            val resumeAllDownloadsInteractor = DefaultResumeAllDownloadsInteractor(
                downloadServiceManager = downloadServiceManager,
            )
            // Shared by the start and relicense interactors.
            val fetchDownloadVideoFromButterInteractor = DefaultFetchDownloadVideoFromButterInteractor(
                downloadDataSource = downloadDataSource,
                downloadVideoLoadParametersFactory = downloadVideoLoadParametersFactory
            )
            // Shared by the start and relicense interactors. Its max-resolution resolver receives
            // the OkHttpClient and the Exo repository.
            val downloadRequestFactory = DefaultExoDownloadRequestFactory(
                context = context,
                dataSourceFactory = ExoDownloadDependencies.dataSourceFactory,
                exoDownloadRepository = exoDownloadRepository,
                maxResolutionResolverFactory = DefaultMaxResolutionResolverFactory(
                    okHttpClient = okHttpClient,
                    exoDownloadRepository = exoDownloadRepository,
                    logger = logger,
                ),
            )
            // Shared by the start, completion and delete interactors.
            val downloadRemainingSpaceMonitor = DefaultDownloadRemainingSpaceMonitor(
                exoDownloadRepository = exoDownloadRepository,
                serviceManager = downloadServiceManager,
                logger = logger,
            )
            // This is the same cache object whose size totalUsedStorageBytes reads, and that
            // property requires it to be a SimpleCache.
            val downloadCache = ExoDownloadDependencies.downloadCache
            // Takes the shared fetcher, request factory, job manager, subtitles downloader and
            // space monitor, so later delete and relicense calls work on the same instances.
            val startNewDownloadInteractor = DefaultStartNewDownloadInteractor(
                downloadRepository = downloadRepository,
                fetchDownloadVideoFromButterInteractor = fetchDownloadVideoFromButterInteractor,
                exoDownloadRequestFactory = downloadRequestFactory,
                popcornDownloadServiceManager = downloadServiceManager,
                startingDownloadJobManager = startingDownloadJobManager,
                subtitlesDownloader = downloadSubtitlesDownloader,
                downloadRemainingSpaceMonitor = downloadRemainingSpaceMonitor,
                logger = logger,
                exoDownloadRepository = exoDownloadRepository,
            )
            // Interactors used by only one path are built inline here. scope is a new
            // CoroutineScope on Dispatchers.IO for each invoke, so every launch in this class runs
            // off the caller's thread.
            return ExoPlayerDownloadManager(
                downloadCache = downloadCache,
                startNewDownloadInteractor = startNewDownloadInteractor,
                canPlayOfflineInteractor = DefaultCanPlayOfflineInteractor(
                    downloadRepository = downloadRepository
                ),
                markDownloadAsPlayedInteractor = DefaultMarkDownloadAsPlayedInteractor(
                    repository = downloadRepository,
                    widevineLicenseInfoExtractor = widevineLicenseInfoExtractor,
                ),
                completeDownloadInteractor = DefaultCompleteDownloadInteractor(
                    repository = downloadRepository,
                    widevineLicenseInfoExtractor = widevineLicenseInfoExtractor,
                    downloadServiceManager = downloadServiceManager,
                    downloadRemainingSpaceMonitor = downloadRemainingSpaceMonitor,
                    logger = logger,
                ),
                markDownloadAsFailedInteractor = DefaultMarkDownloadAsFailedInteractor(
                    repository = downloadRepository,
                    downloadServiceManager = downloadServiceManager,
                    logger = logger
                ),
                handleExoDownloadStoppedInteractor = DefaultHandleExoDownloadStoppedInteractor(
                    repository = downloadRepository,
                    exoDownloadRepository = exoDownloadRepository,
                    downloadServiceManager = downloadServiceManager,
                    logger = logger
                ),
                markDownloadAsDownloadingInteractor = DefaultMarkDownloadAsDownloadingInteractor(
                    repository = downloadRepository,
                    downloadServiceManager = downloadServiceManager,
                    logger = logger
                ),
                markDownloadAsDeletedInteractor = DefaultMarkDownloadAsDeletedInteractor(
                    repository = downloadRepository,
                ),
                getDownloadToPlayInteractor = DefaultGetDownloadToPlayInteractor(
                    repository = downloadRepository
                ),
                pauseDownloadInteractor = DefaultPauseDownloadInteractor(
                    downloadServiceManager = downloadServiceManager,
                ),
                pauseAllDownloadsInteractor = DefaultPauseAllDownloadsInteractor(
                    downloadServiceManager = downloadServiceManager,
                ),
                resumeDownloadInteractor = DefaultResumeDownloadInteractor(
                    downloadServiceManager = downloadServiceManager,
                ),
                resumeAllDownloadsInteractor = resumeAllDownloadsInteractor,
                deleteDownloadInteractor = DefaultDeleteDownloadInteractor(
                    repository = downloadRepository,
                    serviceManager = downloadServiceManager,
                    exoDownloadRepository = exoDownloadRepository,
                    startingDownloadJobManager = startingDownloadJobManager,
                    subtitlesDownloader = downloadSubtitlesDownloader,
                    downloadRemainingSpaceMonitor = downloadRemainingSpaceMonitor,
                    downloadDataSource = downloadDataSource,
                    logger = logger,
                ),
                resumeDownloadServiceOnIdleInteractor = DefaultResumeDownloadServiceOnIdleInteractor(
                    exoDownloadRepository = exoDownloadRepository,
                    resumeAllDownloadsInteractor = resumeAllDownloadsInteractor,
                    logger = logger,
                ),
                relicenseDownloadInteractor = DefaultRelicenseDownloadInteractor(
                    downloadRepository = downloadRepository,
                    downloadDataSource = downloadDataSource,
                    fetchDownloadVideoFromButterInteractor = fetchDownloadVideoFromButterInteractor,
                    downloadRequestFactory = downloadRequestFactory,
                    widevineLicenseInfoExtractor = widevineLicenseInfoExtractor,
                    downloadSubtitlesDownloader = downloadSubtitlesDownloader,
                    logger = logger,
                ),
                handleWaitingForRequirementsChangedInteractor =
                DefaultHandleWaitingForRequirementsChangedInteractor(
                    downloadRepository = downloadRepository,
                ),
                getDownloadNetworkPolicyInteractor = DefaultGetDownloadNetworkPolicyInteractor(
                    downloadManager = ExoDownloadDependencies.downloadManager,
                ),
                setDownloadNetworkPolicyInteractor = DefaultSetDownloadNetworkPolicyInteractor(
                    downloadManager = ExoDownloadDependencies.downloadManager,
                ),
                downloadProgressUpdateMonitor = DefaultDownloadProgressUpdateMonitor(
                    downloadRepository = downloadRepository,
                    updateDownloadProgressInteractor = progressUpdater,
                ),
                downloadRepository = downloadRepository,
                scope = CoroutineScope(Dispatchers.IO),
                logger = logger,
            )
        }
    }
}
