/*
 * A multi-role class: each constructor picks a role by setting classId and storing that role's two
 * collaborators in the untyped fields mBufferState and mBuffer. Every method casts those fields to
 * the types its role needs. The roles cover a MediaCodec adapter, a program-stream timestamp
 * seeker, a batch text editor that rebuilds a TextFieldValue, details-screen view-state builders,
 * auth data persistence in SharedPreferences, network fetches that map failures to LfvpError,
 * trending interactors, image-request callbacks and a settings lookup. The settings lookup is
 * reached through a process-wide singleton in the companion. Calling a method on an instance built
 * for a different role fails at its cast.
 */
package androidx.compose.ui.text.input

import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.Process
import android.os.UserManager
import android.support.customtabs.ICustomTabsService
import android.util.Log
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.TwilightManager
import androidx.browser.customtabs.`CustomTabsClient$2`
import androidx.collection.`MutableIntIntMap$$ExternalSyntheticBackport0`
import androidx.compose.foundation.ScrollKt
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.viewsintegration.EmojiEditableFactory
import androidx.emoji2.viewsintegration.EmojiTextWatcher
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimedValueQueue
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.common.util.Util
import androidx.media3.decoder.CryptoInfo
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.DefaultExtractorInput
import androidx.media3.extractor.ts.PsBinarySearchSeeker
import androidx.media3.extractor.ts.PsDurationReader
import androidx.media3.extractor.wav.WavFormat
import androidx.navigation.NavDeepLinkBuilder
import androidx.viewbinding.ViewBinding
import androidx.work.Configuration
import androidx.work.`Constraints$$ExternalSyntheticOutline0`
import androidx.work.TracerKt
import androidx.work.impl.Api21Impl
import arrow.atomic.AtomicBoolean
import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.raise.either
import be.pellatix.lfvp.common.BuildType
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.config.`LfvpConfigParserKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.domain.Episode
import be.pellatix.lfvp.details.domain.Season
import be.pellatix.lfvp.details.presentation.composable.SeasonComposeView
import be.pellatix.lfvp.details.presentation.view.CloseOrBackButton
import be.pellatix.lfvp.details.presentation.viewstate.DetailsViewState
import be.pellatix.lfvp.details.presentation.viewstate.DropdownItemsViewState
import be.pellatix.lfvp.details.presentation.viewstate.HeaderMode
import be.pellatix.lfvp.details.presentation.viewstate.HeaderTitleMapper
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState
import be.pellatix.lfvp.details.presentation.viewstate.ViewStatePanel
import be.pellatix.lfvp.details.presentation.viewstate.ViewStateProcessor
import be.pellatix.lfvp.download.domain.DownloadError
import be.pellatix.lfvp.download.domain.DownloadStatus
import be.pellatix.lfvp.download.domain.DownloadsAction
import be.pellatix.lfvp.download.domain.LfvpDownload
import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.explore.api.ExploreApi
import be.pellatix.lfvp.explore.domain.model.ExplorePage
import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.lfvp.maestro.MaestroImpl
import be.pellatix.lfvp.profile.domain.LfvpBirthDateUtil
import be.pellatix.lfvp.trending.domain.ErrorAction
import be.pellatix.lfvp.trending.domain.TrendingAction
import be.pellatix.lfvp.trending.domain.TrendingPage
import be.pellatix.lfvp.trending.domain.TrendingSharedState
import be.pellatix.lfvp.trending.interactor.TrendingToggleMuteInteractor
import be.pellatix.lfvp.trending.repo.DefaultTrendingRepository
import be.pellatix.lfvp.videoplayer.recommendations.api.NextRecommendationApi
import be.pellatix.lfvp.videoplayer.recommendations.api.model.NextRecommendationResponse
import be.pellatix.lfvp.videoplayer.recommendations.model.Recommendation
import coil3.ImageLoader
import coil3.request.AndroidRequestService
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import com.google.android.datatransport.cct.internal.AutoValue_ComplianceData
import com.google.android.datatransport.cct.internal.AutoValue_ExternalPrivacyContext
import com.google.android.datatransport.cct.internal.ComplianceData
import com.google.android.gms.cast.zzbc
import com.google.android.gms.cast.zzt
import com.google.android.gms.internal.gtm.zzpe
import com.google.android.gms.internal.measurement.zzgi
import com.google.android.gms.internal.measurement.zzgs
import com.google.android.gms.internal.measurement.zzhb
import com.google.android.gms.internal.measurement.zzhe
import com.google.android.gms.tasks.zza
import com.google.common.collect.ImmutableList
import com.google.common.collect.RegularImmutableList
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.util.Collections
import kotlin.UnsignedKt
import kotlin.collections.MapsKt__MapsKt
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber

/**
 * Only the constructor decides what the two fields hold. A method called on an instance whose
 * fields hold other types throws ClassCastException at its first cast. With non-null casts it can
 * also throw NullPointerException.
 */
public class EditProcessor : zzhb, MediaCodecAdapter, BinarySearchSeeker.TimestampSeeker, ViewBinding,
    ImageRequest.Listener, ViewStateProcessor {

    /**
     * Role tag set by each constructor. Only fetchExploreContents and getRoot branch on it. The
     * int-only constructor gives id 11 two empty lists.
     */
    @JvmField
    public val classId: Int

    /**
     * First collaborator slot. Depending on the constructor it holds a MediaCodec,
     * SharedPreferences, Context, sections mapper, repository, continuation, handler or the last
     * TextFieldValue. apply and setPrivacyContext overwrite it after construction.
     */
    @JvmField
    public var mBufferState: Any? = null

    /**
     * Second collaborator slot. setProductIdOrigin overwrites it after construction, and the
     * Context constructor keeps its content observer here for clearInstance.
     */
    @JvmField
    public var mBuffer: Any? = null

    /**
     * Stores both collaborators exactly as given, with no checks, so their types must match the
     * methods that will be called.
     */
    public constructor(classId: Int, state: Any?, buffer: Any?) {
        this.classId = classId
        mBufferState = state
        mBuffer = buffer
    }

    /**
     * Both fields stay null and flag is not read, so any method that casts to a non-null type will
     * fail on this instance.
     */
    public constructor(classId: Int, flag: Boolean) {
        this.classId = classId
    }

    /**
     * shouldHide compares mBufferState against BuildType.DEBUG. The maestro object is only stored.
     */
    public constructor(buildType: BuildType, maestro: MaestroImpl) {
        classId = 14
        mBufferState = buildType
        mBuffer = maestro
    }

    /**
     * Id 21 makes fetchExploreContents call the API in mBuffer directly instead of delegating to
     * another instance.
     */
    public constructor(platformProvider: PlatformConfig, exploreApi: ExploreApi?) {
        classId = 21
        mBufferState = platformProvider
        mBuffer = exploreApi
    }

    /**
     * Only id 11 starts with two empty lists. Every other id leaves both fields null. getInstance
     * relies on this for id 1, because zza returns null when mBufferState is null.
     */
    public constructor(classId: Int) {
        this.classId = classId
        when (classId) {
            11 -> {
                mBufferState = Collections.emptyList<Any>()
                mBuffer = Collections.emptyList<Any>()
            }
            else -> {
                mBufferState = null
                mBuffer = null
            }
        }
    }

    /**
     * fetchRecommendation reads the API from mBufferState. The platform config is only stored.
     */
    public constructor(recommendationApi: NextRecommendationApi?, platformUtil: PlatformConfig) {
        classId = 28
        mBufferState = recommendationApi
        mBuffer = platformUtil
    }

    /**
     * The observer is registered on zzgi.zza with descendant notifications on. It stays registered
     * until clearInstance unregisters it.
     */
    public constructor(context: Context) {
        classId = 1
        mBufferState = context
        val observer = zzhe(null)
        // The same observer object is kept so that clearInstance can unregister exactly what was
        // registered.
        mBuffer = observer
        context.contentResolver.registerContentObserver(zzgi.zza, true, observer)
    }

    /**
     * loadAuthData and storeAuthData share this SharedPreferences. The lambda in mBuffer maps a
     * stored gender name back to a value.
     */
    public constructor(prefs: SharedPreferences, genderMapper: `LfvpConfigParserKt$$ExternalSyntheticLambda0`?) {
        classId = 23
        mBufferState = prefs
        mBuffer = genderMapper
    }

    /**
     * The packet buffer is allocated once and reused by every searchForTimestamp call.
     * onSeekFinished shrinks it again.
     */
    public constructor(timestampAdjuster: TimestampAdjuster?) {
        classId = 9
        mBufferState = timestampAdjuster
        mBuffer = ParsableByteArray()
    }

    /**
     * The service argument is not kept. Only the callback and the component name are stored.
     */
    public constructor(service: ICustomTabsService?, callback: `CustomTabsClient$2`?, componentName: ComponentName?) {
        classId = 2
        mBufferState = callback
        mBuffer = componentName
    }

    /**
     * On API 35 and above with a helper, the codec is offered to the helper's loudness controller.
     */
    public constructor(codec: MediaCodec, loudnessCodecHelper: TwilightManager?) {
        classId = 7
        mBufferState = codec
        mBuffer = loudnessCodecHelper
        if (Util.SDK_INT >= 35 && loudnessCodecHelper != null) {
            // The codec is recorded in the helper's set when there is no controller or when the
            // controller accepts it. If the controller refuses it, the codec is not recorded.
            // checkState throws if the same codec is already in the set. release removes it again
            // on API 35 and above.
            val controller = loudnessCodecHelper.mTwilightState as LoudnessCodecController?
            if (controller == null || controller.addMediaCodec(codec)) {
                UnsignedKt.checkState((loudnessCodecHelper.mContext as HashSet<MediaCodec>).add(codec))
            }
        }
    }

    /**
     * Used to send audio renderer events. Without a listener, mBufferState stays null and disabled
     * posts nothing.
     */
    public constructor(handler: Handler?, listener: AudioRendererEventListener?) {
        classId = 6
        // A handler is only required when there is a listener to notify.
        mBufferState = if (listener != null) handler!! else null
        // Passing a listener with a null handler throws NullPointerException on the line above.
        mBuffer = listener
    }

    /**
     * Attaches an emoji watcher to the field and swaps in a shared editable factory. The watcher
     * is kept in mBuffer.
     */
    public constructor(editText: EditText) {
        classId = 4
        mBufferState = editText
        val watcher = EmojiTextWatcher(editText)
        mBuffer = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked locking: the outer check skips the lock once the factory exists. The
        // inner check under INSTANCE_LOCK stops two threads from each creating a factory.
        if (EmojiEditableFactory.sInstance == null) {
            synchronized(EmojiEditableFactory.INSTANCE_LOCK) {
                if (EmojiEditableFactory.sInstance == null) {
                    val factory = EmojiEditableFactory()
                    try {
                        // The class is loaded with initialize set to false, so its static
                        // initializers do not run. On failure sWatcherClass keeps its previous
                        // value.
                        EmojiEditableFactory.sWatcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            EmojiEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                        // The factory still works without the layout's change watcher class.
                    }
                    EmojiEditableFactory.sInstance = factory
                }
            }
        }
        // Every field gets the one shared factory, even when another thread created it.
        editText.setEditableFactory(EmojiEditableFactory.sInstance)
    }

    /**
     * The list is copied into an ImmutableList. The int array is stored without a copy.
     */
    public constructor(list: RegularImmutableList<*>, values: IntArray?) {
        classId = 5
        mBufferState = ImmutableList.copyOf(list)
        mBuffer = values
    }

    /**
     * Applies the commands in list order to the buffer in mBuffer, then stores and returns a new
     * TextFieldValue built from it. mBufferState must already hold the previous TextFieldValue,
     * because its selection direction is carried over. Example: the buffer selection is 2..5 and
     * the previous selection was 7..3 (reversed), so the result selection is 5..2.
     */
    public fun apply(ops: List<EditCommand>): TextFieldValue {
        var failedCommand: EditCommand? = null
        try {
            for (i in 0 until ops.size) {
                val op = ops.get(i)
                // Assigned before applyTo runs, so when a command throws, this points at the
                // command that failed.
                failedCommand = op
                op.applyTo(mBuffer as WavFormat)
            }
        } catch (ex: Exception) {
            val buffer = mBuffer as WavFormat
            throw RuntimeException(
                "Error while applying EditCommand batch to buffer (length=" +
                        (buffer.extraData as TimedValueQueue<*>).length +
                        ", composition=" +
                        buffer.composition +
                        ", selection=" +
                        TextRange(buffer.numChannels, buffer.frameRateHz) +
                        "):\n" +
                        ops.joinToString("\n") { (if (it === failedCommand) " > " else "   ") + it }, ex
            )
        }
        val buffer = mBuffer as WavFormat
        // Text, selection and composition are snapshotted from the buffer after the whole batch
        // has succeeded.
        mBufferState = TextFieldValue(
            annotatedString = AnnotatedString((buffer.extraData as TimedValueQueue<*>).toString()),
            selection = TextRange(buffer.numChannels, buffer.frameRateHz).let { range ->
                if (!(mBufferState as TextFieldValue).selection.reversed) range else TextRange(range.max, range.min)
            },
            composition = buffer.composition
        )
        // The stored value becomes the baseline that the next apply uses for direction.
        return mBufferState as TextFieldValue
    }

    /**
     * Pairs the two slots, which setPrivacyContext and setProductIdOrigin fill. Either part may be
     * null.
     */
    public fun build(): AutoValue_ComplianceData {
        return AutoValue_ComplianceData(
            mBufferState as AutoValue_ExternalPrivacyContext?,
            mBuffer as ComplianceData.ProductIdOrigin?
        )
    }

    /**
     * A timeout of zero makes MediaCodec return at once, with a negative code when no input buffer
     * is free.
     */
    override fun dequeueInputBufferIndex(): Int {
        return (mBufferState as MediaCodec).dequeueInputBuffer(0L)
    }

    /**
     * Polls without waiting and repeats only on the buffers-changed code. The caller therefore
     * gets a buffer index, the try-again code or the format-changed code.
     */
    override fun dequeueOutputBufferIndex(bufferInfo: MediaCodec.BufferInfo): Int {
        var index: Int
        do {
            index = (mBufferState as MediaCodec).dequeueOutputBuffer(bufferInfo, 0L)
            // -3 is MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED, which carries no buffer.
        } while (index == -3)
        return index
    }

    override fun detachOutputSurface() {
        (mBufferState as MediaCodec).detachOutputSurface()
    }

    /**
     * Reports that audio is disabled on the handler's thread. On an instance built without a
     * listener, mBufferState is null and nothing is posted.
     */
    public fun disabled(counters: DecoderCounters) {
        // Synchronizes with any pending writes to the counters.
        synchronized(counters) {}
        val handler = mBufferState as Handler?
        handler?.post { (mBuffer as AudioRendererEventListener).onAudioDisabled(counters) }
    }

    /**
     * For id 21 it calls the explore API and maps any failure to an LfvpError, which is logged.
     * For any other id, mBufferState must be another EditProcessor. The call is delegated to it,
     * and a successful page is written into the lfvpBackendBirthdayFormat field of the object in
     * mBuffer. The cache write is skipped when the result is a Left.
     */
    public suspend fun fetchExploreContents(refresh: Boolean): Either<LfvpError, ExplorePage> =
        when (classId) {
            21 -> either {
                Either.catch { (mBuffer as ExploreApi).fetchExploreContents("STREAMZ", refresh) }
                    .mapLeft<LfvpError> { throwable ->
                        when (throwable) {
                            is HttpException -> {
                                // The response can be null, so the request id and the error body
                                // below are read null-safely.
                                val response: Response<*>? = throwable.response()
                                // Null when the response or the request-id header is missing. It
                                // is attached to every HTTP error built below.
                                val requestId = response?.raw()?.headers?.get("akamai-request-id")
                                // Status mapping: 401 becomes Unauthorized, 404 is refined from
                                // the body, 426 becomes ForcedUpdate, 488 becomes ProfileIssue,
                                // and anything else becomes GenericHttp carrying the URL, the body
                                // text and the code.
                                when (val code = throwable.code()) {
                                    401 -> LfvpError.Unauthorized(ScrollKt.url(throwable), requestId)
                                    // Nested either with String errors. A missing body, unparsable
                                    // JSON or a JSON object without "message" raises, is logged
                                    // and falls back to NotFound.Generic. Example: the body
                                    // {"message":"m","cause":"KIDS_PROFILE"} yields
                                    // NotFound.Kids("m", requestId). A blank body yields Generic
                                    // without logging.
                                    404 -> either<String, LfvpError.NotFound> {
                                        val errorBody = response?.errorBody()?.string()
                                            ?: raise("No error body found")
                                        if (errorBody.isBlank()) {
                                            LfvpError.NotFound.Generic(ScrollKt.url(throwable), requestId)
                                        } else {
                                            val json = Either.catch { JSONObject(errorBody) }
                                                .mapLeft { "Could not parse $errorBody to a valid JSON" }
                                                .bind()
                                            val message = MapsKt__MapsKt.getStringOrNull(json, "message")
                                                ?: raise("no 'message' property found in JSON")
                                            // Only the causes "AGE" and "KIDS_PROFILE" keep the
                                            // server message. Any other cause, or no cause,
                                            // becomes NotFound.Generic with the request URL.
                                            when (MapsKt__MapsKt.getStringOrNull(json, "cause")) {
                                                "AGE" -> LfvpError.NotFound.Age(message, requestId)
                                                "KIDS_PROFILE" -> LfvpError.NotFound.Kids(message, requestId)
                                                else -> LfvpError.NotFound.Generic(ScrollKt.url(throwable), requestId)
                                            }
                                        }
                                    }.onLeft { Timber.e(Exception(it)) }
                                        .getOrElse { LfvpError.NotFound.Generic(ScrollKt.url(throwable), requestId) }
                                    426 -> LfvpError.ForcedUpdate(requestId)
                                    488 -> LfvpError.ProfileIssue(requestId)
                                    else -> LfvpError.GenericHttp(
                                        ScrollKt.url(throwable),
                                        response?.errorBody()?.string(),
                                        requestId,
                                        code
                                    )
                                }
                            }
                            is UnknownHostException -> LfvpError.NoNetwork
                            else -> LfvpError.Generic(throwable.message)
                        }
                    }
                    .onLeft { error ->
                        val message = when (error) {
                            is LfvpError.ForcedUpdate -> "Forced Update received"
                            is LfvpError.Generic -> error.msg ?: "Generic error"
                            is LfvpError.GenericHttp ->
                                "HTTP ${error.httpStatusCode}\n${error.requestUrl}\n${error.errorBody}\n"
                            LfvpError.NoNetwork -> "No network"
                            is LfvpError.NotFound.Age -> "Age restricted"
                            is LfvpError.NotFound.Generic -> "404\n${error.requestUrl}\n"
                            is LfvpError.NotFound.Kids -> "Kids profile"
                            is LfvpError.ProfileIssue -> "Profile issue"
                            is LfvpError.Unauthorized -> "401\n${error.requestUrl}\n"
                        }
                        Timber.e(Exception(message))
                    }
                    .bind()
                    .toDomainModel()
            }
            else -> (mBufferState as EditProcessor).fetchExploreContents(refresh).onRight { page ->
                (mBuffer as LfvpBirthDateUtil).lfvpBackendBirthdayFormat = page
            }
        }

    /**
     * Any exception from the API becomes a Left. A null response, or a mapper returning null,
     * gives Right(null). A Left from the mapper is passed through. Every Left is logged before it
     * is returned.
     */
    public suspend fun fetchRecommendation(
        id: String,
        mapper: (NextRecommendationResponse) -> Either<Throwable, Recommendation>?
    ): Either<Throwable, Recommendation?> =
        either {
            val response = Either.catch {
                (mBufferState as NextRecommendationApi).getNextRecommendation("STREAMZ", id)
            }.bind()
            // Example: the API returns a response and the mapper yields Right(r), so the result is
            // Right(r). If the mapper yields Left(t), bind ends the block with Left(t).
            response?.let { mapper(it) }?.bind()
        }.onLeft { Timber.e(Exception(it), null) }

    override fun flush() {
        (mBufferState as MediaCodec).flush()
    }

    /**
     * Always throws, so nothing that uses this processor may ask it for dropdown items.
     */
    override fun getDropdownItemsViewState(detailsViewState: DetailsViewState, dropdownId: String): DropdownItemsViewState {
        throw IllegalStateException("Dropdown component should not be used on tv")
    }

    override fun getInputBuffer(index: Int): ByteBuffer? {
        return (mBufferState as MediaCodec).getInputBuffer(index)
    }

    /**
     * Returns whatever mBuffer holds. This is null when the constructor stored nothing there.
     */
    public fun getMotionEvent(): MotionEvent? {
        return mBuffer as MotionEvent?
    }

    override fun getOutputBuffer(index: Int): ByteBuffer? {
        return (mBufferState as MediaCodec).getOutputBuffer(index)
    }

    override fun getOutputFormat(): MediaFormat {
        return (mBufferState as MediaCodec).outputFormat
    }

    /**
     * The cast needs an ArrayList. Any other List implementation in mBufferState throws
     * ClassCastException.
     */
    public fun getPointers(): List<*>? {
        return mBufferState as ArrayList<*>?
    }

    /**
     * Ids 12 and 16 cast the root to their specific view types. All other ids only require a View.
     * A mismatch throws ClassCastException.
     */
    override fun getRoot(): View =
        when (classId) {
            12 -> mBufferState as ConstraintLayout
            16 -> mBufferState as SeasonComposeView
            else -> mBufferState as View
        }

    /**
     * Looks up the download and chooses an action from its status. Error is handed on with its own
     * error. WaitingForRequirements gives null, meaning no action. Every other status shows the
     * generic error tagged with that unexpected status. A missing download shows the generic error
     * tagged with the id.
     */
    public suspend fun handleError(downloadId: String): DownloadsAction? {
        val dataSource = (mBufferState as DrawResult).block as DefaultLfvpDownloadDataSource
        val download: LfvpDownload? = dataSource.getDownloadByDownloadId(downloadId)
        // The when expression covers each status plus null with no else branch, so a new
        // DownloadStatus subtype must be placed in one of these branches.
        return when (val downloadStatus = download?.downloadStatus) {
            is DownloadStatus.Error -> DownloadsAction.HandleError(downloadId, downloadStatus.error)
            is DownloadStatus.WaitingForRequirements -> null
            is DownloadStatus.Expired,
            is DownloadStatus.Finished,
            DownloadStatus.NotDownloaded,
            is DownloadStatus.Progress,
            DownloadStatus.Removing -> DownloadsAction.ShowErrorMessageAction(
                (mBuffer as ImageLoader.Builder).provideGenericError(),
                DownloadError.UnexpectedDownloadStatusToHandleDownloadError(downloadStatus)
            )
            null -> DownloadsAction.ShowErrorMessageAction(
                (mBuffer as ImageLoader.Builder).provideGenericError(),
                DownloadError.NoDownloadFound(downloadId)
            )
        }
    }

    /**
     * Opens a trending detail. When the repository finds it, a product_click event is logged with
     * the screen name, the asset id and the coming-soon flag, and OpenDetail is returned with the
     * detail's own id. Otherwise a NoSuchElementException is logged and a generic error action is
     * returned.
     */
    public suspend fun invoke(detailId: String): Either<ErrorAction.ShowErrorAction, TrendingAction.OpenDetail> {
        val detail = (mBufferState as DefaultTrendingRepository).findDetailsById(detailId)
        return if (detail != null) {
            val tracker: AndroidRequestService = (mBuffer as AppCommonSearchCallbacks).tracker
            val linkedDetailId = detail.id
            val imageLoader = tracker.imageLoader as AtomicBoolean
            val params = `Constraints$$ExternalSyntheticOutline0`.m(imageLoader)
            // Adds the screen_name pair to params, using the inner object of the tracker's image
            // loader field.
            `MutableIntIntMap$$ExternalSyntheticBackport0`.m(
                imageLoader.inner as zzpe,
                params,
                "screen_name",
                "trending_filtered"
            )
            params.put("asset_id", linkedDetailId)
            params.put("coming_soon", detail.isComingSoon)
            // The event is logged before the Right is returned, so tracking happens even if the
            // caller then ignores the action.
            tracker.logEvent(Configuration.Builder("product_click", params))
            Either.Right(TrendingAction.OpenDetail(linkedDetailId))
        } else {
            val e = NoSuchElementException("item $detailId not found")
            Timber.e(Exception(e), null)
            Either.Left(ErrorAction.ShowErrorAction(LfvpError.Generic(null)))
        }
    }

    /**
     * Toggles mute for the trending screen. It requires a trending page in the local data source.
     * When the page is missing, it logs and returns a generic error without changing the mute
     * state.
     */
    public suspend fun invoke(): Either<ErrorAction.ShowErrorAction, TrendingToggleMuteInteractor.Result> {
        val page = (mBufferState as DefaultTrendingRepository).localDataSource.zza_3 as TrendingPage?
        if (page == null) {
            val e = IllegalArgumentException("Unable to find trending page in local")
            Timber.e(Exception(e), null)
            return Either.Left(ErrorAction.ShowErrorAction(LfvpError.Generic(null)))
        }
        val sharedStateHolder = (mBuffer as zzbc).zza_3 as zza
        // A new state object replaces the held one instead of being changed in place. Example:
        // isMuted true becomes a stored TrendingSharedState with isMuted false, and that state is
        // returned with the page.
        val state = TrendingSharedState(!(sharedStateHolder.zza as TrendingSharedState).isMuted)
        sharedStateHolder.zza = state
        return Either.Right(TrendingToggleMuteInteractor.Result(page, state))
    }

    /**
     * Rebuilds AuthData from the keys that storeAuthData writes. It returns null when no token is
     * stored or when Api21Impl.invoke yields no AuthData.
     */
    public fun loadAuthData(): AuthData? {
        val prefs = mBufferState as SharedPreferences
        return either<Unit, AuthData> {
            // raise(Unit) ends the either block at once. getOrNull turns that into a null result.
            val token = prefs.getString("idtoken", null) ?: raise(Unit)
            // Missing long values read as -1, for both the expiry timestamp and the birth date
            // further down.
            val expiredTimestamp = prefs.getLong("auth_data_token_expired_timestamp", -1L)
            val firstName = prefs.getString("auth_data_user_name", null)
            val genderName = prefs.getString("auth_data_user_gender", null)
            // Gender is only mapped when a name was stored. storeAuthData stores the enum name.
            val gender = if (genderName != null) {
                (mBuffer as `LfvpConfigParserKt$$ExternalSyntheticLambda0`).map(genderName)
            } else {
                null
            }
            val birthDate = prefs.getLong("auth_data_user_birthdate", -1L)
            val email = prefs.getString("auth_data_user_email", null)
            Api21Impl.invoke(token, expiredTimestamp, UserInfo(firstName, gender, birthDate, email))
                .getOrNull() as AuthData? ?: raise(Unit)
        }.getOrNull()
    }

    /**
     * Only EpisodesAndMorePanel sections are rebuilt for the new index, with a null season. All
     * other sections are kept as they are. Unlike seasonSelectionChanged, it does not pass
     * details.selectedSeason.
     */
    override fun loadingSeason(currentViewState: DetailsViewState, details: Details, seasonIndex: Int): DetailsViewState {
        val sectionsMapper = mBufferState as TwilightManager
        val sections = currentViewState.sections.map { state ->
            if (state is SectionViewState.EpisodesAndMorePanel) {
                (sectionsMapper.mContext as NavDeepLinkBuilder).makeMainEpisodes(details, null, null, seasonIndex)
            } else {
                state
            }
        }
        return currentViewState.copy(sections = sections, selectedSeasonIndex = seasonIndex)
    }

    /**
     * Keeps the user's earlier choices when a previous state exists. When no panel was chosen, one
     * is picked from details. With no catch-up episode, no usable season and no linked title, the
     * panel is MORE_LIKE_THIS. With seasons and a selected season it is EPISODES. Any other case
     * is EXTRAS, for example a catch-up episode with no seasons.
     */
    override fun makeViewState(state: DetailsViewState?, details: Details, isRefresh: Boolean): DetailsViewState {
        val isHeaderCollapsed = state?.isHeaderCollapsed ?: false
        val sectionsMapper = mBufferState as TwilightManager
        val selectedPanel = state?.selectedPanel ?: run {
            val catchUpEpisode: Episode? = details.catchUpEpisode
            val selectedSeason: Season? = details.selectedSeason
            val seasonIndices = details.seasonIndices
            if (catchUpEpisode == null && (seasonIndices.isEmpty() || selectedSeason == null) &&
                details.linkedTitle == null
            ) {
                ViewStatePanel.MORE_LIKE_THIS
            } else if (seasonIndices.isNotEmpty() && selectedSeason != null) {
                ViewStatePanel.EPISODES
            } else {
                ViewStatePanel.EXTRAS
            }
        }
        val sections = sectionsMapper.makeSections(
            details,
            selectedPanel,
            state?.selectedEpisodesAndMoreItem,
            isHeaderCollapsed,
            state?.selectedSeasonIndex
        )
        // The close button falls back to BACK, while the header mode is REGULAR on every call,
        // whatever the previous state held.
        val closeButtonMode = state?.closeButtonMode ?: CloseOrBackButton.Mode.BACK
        val headerMode = HeaderMode.REGULAR
        val headerTitle = (mBuffer as HeaderTitleMapper).makeHeaderTitle(details)
        val selectedSeasonIndex = state?.selectedSeasonIndex
        val dropdownItems = state?.seasonSelectionDropdownItems
        val backgroundImageUrl = details.backgroundImageUrl
        return DetailsViewState(
            closeButtonMode,
            sections,
            backgroundImageUrl,
            headerMode,
            headerTitle,
            selectedPanel,
            selectedSeasonIndex,
            dropdownItems,
            false,
            isHeaderCollapsed
        )
    }

    /**
     * Logs the failure and resumes the waiting coroutine with null instead of an exception. A
     * caller therefore sees a failed image request as a null result.
     */
    override fun onError(result: ErrorResult) {
        Timber.e(Exception(result.throwable), null)
        (mBufferState as CancellableContinuation<SuccessResult?>).resumeWith(Result.success(null))
    }

    /**
     * Replaces the packet buffer's array with the shared empty array, so the scan array from the
     * last seek is no longer held.
     */
    override fun onSeekFinished() {
        val empty = Util.EMPTY_BYTE_ARRAY
        val packetBuffer = mBuffer as ParsableByteArray
        packetBuffer.reset(empty.size, empty)
    }

    /**
     * Resumes the coroutine suspended on mBufferState with the loaded result.
     */
    override fun onSuccess(result: SuccessResult) {
        (mBufferState as CancellableContinuation<SuccessResult?>).resumeWith(Result.success(result))
    }

    /**
     * Rebuilds sections for the panel type at the given menu position. The selected item, collapse
     * flag and season index are kept. It throws when the header, its items or the item's type is
     * null. An out-of-range position throws from the list itself.
     */
    override fun panelSelectionChanged(currentViewState: DetailsViewState, details: Details, position: Int): DetailsViewState {
        val type = currentViewState.menuHeader?.items?.get(position)?.type
            ?: throw IllegalArgumentException("The MenuHeaderItem corresponding to the given position cannot be null")
        val selectedEpisodesAndMoreItem = currentViewState.selectedEpisodesAndMoreItem
        return currentViewState.copy(
            sections = (mBufferState as TwilightManager).makeSections(
                details,
                type,
                selectedEpisodesAndMoreItem,
                currentViewState.isHeaderCollapsed,
                currentViewState.selectedSeasonIndex
            ),
            selectedPanel = type
        )
    }

    /**
     * Reorders the adapter's arguments into MediaCodec's order. The data offset is always zero.
     */
    override fun queueInputBuffer(index: Int, size: Int, flags: Int, presentationTimeUs: Long) {
        (mBufferState as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    /**
     * Passes the framework CryptoInfo held by the media3 CryptoInfo, again with offset zero.
     */
    override fun queueSecureInputBuffer(index: Int, cryptoInfo: CryptoInfo, presentationTimeUs: Long, flags: Int) {
        val frameworkCryptoInfo = cryptoInfo.frameworkCryptoInfo
        (mBufferState as MediaCodec).queueSecureInputBuffer(index, 0, frameworkCryptoInfo, presentationTimeUs, flags)
    }

    /**
     * On API 30 to 32 the codec is stopped before release. If stop throws, the codec is still
     * removed from the loudness helper on API 35 and above and still released, and then the error
     * is rethrown. Without the catch block, a failed stop would leak the codec.
     */
    override fun release() {
        val loudnessCodecHelper = mBuffer as TwilightManager?
        val codec = mBufferState as MediaCodec
        val sdkInt: Int
        try {
            sdkInt = Util.SDK_INT
            if (sdkInt >= 30 && sdkInt < 33) {
                codec.stop()
            }
        } catch (e: Throwable) {
            if (Util.SDK_INT >= 35 && loudnessCodecHelper != null) {
                loudnessCodecHelper.removeMediaCodec(codec)
            }
            codec.release()
            throw e
        }
        // Same helper removal as in the failure path, using the SDK level read before stop.
        if (sdkInt >= 35 && loudnessCodecHelper != null) {
            loudnessCodecHelper.removeMediaCodec(codec)
        }
        codec.release()
    }

    override fun releaseOutputBuffer(index: Int, render: Boolean) {
        (mBufferState as MediaCodec).releaseOutputBuffer(index, render)
    }

    /**
     * Scans at most 20000 bytes from the current input position for pack headers and converts each
     * SCR value with the timestamp adjuster. Example with target 5000000: a first SCR of 4800000
     * is recorded. A next SCR of 4950000 satisfies 4950000+100000 > target, so the result is found
     * at that pack. If the next SCR had been 5200000, the result would be the 4800000 pack's
     * position.
     */
    override fun searchForTimestamp(
        input: DefaultExtractorInput,
        targetTimestamp: Long
    ): BinarySearchSeeker.TimestampSearchResult {
        val inputPosition = input.position
        // The window is cut at the stream end. With 12000 bytes left, only 12000 bytes are read.
        val bytesToSearch = Math.min(20000L, input.streamLength - inputPosition).toInt()
        val packetBuffer = mBuffer as ParsableByteArray
        packetBuffer.reset(bytesToSearch)
        input.peekFully(packetBuffer.data, 0, bytesToSearch, false)
        var lastPackEndPosition = -1
        var lastScrTimestampPosition = -1
        // The unset-time marker means that no SCR has been seen yet in this window.
        var lastScrTimestamp = -9223372036854775807L
        while (packetBuffer.bytesLeft() >= 4) {
            // 442 (0x1BA) is the pack start code.
            if (PsBinarySearchSeeker.`_access$100`(packetBuffer.position, packetBuffer.data) != 442) {
                // Advances one byte at a time until the next four bytes form a pack start code.
                packetBuffer.skipBytes(1)
                continue
            }
            packetBuffer.skipBytes(4)
            val scrValue = PsDurationReader.readScrValueFromPack(packetBuffer)
            if (scrValue != -9223372036854775807L) {
                val scrTimestamp = (mBufferState as TimestampAdjuster).adjustTsTimestamp(scrValue)
                if (scrTimestamp > targetTimestamp) {
                    // When the first SCR in the window is already past the target, the position is
                    // overestimated (-1). Otherwise the target lies after the last recorded pack,
                    // which is returned with type 0.
                    return if (lastScrTimestamp == -9223372036854775807L) {
                        BinarySearchSeeker.TimestampSearchResult(-1, scrTimestamp, inputPosition)
                    } else {
                        BinarySearchSeeker.TimestampSearchResult(
                            0,
                            -9223372036854775807L,
                            inputPosition + lastScrTimestampPosition
                        )
                    }
                }
                // An SCR less than 100000 below the target counts as close enough, and the current
                // packet is returned with type 0.
                if (100000L + scrTimestamp > targetTimestamp) {
                    val startOfPacketInStream = inputPosition + packetBuffer.position
                    return BinarySearchSeeker.TimestampSearchResult(0, -9223372036854775807L, startOfPacketInStream)
                }
                lastScrTimestampPosition = packetBuffer.position
                lastScrTimestamp = scrTimestamp
            }
            val limit = packetBuffer.limit
            // Skips the rest of the current pack, or moves to the limit when it is truncated.
            run skipPack@{
                if (packetBuffer.bytesLeft() < 10) {
                    packetBuffer.setPosition(limit)
                    return@skipPack
                }
                // After the nine pack-header bytes that follow the start code, the low three bits
                // of the next byte give the pack stuffing length.
                packetBuffer.skipBytes(9)
                val stuffingLength = packetBuffer.readUnsignedByte() and 7
                if (packetBuffer.bytesLeft() < stuffingLength) {
                    packetBuffer.setPosition(limit)
                    return@skipPack
                }
                packetBuffer.skipBytes(stuffingLength)
                if (packetBuffer.bytesLeft() < 4) {
                    packetBuffer.setPosition(limit)
                    return@skipPack
                }
                // 443 (0x1BB) is the system header start code.
                if (PsBinarySearchSeeker.`_access$100`(packetBuffer.position, packetBuffer.data) == 443) {
                    packetBuffer.skipBytes(4)
                    // The two-byte length counts only the system header bytes after it.
                    val systemHeaderLength = packetBuffer.readUnsignedShort()
                    if (packetBuffer.bytesLeft() < systemHeaderLength) {
                        packetBuffer.setPosition(limit)
                        return@skipPack
                    }
                    packetBuffer.skipBytes(systemHeaderLength)
                }
                while (packetBuffer.bytesLeft() >= 4) {
                    val nextStartCode = PsBinarySearchSeeker.`_access$100`(packetBuffer.position, packetBuffer.data)
                    // Stops at the next pack, at the program end code (441) or at anything that is no PES packet.
                    if (nextStartCode == 442 || nextStartCode == 441 || nextStartCode ushr 8 != 1) {
                        break
                    }
                    packetBuffer.skipBytes(4)
                    if (packetBuffer.bytesLeft() < 2) {
                        packetBuffer.setPosition(limit)
                        break
                    }
                    // Each PES packet is skipped by its two-byte length. The position is clamped
                    // to the limit so that a truncated packet ends the scan.
                    val pesPacketLength = packetBuffer.readUnsignedShort()
                    packetBuffer.setPosition(Math.min(packetBuffer.limit, packetBuffer.position + pesPacketLength))
                }
            }
            // Marks where the last fully walked pack ended. An underestimated result points here.
            lastPackEndPosition = packetBuffer.position
        }
        // When the window ends without passing the target, type -2 reports the last SCR at the end
        // of the last pack, so the search moves further on. Without any SCR, the result is no
        // timestamp in range.
        return if (lastScrTimestamp != -9223372036854775807L) {
            BinarySearchSeeker.TimestampSearchResult(-2, lastScrTimestamp, inputPosition + lastPackEndPosition)
        } else {
            BinarySearchSeeker.TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT
        }
    }

    /**
     * Rebuilds the episodes panel for the chosen index, passing the season currently selected in
     * details. Other sections are untouched.
     */
    override fun seasonSelectionChanged(currentViewState: DetailsViewState, details: Details, seasonIndex: Int): DetailsViewState {
        val sectionsMapper = mBufferState as TwilightManager
        val sections = currentViewState.sections.map { state ->
            if (state is SectionViewState.EpisodesAndMorePanel) {
                (sectionsMapper.mContext as NavDeepLinkBuilder)
                    .makeMainEpisodes(details, details.selectedSeason, null, seasonIndex)
            } else {
                state
            }
        }
        return currentViewState.copy(sections = sections, selectedSeasonIndex = seasonIndex)
    }

    /**
     * Copies each EpisodesAndMorePanel with the new selected index and its other fields unchanged.
     * Every other section is kept as it is.
     */
    override fun selectableSectionChanged(currentViewState: DetailsViewState, details: Details, selectedIndex: Int): DetailsViewState {
        val sections = currentViewState.sections.map { state ->
            if (state is SectionViewState.EpisodesAndMorePanel) {
                SectionViewState.EpisodesAndMorePanel(
                    state.id,
                    selectedIndex,
                    state.selectedSectionSelectorIndex,
                    state.sectionSelectorItems,
                    state.episodesAndMore
                )
            } else {
                state
            }
        }
        return currentViewState.copy(sections = sections)
    }

    /**
     * Falls back to the EPISODES panel when none is selected. The sections are rebuilt with the
     * new collapse flag, and the loading flag is cleared.
     */
    override fun setHeaderCollapsed(currentViewState: DetailsViewState, details: Details, collapsed: Boolean): DetailsViewState {
        val panel = currentViewState.selectedPanel ?: ViewStatePanel.EPISODES
        val selectedEpisodesAndMoreItem = currentViewState.selectedEpisodesAndMoreItem
        return currentViewState.copy(
            sections = (mBufferState as TwilightManager).makeSections(
                details,
                panel,
                selectedEpisodesAndMoreItem,
                collapsed,
                currentViewState.selectedSeasonIndex
            ),
            isLoading = false,
            isHeaderCollapsed = collapsed
        )
    }

    /**
     * The framework callback's codec argument is ignored, and this adapter is passed to the
     * listener instead.
     */
    override fun setOnFrameRenderedListener(
        listener: MediaCodecVideoRenderer.OnFrameRenderedListenerV23,
        handler: Handler
    ) {
        (mBufferState as MediaCodec).setOnFrameRenderedListener(
            { _, presentationTimeUs, nanoTime -> listener.onFrameRendered(this, presentationTimeUs, nanoTime) },
            handler
        )
    }

    override fun setOutputSurface(surface: Surface) {
        (mBufferState as MediaCodec).setOutputSurface(surface)
    }

    override fun setParameters(params: Bundle) {
        (mBufferState as MediaCodec).setParameters(params)
    }

    /**
     * Fills the first part used by build.
     */
    public fun setPrivacyContext(privacyContext: AutoValue_ExternalPrivacyContext?) {
        mBufferState = privacyContext
    }

    /**
     * Fills the second part used by build.
     */
    public fun setProductIdOrigin(productIdOrigin: ComplianceData.ProductIdOrigin?) {
        mBuffer = productIdOrigin
    }

    override fun setVideoScalingMode(scalingMode: Int) {
        (mBufferState as MediaCodec).setVideoScalingMode(scalingMode)
    }

    public fun shouldHide(): Boolean {
        // True only for DEBUG. A null build type gives false.
        return (mBufferState as BuildType?) == BuildType.DEBUG
    }

    /**
     * Writes the keys that loadAuthData reads back. A null name, gender or email removes its key,
     * because SharedPreferences treats putString with null as remove.
     */
    public fun storeAuthData(authData: AuthData) {
        val editor = (mBufferState as SharedPreferences).edit()
        editor.putString("idtoken", authData.lfvpToken)
        editor.putLong("auth_data_token_expired_timestamp", authData.expiredTimestamp)
        val userInfo = authData.userInfo
        editor.putString("auth_data_user_name", userInfo.firstName)
        editor.putString("auth_data_user_gender", userInfo.gender?.name)
        editor.putLong("auth_data_user_birthdate", userInfo.birthDate)
        editor.putString("auth_data_user_email", userInfo.email)
        // apply commits to memory at once and writes to disk in the background, so a later
        // loadAuthData on this prefs object sees the new values.
        editor.apply()
    }

    override fun toggleEpisodeReadMore(currentViewState: DetailsViewState, episodeId: String): DetailsViewState {
        // Read-more toggling has no effect here: the same state object is returned.
        return currentViewState
    }

    override fun releaseOutputBuffer(index: Int, renderTimeStampNs: Long) {
        (mBufferState as MediaCodec).releaseOutputBuffer(index, renderTimeStampNs)
    }

    /**
     * Looks up a setting for key through a zzt loader. The lookup happens only when a context is
     * present and the user is unlocked, and it returns null otherwise. The unlock check runs under
     * the zzgs class lock until it succeeds once. It then sets zzgs.zzb, so later calls skip the
     * check. A locked result is not remembered, so the check runs again on the next call.
     */
    override fun zza(key: String): Any? {
        val context = mBufferState as Context?
        if (context != null) {
            var unlocked = true
            if (!zzgs.zzb) {
                synchronized(zzgs::class.java) {
                    if (!zzgs.zzb) {
                        var attempt = 1
                        while (true) {
                            // At most two attempts. Example: a NullPointerException clears the
                            // cached UserManager and moves to attempt 2, and a second one reaches
                            // attempt 3, which marks the user as locked.
                            if (attempt <= 2) {
                                if (zzgs.zza_3 == null) {
                                    zzgs.zza_3 = context.getSystemService(UserManager::class.java)
                                }
                                // Without a UserManager the loop ends with unlocked still true.
                                val userManager = zzgs.zza_3 ?: break
                                try {
                                    if (!userManager.isUserUnlocked &&
                                        userManager.isUserRunning(Process.myUserHandle())
                                    ) {
                                        unlocked = false
                                    }
                                } catch (e: NullPointerException) {
                                    Log.w("DirectBootUtils", "Failed to check if user is unlocked.", e)
                                    zzgs.zza_3 = null
                                    attempt++
                                    continue
                                }
                            } else {
                                unlocked = false
                            }
                            if (unlocked) {
                                // The cached UserManager is dropped once the user is known to be
                                // unlocked.
                                zzgs.zza_3 = null
                            }
                            break
                        }
                        if (unlocked) {
                            zzgs.zzb = unlocked
                        }
                    }
                }
            }
            if (unlocked) {
                val e: RuntimeException = try {
                    val loader = zzt(0)
                    loader.zzc = this
                    loader.zzb = key
                    // A SecurityException on the first read is retried once with the caller's
                    // binder identity cleared. The identity is restored in finally even when the
                    // retry throws.
                    val value = try {
                        loader.zza()
                    } catch (e1: SecurityException) {
                        val callingIdentity = Binder.clearCallingIdentity()
                        try {
                            loader.zza()
                        } finally {
                            Binder.restoreCallingIdentity(callingIdentity)
                        }
                    }
                    // On success the value returns from here, so the catch branches below only
                    // collect the exception to log.
                    return value as String?
                } catch (e1: IllegalStateException) {
                    e1
                } catch (e1: SecurityException) {
                    e1
                } catch (e1: NullPointerException) {
                    e1
                }
                // IllegalStateException, SecurityException and NullPointerException are logged and
                // the method returns null. Other exceptions propagate.
                Log.e("GservicesLoader", "Unable to read GServices for: $key", e)
            }
        }
        return null
    }

    /**
     * Process-wide singleton. getInstance and clearInstance both synchronize on the class.
     */
    public companion object {
        @JvmField
        public var instance: EditProcessor? = null

        @JvmStatic
        public fun getInstance(context: Context): EditProcessor {
            synchronized(EditProcessor::class.java) {
                if (instance == null) {
                    instance = if (TracerKt.checkSelfPermission(
                            context,
                            "com.google.android.providers.gsf.permission.READ_GSERVICES"
                        ) == 0
                    ) {
                        EditProcessor(context)
                    } else {
                        EditProcessor(1)
                    }
                }
                return instance!!
            }
        }

        @JvmStatic
        public fun clearInstance() {
            synchronized(EditProcessor::class.java) {
                val current = instance
                if (current != null) {
                    val context = current.mBufferState as Context?
                    if (context != null && current.mBuffer as zzhe? != null) {
                        context.contentResolver.unregisterContentObserver(current.mBuffer as zzhe)
                    }
                }
                instance = null
            }
        }
    }
}
