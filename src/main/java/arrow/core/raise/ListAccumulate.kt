/*
 * Holds three untyped slots, raise, list and error, whose meaning depends on which constructor
 * filled them; each group of methods casts the slots to the types its own constructor stored. One
 * role records tree edits as int opcodes in a MutableIntList, with their object operands in a
 * MutableObjectList, and playTo later replays both streams onto a UiApplier. Another role appends
 * errors to an ArrayList and always hands back the single RaiseAccumulate.Error built at
 * construction. The other roles cover DRM license posts, WebVTT cue lookup, a line iterator,
 * extractor sniffing, codec loudness tracking, session volume, profile API calls and view-state
 * mapping. A method called on an instance built for a different role fails with ClassCastException
 * or NullPointerException.
 */
package arrow.core.raise

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.location.LocationManager
import android.media.AudioAttributes
import android.media.AudioTrack
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.TwilightManager
import androidx.collection.MutableIntList
import androidx.collection.MutableObjectList
import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.material3.DateVisualTransformation
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.Applier
import androidx.compose.runtime.CancellationHandle
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.ComposePausableCompositionException
import androidx.compose.runtime.`ComposerImplKt$$ExternalSyntheticLambda0`
import androidx.compose.runtime.NextFrameEndCallbackQueue
import androidx.compose.runtime.`Recomposer$$ExternalSyntheticLambda1`
import androidx.compose.runtime.State
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.composeImmediateRuntimeError
import androidx.compose.runtime.internal.AtomicInt
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.UiApplier
import androidx.compose.ui.platform.`FocusFinderCompat$$ExternalSyntheticLambda0`
import androidx.compose.ui.text.font.TypefaceResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.inputmethod.`InputConnectionCompat$$ExternalSyntheticLambda0`
import androidx.core.widget.TextViewCompat
import androidx.datastore.core.SimpleActor
import androidx.datastore.preferences.protobuf.Utf8
import androidx.leanback.widget.ItemAlignment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.media.VolumeProviderCompat
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.text.Cue
import androidx.media3.common.util.Log
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.audio.`DefaultAudioSink$StreamEventCallbackV29$1`
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.MediaDrmCallback
import androidx.media3.exoplayer.drm.MediaDrmCallbackException
import androidx.media3.exoplayer.mediacodec.`LoudnessCodecController$1`
import androidx.media3.exoplayer.mediacodec.`LoudnessCodecController$LoudnessParameterUpdateListener$$ExternalSyntheticLambda0`
import androidx.media3.exoplayer.source.ProgressiveMediaPeriod
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException
import androidx.media3.extractor.DefaultExtractorInput
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.text.Subtitle
import androidx.media3.extractor.text.webvtt.WebvttCueInfo
import androidx.media3.extractor.ts.SectionPayloadReader
import androidx.media3.ui.`PlayerControlView$$ExternalSyntheticLambda1`
import androidx.mediarouter.media.GlobalMediaRouter
import androidx.mediarouter.media.`MediaRouter$PrepareTransferNotifier$$ExternalSyntheticLambda1`
import androidx.navigation.`Navigation$$ExternalSyntheticLambda1`
import androidx.navigation.compose.`DialogHostKt$$ExternalSyntheticLambda0`
import androidx.palette.graphics.Palette
import androidx.viewbinding.ViewBinding
import androidx.work.`Constraints$$ExternalSyntheticOutline0`
import androidx.work.Data
import androidx.work.`Worker$startWork$1`
import androidx.work.fetchDownloadRedirectionResultFromBackend
import app.cash.zipline.`Call$$ExternalSyntheticOutline0`
import arrow.core.Either
import arrow.core.nonEmptyListOf
import arrow.core.NonEmptyList
import arrow.core.toNonEmptyListOrNull
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.SnackbarPresenter
import be.pellatix.lfvp.designsystem.buttons.EditButton
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.network.`ShareDataMapperKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState
import be.pellatix.lfvp.download.domain.DownloadRedirectionInteractor
import be.pellatix.lfvp.download.domain.LfvpDownload
import be.pellatix.lfvp.download.presentation.DownloadConnectionMode
import be.pellatix.lfvp.download.presentation.DownloadSection
import be.pellatix.lfvp.download.presentation.DownloadsViewState
import be.pellatix.lfvp.download.presentation.EditModeListener
import be.pellatix.lfvp.download.presentation.EditModeViewState
import be.pellatix.lfvp.download.presentation.OfflineDownloadsBaseFragment
import be.pellatix.lfvp.download.presentation.`ProgramDownloadsViewStateMakerKt$defaultProgramDownloadsViewStateMaker$1$downloadSections$1`
import be.pellatix.lfvp.download.presentation.`ProgramDownloadsViewStateMakerKt$defaultProgramDownloadsViewStateMaker$1$downloadSections$2`
import be.pellatix.lfvp.explore.domain.model.ExploreItem
import be.pellatix.lfvp.explore.presentation.viewstate.ExploreItemViewState
import be.pellatix.lfvp.features.downloads.DownloadsAuthManager
import be.pellatix.lfvp.features.upsell.TvUpsellNavigator
import be.pellatix.lfvp.libs.player.`PlayerImpl$destroy$1`
import be.pellatix.lfvp.libs.player.domain.SessionStateOwner
import be.pellatix.lfvp.libs.player.network.`ButterDeviceTypeProviderKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.network.LfvpDns
import be.pellatix.lfvp.profile.api.ProfileContext
import be.pellatix.lfvp.profile.domain.`CreationMapperKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.profile.domain.Gender
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileError
import be.pellatix.lfvp.search.domain.SearchResultTeaser
import be.pellatix.lfvp.search.presentation.viewstate.GridRowItem
import be.pellatix.lfvp.search.presentation.viewstate.SearchTeaserViewState
import be.pellatix.lfvp.uicomponents.teaser.model.Teaser
import be.pellatix.lfvp.uicomponents.teaser.model.TeaserComingSoonStyle
import coil3.ComponentRegistry
import coil3.asDrawable
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import com.google.android.gms.cast.zzbh
import com.google.android.gms.internal.gtm.zzbv
import com.google.android.gms.internal.gtm.zzcs
import com.google.common.base.Joiner
import com.google.common.collect.ImmutableList
import com.google.common.collect.Maps
import com.google.common.collect.RegularImmutableMap
import com.google.common.util.concurrent.DirectExecutor
import garnolin.lfvp.analytics.AnalyticsEventTracker
import garnolin.lfvp.analytics.MarketingOverlayProps
import garnolin.lfvp.api.LfvpApiImpl
import garnolin.lfvp.api.LfvpApiModule
import garnolin.lfvp.api.LfvpError
import garnolin.lfvp.api.features.profile.NewProfileRequest
import garnolin.lfvp.api.features.profile.ProfileResponse
import java.io.BufferedReader
import java.io.EOFException
import java.io.IOException
import java.util.ArrayDeque
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import okhttp3.Dispatcher
import timber.log.Timber

/**
 * Each interface is served by a different slot layout, so an instance only honours the interfaces
 * that match the constructor that built it.
 */
class ListAccumulate : Applier<Any?>, MediaDrmCallback, Subtitle, SectionPayloadReader, Accumulate<Any?>,
    ImageRequest.Listener, SnackbarPresenter.Callback, ViewBinding {

    /**
     * First slot; depending on the role it holds the opcode list, a codec set, a data source
     * factory, a reader, a session, a handler or an API object.
     */
    @JvmField
    var raise: Any? = null

    /**
     * Second slot; in the recording role it holds opcode operands, in the accumulate role the
     * collected errors, and elsewhere a listener, default URL, flow or chosen extractor.
     */
    @JvmField
    var list: Any? = null

    /**
     * Third slot; besides fixed collaborators it also carries mutable state, such as the pending
     * line of the iterator, the current extractor input or the active loudness controller.
     */
    @JvmField
    var error: Any? = null

    /**
     * Returns the error slot as is, with no cast, so its value is whatever the constructor or a
     * later setter stored there.
     */
    override val current: Any?
        get() = error

    /**
     * Only valid for the router/session constructor, which puts the MediaSessionCompat in raise.
     */
    val token: MediaSessionCompat.Token
        get() = (raise as MediaSessionCompat).mImpl.mToken

    val typeface: Typeface
        get() = error as Typeface

    val hasAwaiters: Boolean
        get() = (list as LfvpApiModule).hasAwaiters

    /**
     * Falls back to -1 while no extractor input exists, that is, before init(dataSource, ...) has
     * stored one in error.
     */
    val currentInputPosition: Long
        get() {
            val input = error as DefaultExtractorInput?
            if (input != null) {
                return input.position
            }
            return -1L
        }

    /**
     * True exactly when latestError is non-null, which happens once at least one error has been
     * appended to the list slot.
     */
    override val hasAccumulatedErrors: Boolean
        get() = latestError != null

    override val latestError: RaiseAccumulate.Value<Nothing>?
        get() {
            // The cast happens before the emptiness check, so this getter throws on any instance
            // not built by the accumulate constructor, even when nothing was accumulated.
            val accumulatedError = error as RaiseAccumulate.Error
            // Returns the shared Error object rather than the last appended error; the actual
            // errors stay in the list slot.
            if ((list as ArrayList<*>).isNotEmpty()) {
                return accumulatedError
            }
            return null
        }

    constructor(type: Int) {
        // A type of 11 sets up codec tracking with an empty codec set; every other value builds
        // two ItemAlignment.Axis objects instead.
        when (type) {
            11 -> {
                raise = HashSet<MediaCodec>()
                list = `LoudnessCodecController$LoudnessParameterUpdateListener$$ExternalSyntheticLambda0`.DEFAULT
            }

            else -> {
                raise = ItemAlignment.Axis(1)
                list = ItemAlignment.Axis(0)
                // error aliases list, so both slots refer to the same Axis instance and a change
                // through one is seen through the other.
                error = list
            }
        }
    }

    constructor(root: View, listener: EditModeListener) {
        this.raise = root
        // The listener must really be an OfflineDownloadsBaseFragment; any other EditModeListener
        // makes this cast throw.
        this.list = listener as OfflineDownloadsBaseFragment
        // The button is kept in error so bind can update it later; if the view is missing or of
        // another type, the cast throws here.
        val button = root.findViewById<View>(R.id.download_edit_button) as EditButton
        this.error = button
        button.setOnClickListener(`PlayerControlView$$ExternalSyntheticLambda1`(10, this))
    }

    /**
     * raise is the counter that markFrameComplete resets, list is the awaiter queue, and the
     * lambda in error captures this and onFrameEnd for scheduleFrameEndCallback.
     */
    constructor(onFrameEnd: `Recomposer$$ExternalSyntheticLambda1`) {
        raise = AtomicInt(0)
        list = LfvpApiModule(1)
        error = `DialogHostKt$$ExternalSyntheticLambda0`(9, this, onFrameEnd)
    }

    /**
     * Fills the three slots directly; roles without a dedicated constructor, such as op recording,
     * cue lookup, view-state mapping and profile calls, depend on callers passing matching types
     * here.
     */
    constructor(raise: Any?, list: Any?, error: Any?) {
        this.raise = raise
        this.list = list
        this.error = error
    }

    /**
     * Only raise is set, to a format with container type video/mp2t and the normalized sample
     * type; list and error stay null until the metadata init fills them, so consume before that
     * fails its state check.
     */
    constructor(mimeType: String) {
        val builder = Format.Builder()
        builder.containerMimeType = MimeTypes.normalizeMimeType("video/mp2t")
        builder.sampleMimeType = MimeTypes.normalizeMimeType(mimeType)
        raise = Format(builder)
    }

    constructor(defaultLicenseUrl: String?, dataSourceFactory: HttpDataSource.Factory) :
        this(defaultLicenseUrl, dataSourceFactory as DataSource.Factory)

    /**
     * raise holds the factory used for every post, list the fallback license URL, which may be
     * null, and error the extra header map guarded by its own lock.
     */
    constructor(defaultLicenseUrl: String?, dataSourceFactory: DataSource.Factory) {
        this.raise = dataSourceFactory
        this.list = defaultLicenseUrl
        this.error = HashMap<String, String>()
    }

    /**
     * error keeps a snapshot of result.value taken now, which isStaleResolvedFont compares against
     * the live value; parent links entries into a chain.
     */
    constructor(result: TypefaceResult, parent: ListAccumulate?) {
        this.raise = result
        this.list = parent
        this.error = result.value
    }

    constructor(raise: DefaultRaise, errors: ArrayList<Any?>) {
        this.raise = raise
        this.list = errors
        // The Error is created once with a lambda bound to this, so every accumulate call returns
        // this same object.
        this.error = RaiseAccumulate.Error(`ListAccumulate$error$1`(0, this))
    }

    /**
     * list starts null; configureVolume creates a volume provider there lazily and
     * clearVolumeHandling drops it.
     */
    constructor(router: GlobalMediaRouter, session: MediaSessionCompat) {
        this.error = router
        this.raise = session
    }

    /**
     * Lines already in the deque are served before anything is read from the reader; error holds
     * the one pending line between hasNext and next.
     */
    constructor(preloadedLines: ArrayDeque<String>, reader: BufferedReader) {
        this.list = preloadedLines
        this.raise = reader
    }

    constructor(audioSink: DefaultAudioSink) {
        this.error = audioSink
        // Binds the handler to the calling thread's Looper; on a thread without a Looper the !!
        // throws NullPointerException.
        this.raise = Handler(Looper.myLooper()!!)
        // The stream event callback is built around this instance and kept in list for register
        // and unregister.
        this.list = `DefaultAudioSink$StreamEventCallbackV29$1`(this)
    }

    /**
     * Leaves all slots null; getInstance uses it and fills the slots itself.
     */
    constructor()

    override fun accumulate(error: Any?): RaiseAccumulate.Value<Nothing> =
        accumulateAll(nonEmptyListOf(error))

    override fun accumulateAll(errors: NonEmptyList<Any?>): RaiseAccumulate.Value<Nothing> {
        (this.list as ArrayList<Any?>).addAll(errors)
        return this.error as RaiseAccumulate.Error
    }

    fun addMediaCodec(mediaCodec: MediaCodec) {
        // With no controller yet, the codec is still tracked so setAudioSessionId can offer it
        // later; with a controller that rejects it, the codec is not tracked at all.
        val controller = error as LoudnessCodecController?
        if (controller != null && !controller.addMediaCodec(mediaCodec)) {
            return
        }
        // HashSet.add returns false for a codec already present, so adding the same codec twice
        // fails this state check.
        Log.checkState((raise as HashSet<MediaCodec>).add(mediaCodec))
    }

    override fun apply(value: Any?, block: Function2<Any?, Any?, Unit>) {
        (raise as MutableIntList).add(7)
        val values = list as MutableObjectList<Any?>
        values.add(block)
        values.add(value)
    }

    fun bind(viewState: EditModeViewState) {
        val button = error as EditButton
        button.bind(EditButton.IsChecked(viewState.isSelected))
        // GONE rather than INVISIBLE, so the hidden button also gives up its layout space.
        button.visibility = if (viewState.isEditButtonVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun clearVolumeHandling() {
        val session = raise as MediaSessionCompat
        // Local playback reuses the stream type from the router's current playback info.
        val stream = (error as GlobalMediaRouter).mPlaybackInfo.playbackStream
        val mImpl = session.mImpl
        val builder = AudioAttributes.Builder()
        builder.setLegacyStreamType(stream)
        mImpl.mSessionFwk.setPlaybackToLocal(builder.build())
        // Dropping the provider makes the next configureVolume build a fresh one instead of
        // updating the old one.
        list = null
    }

    fun configureVolume(id: String?, controlType: Int, max: Int, current: Int) {
        val session = raise as MediaSessionCompat
        val provider = list as Palette.Builder?
        if (provider != null && provider.volumeProvider.volumeControl == controlType &&
            provider.volumeProvider.maxVolume == max
        ) {
            // Updating existing provider
            provider.mResizeMaxDimension = current
            // Only the current level is pushed to the framework provider here; the session itself
            // is left unchanged.
            VolumeProviderCompat.Api21Impl.setCurrentVolume(provider.volumeProvider, current)
            return
        }
        // Creating new volume provider
        val newProvider = Palette.Builder(this, controlType, max, current, id)
        list = newProvider
        session.mImpl.mSessionFwk.setPlaybackToRemote(newProvider.volumeProvider)
    }

    override fun consume(data: ParsableByteArray) {
        // Fails until the metadata init has stored a TimestampAdjuster in list.
        Log.checkStateNotNull(list as TimestampAdjuster?)
        val adjuster = list as TimestampAdjuster
        // With a known last timestamp the sample time is that timestamp plus the offset, for
        // example 1000000 plus 500 gives 1000500; otherwise the first sample timestamp is used.
        val pts = synchronized(adjuster) {
            val lastUnadjustedTimestampUs = adjuster.lastUnadjustedTimestampUs
            if (lastUnadjustedTimestampUs != C.TIME_UNSET) {
                lastUnadjustedTimestampUs + adjuster.timestampOffsetUs
            } else {
                adjuster.firstSampleTimestampUs
            }
        }
        val offsetAdjuster = list as TimestampAdjuster
        // The offset is read again under a separate lock acquisition, so the two reads are not one
        // atomic snapshot.
        val ptsOffset = synchronized(offsetAdjuster) {
            offsetAdjuster.timestampOffsetUs
        }
        // If either time is unset, the payload is dropped without being written or consumed.
        if (pts != C.TIME_UNSET && ptsOffset != C.TIME_UNSET) {
            // Calculate the subsample offset only once and save it into current output format.
            val format = raise as Format
            // A new format is sent only when the offset differs from the one already sent, so
            // repeated samples with the same offset do not resend the format.
            if (ptsOffset != format.subsampleOffsetUs) {
                val builder = format.buildUpon()
                builder.subsampleOffsetUs = ptsOffset
                val updatedFormat = Format(builder)
                raise = updatedFormat
                (error as TrackOutput).format(updatedFormat)
            }
            // The whole remaining payload becomes one sample flagged as a key frame, with no
            // offset and no crypto data.
            val length = data.bytesLeft()
            (error as TrackOutput).sampleData(data, length, 0)
            (error as TrackOutput).sampleMetadata(pts, C.BUFFER_FLAG_KEY_FRAME, length, 0, null)
        }
    }

    suspend fun createProfile(
        nickname: String,
        gender: Gender,
        restricted: Boolean,
        calendar: Calendar,
        avatarId: Int
    ): Either<ProfileError, Profile> {
        // Inside the either block each bind stops at the first Left, so a failed API call skips
        // the mapper and becomes the result.
        val result = either<ProfileError, Profile> {
            val apiImpl = this@ListAccumulate.raise as LfvpApiImpl
            val newProfileRequest: NewProfileRequest =
                (this@ListAccumulate.list as `CreationMapperKt$$ExternalSyntheticLambda0`)
                    .create(nickname, gender, restricted, calendar, avatarId)
            // An API failure is wrapped as ProfileError.Lfvp holding the original LfvpError; a
            // success passes its value to the mapper stored in error.
            val response = when (val apiResult = apiImpl.createProfile(newProfileRequest) as Either<*, *>) {
                is Either.Left -> Either.Left(ProfileError.Lfvp(apiResult.value as LfvpError))
                is Either.Right -> Either.Right(apiResult.value)
            }.bind() as ProfileResponse
            ((this@ListAccumulate.error as `ButterDeviceTypeProviderKt$$ExternalSyntheticLambda0`)
                .map(response) as Either<ProfileError, Any?>).bind() as Profile
        }
        // Failures are logged through Timber but still returned, so callers must check the Either
        // themselves.
        if (result is Either.Left) {
            val element = `Constraints$$ExternalSyntheticOutline0`.m(2) as StackTraceElement?
            val message = if (element != null) {
                // When a stack element is available, the message names its file and line;
                // otherwise it falls back to this object's string and the current time in
                // milliseconds.
                element.fileName + ":" + element.lineNumber + " - " + this
            } else {
                this.toString() + " - " + System.currentTimeMillis()
            }
            Timber.e(Exception(message))
        }
        return result
    }

    suspend fun deleteProfile(token: String): Either<ProfileError, Any?> {
        val response = (raise as LfvpApiImpl).deleteProfile(token) as Either<*, *>
        // Every response, success or failure, is passed to TextViewCompat.logError before being
        // mapped.
        TextViewCompat.logError(response)
        return when (response) {
            is Either.Left -> Either.Left(ProfileError.Lfvp(response.value as LfvpError))
            is Either.Right -> Either.Right(response.value)
        }
    }

    override fun down(node: Any?) {
        (raise as MutableIntList).add(1)
        (list as MutableObjectList<Any?>).add(node)
    }

    @Throws(MediaDrmCallbackException::class)
    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray {
        // A URL in the request wins; the default from list is used only when the request URL is
        // null or empty.
        var licenseServerUrl: String? = request.licenseServerUrl
        if (TextUtils.isEmpty(licenseServerUrl)) {
            licenseServerUrl = list as String?
        }
        if (!TextUtils.isEmpty(licenseServerUrl)) {
            val requestProperties = HashMap<String, String>()
            val playReadyUuid = C.PLAYREADY_UUID
            // The body type depends on the DRM scheme: text/xml for PlayReady, application/json
            // for ClearKey, and application/octet-stream for any other UUID.
            requestProperties["Content-Type"] = if (playReadyUuid == uuid) {
                "text/xml"
            } else if (C.CLEARKEY_UUID == uuid) {
                "application/json"
            } else {
                "application/octet-stream"
            }
            if (playReadyUuid == uuid) {
                requestProperties["SOAPAction"] =
                    "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense"
            }
            // Additional request properties are added last so that they can override the keys set above.
            val keyRequestProperties = error as HashMap<String, String>
            // Locks on the same map as setKeyRequestProperty, so a header being set cannot
            // interleave with this copy.
            synchronized(keyRequestProperties) {
                requestProperties.putAll(keyRequestProperties)
            }
            // The post goes through a new data source from the factory in raise, with the key
            // request bytes as the body.
            return Data.Companion.executePost(
                (raise as DataSource.Factory).createDataSource(),
                licenseServerUrl,
                request.data,
                requestProperties
            )
        }
        // With no usable URL at all, the request fails with an empty-URI data spec that wraps an
        // IllegalStateException.
        val emptyHeaders = Collections.emptyMap<String, String>()
        val emptyUri = Uri.EMPTY
        Log.checkStateNotNull(emptyUri, "The uri must be set.")
        val dataSpec = DataSpec(emptyUri, 0L, 1, null, emptyHeaders, 0L, -1L, null, 0)
        throw MediaDrmCallbackException(
            dataSpec,
            emptyUri,
            RegularImmutableMap.EMPTY,
            0L,
            IllegalStateException("No license URL")
        )
    }

    @Throws(MediaDrmCallbackException::class)
    override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray {
        // The signed request is appended as text decoded from the request bytes as UTF-8; for a
        // default URL ending in ?k=v and data abc the result ends in ?k=v&signedRequest=abc.
        val url = request.defaultUrl + "&signedRequest=" + Util.fromUtf8Bytes(request.data)
        // Unlike key requests, provisioning sends no body and no extra headers, and ignores the
        // default URL in list.
        return Data.Companion.executePost(
            (raise as DataSource.Factory).createDataSource(),
            url,
            null,
            Collections.emptyMap<String, String>()
        )
    }

    override fun getCues(timeUs: Long): List<Cue> {
        // Cue i is active when its start time at index 2i is at or before timeUs and timeUs is
        // before its end time at index 2i+1.
        val cueInfos = raise as List<WebvttCueInfo>
        val legacySubtitles = ArrayList<Cue>()
        val unsetLineSubtitles = ArrayList<WebvttCueInfo>()
        for (i in cueInfos.indices) {
            val cueTimesUs = list as LongArray
            // End times are exclusive: with times 0 and 2000 for one cue, 1999 shows it but 2000
            // does not.
            if (cueTimesUs[2 * i] <= timeUs && timeUs < cueTimesUs[2 * i + 1]) {
                val webvttCueInfo = cueInfos[i]
                val cue = webvttCueInfo.cue
                // Cues with a set line are returned as they are; cues without one are collected
                // and placed after sorting.
                if (cue.line == Cue.DIMEN_UNSET) {
                    unsetLineSubtitles.add(webvttCueInfo)
                } else {
                    legacySubtitles.add(cue)
                }
            }
        }
        // Sorting comes before placement, because the position in the sorted list decides each
        // cue's line.
        Collections.sort(unsetLineSubtitles, `ComposerImplKt$$ExternalSyntheticLambda0`(7))
        var i = 0
        while (i < unsetLineSubtitles.size) {
            val builder = unsetLineSubtitles[i].cue.buildUpon()
            // Cues without a line are stacked upwards from the bottom.
            builder.line = (-1 - i).toFloat()
            builder.lineType = 1
            legacySubtitles.add(builder.build())
            i++
        }
        // Positioned cues come first in input order, followed by the placed cues in sorted order.
        return legacySubtitles
    }

    override fun getEventTime(index: Int): Long {
        val eventTimesUs = error as LongArray
        // Negative or too-large indexes fail the argument checks before the array is read.
        Log.checkArgument(index >= 0)
        Log.checkArgument(index < eventTimesUs.size)
        return eventTimesUs[index]
    }

    override fun getEventTimeCount(): Int = (error as LongArray).size

    override fun getNextEventTimeIndex(timeUs: Long): Int {
        val eventTimesUs = error as LongArray
        val index = Util.binarySearchCeil(eventTimesUs, timeUs, false)
        // An index past the end means no later event exists, so INDEX_UNSET is returned.
        if (index < eventTimesUs.size) {
            return index
        }
        return C.INDEX_UNSET
    }

    override fun getRoot(): View = raise as ConstraintLayout

    @Throws(IOException::class)
    operator fun hasNext(): Boolean {
        val preloadedLines = list as ArrayDeque<String>
        // A pending line in error is returned as available again without reading, so repeated
        // hasNext calls never skip lines.
        if (error == null) {
            if (!preloadedLines.isEmpty()) {
                // Preloaded lines are served as stored, without trimming and without skipping
                // blank ones.
                error = preloadedLines.poll()
                return true
            }
            var line: String
            do {
                val read = (raise as BufferedReader).readLine()
                // The raw line is stored before the end-of-input check, so error stays null at the
                // end and a later call reads again.
                error = read
                if (read == null) {
                    return false
                }
                // Trims characters at or below space on both ends, so a line such as "  abc "
                // becomes abc, and lines that trim to empty are skipped.
                line = read.trim { it <= ' ' }
                error = line
            } while (line.isEmpty())
        }
        return true
    }

    fun init(
        dataSource: DataSource,
        uri: Uri,
        responseHeaders: Map<String, List<String>>,
        position: Long,
        length: Long,
        output: ProgressiveMediaPeriod
    ) {
        // A new input is created on every call and kept in error, even when an extractor was
        // already chosen.
        val input = DefaultExtractorInput(dataSource, position, length)
        error = input
        // Once an extractor is chosen it is reused on later calls and is not initialized again.
        if (list != null) {
            return
        }
        val extractors = (raise as ExtractorsFactory).createExtractors(uri, responseHeaders)
        Maps.checkNonnegative(extractors.size, "expectedSize")
        val allSniffFailureDetails = ImmutableList.Builder<Any?>(extractors.size)
        // With exactly one candidate there is no sniffing and that extractor is used directly.
        if (extractors.size != 1) {
            for (extractor in extractors) {
                try {
                    // The first extractor whose sniff succeeds wins; failed ones add their
                    // details, and an EOFException just moves on to the next candidate.
                    if (extractor.sniff(input)) {
                        list = extractor
                        break
                    }
                    allSniffFailureDetails.addAll(extractor.sniffFailureDetails)
                } catch (e: EOFException) {
                    // The extractor ran out of data while sniffing; try the next one.
                } finally {
                    // A failed sniff must not have advanced the read position past where it
                    // started.
                    Log.checkState(list != null || input.position == position)
                    // Extractors assume the input starts from the beginning of the media.
                    input.peekBufferPosition = 0
                }
            }
            // When no extractor matched, the exception names every candidate, joined by a comma
            // and a space.
            if (list == null) {
                val message = "None of the available extractors (" + Joiner(", ", 0).join(
                    Maps.transform(
                        ImmutableList.copyOf(extractors),
                        `FocusFinderCompat$$ExternalSyntheticLambda0`(24)
                    )
                ) + ") could read the stream."
                val sniffFailureDetails = allSniffFailureDetails.build()
                val exception = UnrecognizedInputFormatException(message, null, false, 1)
                ImmutableList.copyOf(sniffFailureDetails)
                throw exception
            }
        } else {
            // Chosen without checking that the stream is actually readable by it.
            list = extractors[0]
        }
        (list as Extractor).init(output)
    }

    override fun insertBottomUp(index: Int, instance: Any?) {
        val pendingOps = raise as MutableIntList
        // Opcode 5 followed by the index; the node goes into the value list.
        pendingOps.add(5)
        pendingOps.add(index)
        (list as MutableObjectList<Any?>).add(instance)
    }

    override fun insertTopDown(index: Int, instance: Any?) {
        val pendingOps = raise as MutableIntList
        // Opcode 6 with the same layout as a bottom-up insert, so playTo must consume one int and
        // one value for it.
        pendingOps.add(6)
        pendingOps.add(index)
        (list as MutableObjectList<Any?>).add(instance)
    }

    fun isStaleResolvedFont(): Boolean {
        // The parent's font is checked as well, so a stale parent makes this entry stale too.
        if ((raise as State<*>).value === error) {
            // The entry is fresh only when the live value is the very same object as the snapshot
            // and the parent is either absent or fresh itself.
            val parent = list as ListAccumulate?
            if (parent == null || !parent.isStaleResolvedFont()) {
                return false
            }
        }
        return true
    }

    /**
     * Create viewstate for a list of downloaded Episodes.
     *
     * @property episodes Instances of [LfvpDownload.Episode] from the local storage.
     * @property mode The current download connection mode.
     * @property isEditModeEnabled Whether the Download Edit-mode is enabled or disabled.
     * @return [DownloadsViewState]
     */
    fun makeViewState(
        episodes: List<LfvpDownload.Episode>,
        mode: DownloadConnectionMode?,
        isEditModeEnabled: Boolean
    ): DownloadsViewState {
        // With no episodes, the empty sections come from the helper in raise, and edit mode is
        // neither available nor enabled.
        if (episodes.isEmpty()) {
            val downloadSections =
                (raise as `InputConnectionCompat$$ExternalSyntheticLambda0`).makeEmptyDownloadSections(mode)
            val editModeViewState = EditModeViewState(false, false)
            return DownloadsViewState(downloadSections, editModeViewState)
        }
        // Sorts by the two comparators in order; groupBy keeps first appearance order, so seasons
        // come out in the sorted order.
        val sortedEpisodeList = episodes.sortedWith(
            Utf8.SafeProcessor.compareBy(
                `ProgramDownloadsViewStateMakerKt$defaultProgramDownloadsViewStateMaker$1$downloadSections$1`.INSTANCE,
                `ProgramDownloadsViewStateMakerKt$defaultProgramDownloadsViewStateMaker$1$downloadSections$2`.INSTANCE
            )
        )
        val episodesBySeason = sortedEpisodeList.groupBy { it.episodeSeason }

        val resourcesHolder = list as Dispatcher
        val itemMaker = error as zzbv
        val sections = ArrayList<Any?>()
        for ((seasonNumber, seasonEpisodes) in episodesBySeason) {
            val seasonSections = buildList<Any?> {
                // Each season opens with a header whose id is built from the prefix
                // header_diff_id_ and the season number.
                val headerId = `Scale$$ExternalSyntheticOutline0`.m(seasonNumber, "header_diff_id_")
                val resources = resourcesHolder.executorServiceOrNull as Resources
                val title = resources.getString(R.string.detail_season, seasonNumber)
                add(DownloadSection.Header(headerId, title))
                for (episode in seasonEpisodes) {
                    // Each item is made by the maker in error, with the same mode and edit flag
                    // for every episode.
                    add(itemMaker.makeFullDownloadItem(episode, mode, isEditModeEnabled))
                }
            }
            sections.addAll(seasonSections)
        }

        val updatedItems = ArrayList<Any?>(sections)
        // The disclaimer is always last before the optional link, and the details link is only
        // added when online.
        updatedItems.add(DownloadSection.Disclaimer)
        if (mode == DownloadConnectionMode.Online) {
            updatedItems.add(DownloadSection.DetailsLink())
        }
        return DownloadsViewState(
            updatedItems,
            EditModeViewState(mode == DownloadConnectionMode.Online, isEditModeEnabled)
        )
    }

    fun markFrameComplete() {
        (raise as AtomicInt).set(0)
        (list as LfvpApiModule).flushAndDispatchAwaiters(`Navigation$$ExternalSyntheticLambda1`(15))
    }

    fun markRecomposePending() {
        (raise as MutableIntList).add(9)
    }

    override fun move(from: Int, to: Int, count: Int) {
        val pendingOps = raise as MutableIntList
        // Opcode 3 is followed by from, to and count, the three ints playTo reads back for a move.
        pendingOps.add(3)
        pendingOps.add(from)
        pendingOps.add(to)
        pendingOps.add(count)
    }

    @Throws(IOException::class)
    operator fun next(): String {
        // The line buffered by hasNext is handed out and error cleared, so the following call
        // fetches a new line.
        if (hasNext()) {
            val line = error as String
            error = null
            return line
        }
        // At end of input this throws rather than returning null.
        throw NoSuchElementException()
    }

    override fun onDismiss() {
        // Builds event properties from the factory's defaults, the default extras and the
        // overlay's included properties, then records them as product_dismiss.
        val analyticsEventTracker = (raise as SimpleActor<*>).remainingMessages as AnalyticsEventTracker
        val overlayProps = list as MarketingOverlayProps
        val analyticsEventFactory = analyticsEventTracker.analyticsEventFactory
        val eventProps = `Call$$ExternalSyntheticOutline0`.m(analyticsEventFactory)
        eventProps.putAll((analyticsEventFactory.block as ComponentRegistry.Builder).provideDefaultExtras().toMap())
        overlayProps.applyIncludedProperties(eventProps)
        `Call$$ExternalSyntheticOutline0`.m("product_dismiss", eventProps, analyticsEventTracker)
    }

    override fun onError(result: ErrorResult) {
        (raise as Function0<*>).invoke()
    }

    fun onSessionEnded() {
        val state = (error as MutableStateFlow<*>).value as SessionStateOwner.SessionState
        val inactive = SessionStateOwner.SessionState.Inactive
        // An active session has its scope cancelled; any state other than Active or Inactive
        // throws.
        if (state is SessionStateOwner.SessionState.Active) {
            state.scope.cancel(null)
        } else if (state != inactive) {
            throw NoWhenBranchMatchedException()
        }
        (list as MutableStateFlow<Any?>).value = inactive
    }

    fun onSessionStarted(sessionId: String) {
        val scope = raise as CoroutineScope
        val subject = list as MutableStateFlow<Any?>
        // recover with an empty handler makes raise(Unit) a silent early exit that leaves the
        // state unchanged.
        recover<Unit, Unit>({
            val state = subject.value as SessionStateOwner.SessionState
            val active = if (state is SessionStateOwner.SessionState.Active) {
                // Starting the session that is already active does nothing.
                if (state.sessionId == sessionId) {
                    raise(Unit)
                }
                val coroutineContext = scope.coroutineContext
                // The new scope's Job is a child of the outer scope's job, so cancelling the outer
                // scope also cancels the session scope.
                SessionStateOwner.SessionState.Active(
                    sessionId,
                    CoroutineScope(coroutineContext + Job(scope.coroutineContext.job))
                )
            } else {
                if (state != SessionStateOwner.SessionState.Inactive) {
                    throw NoWhenBranchMatchedException()
                }
                val coroutineContext = scope.coroutineContext
                SessionStateOwner.SessionState.Active(
                    sessionId,
                    CoroutineScope(coroutineContext + Job(scope.coroutineContext.job))
                )
            }
            // Only reached when a new Active state was built, so the flow is written just once per
            // real change.
            subject.value = active
        }) { }
    }

    override fun onShown() {
        val actor = raise as SimpleActor<*>
        val analyticsEventTracker = actor.remainingMessages as AnalyticsEventTracker
        val overlayProps = list as MarketingOverlayProps
        val analyticsEventFactory = analyticsEventTracker.analyticsEventFactory
        val eventProps = `Call$$ExternalSyntheticOutline0`.m(analyticsEventFactory)
        eventProps.putAll((analyticsEventFactory.block as ComponentRegistry.Builder).provideDefaultExtras().toMap())
        overlayProps.applyIncludedProperties(eventProps)
        // Sends product_impression with the same property building as dismissal, then launches
        // follow-up work for the snackbar overlay in the actor's scope.
        `Call$$ExternalSyntheticOutline0`.m("product_impression", eventProps, analyticsEventTracker)

        (actor.scope as CoroutineScope).launch(
            block = `PlayerImpl$destroy$1`(actor, error as MarketingOverlay.Snackbar, null, 6)
                as suspend CoroutineScope.() -> Unit
        )
    }

    override fun onSuccess(result: SuccessResult) {
        val onSuccess = list as Function1<Any?, *>
        val resources = (error as ImageView).resources
        // The image is turned into a drawable with the ImageView's resources before it is handed
        // to the callback.
        onSuccess.invoke(result.image.asDrawable(resources))
    }

    /**
     * Replays the recorded operations onto [applier].
     *
     * Operation codes: 0 up, 1 down, 2 remove, 3 move, 4 clear, 5 insert bottom-up,
     * 6 insert top-down, 7 apply, 8 reuse, 9 recompose pending.
     */
    fun playTo(applier: UiApplier, invalidations: ProfileContext) {
        // Both lists are read with moving cursors; each opcode consumes a fixed number of
        // following ints and values, which must match what the recording methods pushed.
        val pendingOps = raise as MutableIntList
        val opCount = pendingOps.size
        val pendingValues = list as MutableObjectList<Any?>
        val reusedNodes = MutableObjectList<Any?>()
        try {
            var opIndex = 0
            var valuesIndex = 0
            try {
                while (opIndex < opCount) {
                    // For example ops 1, 5, 0, 0 with values n and m replay as down(n),
                    // insertBottomUp(0, m) and up(), leaving the value cursor at 2, equal to the
                    // value count.
                    when (pendingOps[opIndex++]) {
                        0 -> applier.up()

                        1 -> applier.down(pendingValues[valuesIndex++])

                        2 -> applier.remove(pendingOps[opIndex++], pendingOps[opIndex++])

                        3 -> applier.move(pendingOps[opIndex++], pendingOps[opIndex++], pendingOps[opIndex++])

                        4 -> applier.clear()

                        5 -> applier.insertBottomUp(pendingOps[opIndex++], pendingValues[valuesIndex++])

                        6 -> {
                            // Top-down inserts do nothing on this applier; the operands are only consumed.
                            pendingOps[opIndex++]
                            // The cast still checks that the skipped value is a LayoutNode.
                            pendingValues[valuesIndex++] as LayoutNode
                        }

                        7 -> {
                            val block = pendingValues[valuesIndex++] as (Any?, Any?) -> Unit
                            applier.apply(pendingValues[valuesIndex++], block)
                        }

                        8 -> {
                            val instance = applier.current
                            if (instance is ComposeNodeLifecycleCallback) {
                                // A reused node is deactivated only if it was found and removed
                                // from the vector in appModeProvider; each reused node is recorded
                                // either way.
                                if ((invalidations.appModeProvider as MutableVector<Any?>).remove(instance)) {
                                    instance.onDeactivate()
                                }
                            }
                            reusedNodes.add(instance)
                            applier.reuse()
                        }

                        else -> {
                        }
                    }
                }
                // Leftover values mean the recorded ops and values fell out of step.
                if (valuesIndex != pendingValues.size) {
                    composeImmediateRuntimeError("Applier operation size mismatch")
                }
                // The lists are cleared only after a full successful replay; on failure they are
                // kept and handed to the exception.
                pendingValues.clear()
                pendingOps.clear()
            } catch (e: Exception) {
                // The wrapped exception gets opIndex - 1, the position just before the cursor when
                // the failure happened.
                throw ComposePausableCompositionException(
                    pendingValues,
                    reusedNodes,
                    pendingOps,
                    opIndex - 1,
                    e
                )
            }
        } finally {
            // onEndChanges runs whether replay succeeded or threw.
            applier.onEndChanges()
        }
    }

    fun postDispatchRunnable(event: Lifecycle.Event) {
        (error as zzcs?)?.run()
        val runnable = zzcs(raise as LifecycleRegistry, event)
        error = runnable
        (list as Handler).postAtFrontOfQueue(runnable)
    }

    fun register(audioTrack: AudioTrack) {
        val handler = raise as Handler
        // The callback stored in list is registered with an executor built from the handler in
        // raise.
        audioTrack.registerStreamEventCallback(
            `MediaRouter$PrepareTransferNotifier$$ExternalSyntheticLambda1`(handler, 1),
            list as AudioTrack.StreamEventCallback
        )
    }

    fun release() {
        (raise as HashSet<MediaCodec>).clear()
        (error as LoudnessCodecController?)?.close()
    }

    override fun remove(index: Int, count: Int) {
        val pendingOps = raise as MutableIntList
        pendingOps.add(2)
        pendingOps.add(index)
        pendingOps.add(count)
    }

    fun removeMediaCodec(mediaCodec: MediaCodec) {
        // Only codecs that were tracked are removed from the controller.
        if ((raise as HashSet<MediaCodec>).remove(mediaCodec)) {
            (error as LoudnessCodecController?)?.removeMediaCodec(mediaCodec)
        }
    }

    override fun reuse() {
        (raise as MutableIntList).add(8)
    }

    fun scheduleFrameEndCallback(onNextFrameEnd: `Worker$startWork$1`): CancellationHandle {
        val awaiters = list as LfvpApiModule
        val awaiter = NextFrameEndCallbackQueue.NextFrameEndAwaiter()
        awaiter.onNextFrameEnd = onNextFrameEnd
        // The awaiter is queued together with the lambda built in the frame-end constructor.
        return awaiters.addAwaiter(awaiter, error as `DialogHostKt$$ExternalSyntheticLambda0`)
    }

    fun setAudioSessionId(audioSessionId: Int) {
        // Any previous controller is closed and cleared before a new one is made, so error never
        // points at a closed controller.
        val previous = error as LoudnessCodecController?
        if (previous != null) {
            previous.close()
            error = null
        }
        val controller = LoudnessCodecController.create(
            audioSessionId,
            DirectExecutor.INSTANCE,
            `LoudnessCodecController$1`(this)
        )
        error = controller
        // Every tracked codec is offered to the new controller, and codecs it rejects are removed
        // from the tracked set.
        val iterator = (raise as HashSet<MediaCodec>).iterator()
        while (iterator.hasNext()) {
            if (!controller.addMediaCodec(iterator.next())) {
                iterator.remove()
            }
        }
    }

    fun setKeyRequestProperty(title: String, value: String) {
        val keyRequestProperties = error as HashMap<String, String>
        // Uses the same lock as executeKeyRequest; a repeated key replaces the earlier value.
        synchronized(keyRequestProperties) {
            keyRequestProperties.put(title, value)
        }
    }

    fun toGridRowItem(
        searchResultTeaser: SearchResultTeaser?,
        searchIndex: String
    ): GridRowItem {
        // A null teaser yields an item with the first flag true, the second false and no view
        // state.
        return GridRowItem(
            searchResultTeaser == null,
            searchResultTeaser != null,
            searchResultTeaser?.let {
                toLandscapeSearchTeaserViewState(it, searchIndex)
            }
        )
    }

    fun toLandscapeSearchTeaserViewState(
        teaser: SearchResultTeaser,
        searchIndex: String
    ): SearchTeaserViewState.Landscape {
        // The id joins the index and detail id, so index 3 and detail abc give teaser_3_abc.
        val id = "teaser_" + searchIndex + "_" + teaser.detailId
        // A missing image URL becomes an empty string here, while toViewState drops the image
        // instead.
        val image = Teaser.ImageUrl(teaser.imageUrl ?: "", teaser.overlayImageUrl)
        val comingSoon = teaser.comingSoon
        var style: TeaserComingSoonStyle? = null
        // A coming-soon style is made only when there is a coming-soon label and it has a from
        // label; otherwise style stays null.
        if (comingSoon != null) {
            val navigator = error as TvUpsellNavigator
            val fromLabel = comingSoon.fromLabel
            if (fromLabel != null) {
                style = (navigator.externalLinkNav as `ButterDeviceTypeProviderKt$$ExternalSyntheticLambda0`)
                    .create(comingSoon.topLabel, fromLabel)
            }
        }
        return SearchTeaserViewState.Landscape(id, teaser.detailId, Teaser(id, teaser.title, image, style))
    }

    fun toViewState(
        teaser: ExploreItem.Teaser,
        isPortrait: Boolean
    ): ExploreItemViewState {
        // The style factory is taken from the dnsOverHttps property of the LfvpDns in list.
        val dnsOverHttps = (list as LfvpDns).dnsOverHttps as `ButterDeviceTypeProviderKt$$ExternalSyntheticLambda0`
        val style: TeaserComingSoonStyle? = teaser.comingSoon?.let {
            it.fromLabel?.let { fromLabel ->
                dnsOverHttps.create(it.topLabel, fromLabel)
            }
        }
        val id = teaser.id

        // Both branches build the same fields and differ only in the view-state type.
        return if (isPortrait) {
            ExploreItemViewState.PortraitTeaser(
                id, id, Teaser(
                    id,
                    teaser.title,
                    teaser.imageUrl?.let { Teaser.ImageUrl(it, teaser.overlayImageUrl) },
                    style
                )
            )
        } else {
            ExploreItemViewState.LandscapeTeaser(
                id, id, Teaser(
                    id,
                    teaser.title,
                    teaser.imageUrl?.let { Teaser.ImageUrl(it, teaser.overlayImageUrl) },
                    style
                )
            )
        }
    }

    fun unregister(audioTrack: AudioTrack) {
        audioTrack.unregisterStreamEventCallback(list as AudioTrack.StreamEventCallback)
        (raise as Handler).removeCallbacksAndMessages(null)
    }

    override fun up() {
        (raise as MutableIntList).add(0)
    }

    suspend fun updateProfile(
        profileId: String,
        nickname: String,
        gender: Gender,
        restricted: Boolean,
        calendar: Calendar,
        avatarId: Int
    ): Either<ProfileError, Profile> {
        // Same flow as createProfile, but it also passes profileId to the update call.
        val result = either<ProfileError, Profile> {
            val apiImpl = this@ListAccumulate.raise as LfvpApiImpl
            val newProfileRequest: NewProfileRequest =
                (this@ListAccumulate.list as `CreationMapperKt$$ExternalSyntheticLambda0`)
                    .create(nickname, gender, restricted, calendar, avatarId)
            val response = when (val apiResult = apiImpl.updateProfile(profileId, newProfileRequest) as Either<*, *>) {
                is Either.Left -> Either.Left(ProfileError.Lfvp(apiResult.value as LfvpError))
                is Either.Right -> Either.Right(apiResult.value)
            }.bind() as ProfileResponse
            ((this@ListAccumulate.error as `ButterDeviceTypeProviderKt$$ExternalSyntheticLambda0`)
                .map(response) as Either<ProfileError, Any?>).bind() as Profile
        }
        // Failures are logged the same way as in createProfile and still returned.
        if (result is Either.Left) {
            val element = `Constraints$$ExternalSyntheticOutline0`.m(2) as StackTraceElement?
            val message = if (element != null) {
                element.fileName + ":" + element.lineNumber + " - " + this
            } else {
                this.toString() + " - " + System.currentTimeMillis()
            }
            Timber.e(Exception(message))
        }
        return result
    }

    override fun init(
        timestampAdjuster: TimestampAdjuster,
        output: ExtractorOutput,
        idGenerator: DateVisualTransformation
    ) {
        // Stores the adjuster that consume needs before anything else.
        this.list = timestampAdjuster
        // A new id is generated and checked before it is used to request a metadata track.
        idGenerator.generateNewId()
        idGenerator.maybeThrowUninitializedError()
        val trackOutput = output.track(idGenerator.dateFormatLength, C.TRACK_TYPE_METADATA)
        this.error = trackOutput
        // The format from the constructor is sent right away, so the track has a format before
        // consume writes any sample.
        trackOutput.format(raise as Format)
    }

    companion object {
        @JvmField
        var sInstance: ListAccumulate? = null

        @JvmStatic
        fun getInstance(context: Context): ListAccumulate {
            // The first call creates and stores the instance; later calls return it and ignore
            // their context.
            if (sInstance == null) {
                val applicationContext = context.applicationContext
                val locationManager =
                    applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                val instance = ListAccumulate()
                // error gets a fresh twilight state, raise the application context, and list the
                // location service, which may be null.
                instance.error = TwilightManager.TwilightState()
                instance.raise = applicationContext
                instance.list = locationManager
                sInstance = instance
            }
            return sInstance!!
        }

        @JvmStatic
        fun preApi29Check() {
            // Throws on API level 29 and above.
            if (Build.VERSION.SDK_INT >= 29) {
                throw UnsupportedClassVersionError("This function can only be used for API Level < 29.")
            }
        }
    }
}
