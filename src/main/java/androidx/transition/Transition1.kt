/*
 * Bundles many unrelated interface implementations into one class: media stubs that report no
 * chunks, no supported subtitle formats, discarded tracks and zero bitrate, a one-time NTP offset
 * load, cue serialization, a straight-line Path, preference summaries, fragment class lists and
 * navigation helpers. Only seekMap, endTracks, track, provideSummary and classes branch on the
 * classId given to the primary constructor; the other methods ignore it. The methods share no
 * state besides classId and the two mutable companion fields. Most navigation helpers build a
 * typed route and navigate with launchSingleTop, so a request for the destination already on top
 * of the back stack does not push a second copy.
 */
package androidx.transition

import android.graphics.Path
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.SystemClock
import android.content.Intent
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.text.Cue
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.upstream.BandwidthMeter
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.exoplayer.upstream.Loader
import androidx.media3.exoplayer.util.SntpClient
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.DiscardingTrackOutput
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.ogg.OggSeeker
import androidx.media3.extractor.text.SubtitleParser
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptionsBuilder
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference

import app.cash.zipline.EventListener
import app.cash.zipline.Zipline

import be.garnolin.streamz.R
import be.pellatix.lfvp.authentication.presentation.persuasion.LoginPersuasionDialogFragment
import be.pellatix.lfvp.authentication.presentation.persuasion.LoginPersuasionFragment
import be.pellatix.lfvp.authentication.presentation.qr.QrLoginFragment
import be.pellatix.lfvp.collection.CollectionRoute
import be.pellatix.lfvp.collection.presentation.CollectionFragment
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.FragmentFactoryBinding
import be.pellatix.lfvp.components.navigation.CollectionNavigator
import be.pellatix.lfvp.components.navigation.DetailNavigator
import be.pellatix.lfvp.components.navigation.DeveloperSettingsNavigator
import be.pellatix.lfvp.components.navigation.ExternalLinkNavigator
import be.pellatix.lfvp.components.navigation.FunctionalPopUpNavigator
import be.pellatix.lfvp.detail.DetailRoute
import be.pellatix.lfvp.detail.presentation.DetailFragment.Parameters
import be.pellatix.lfvp.devsettings.DeveloperSettingsRoute
import be.pellatix.lfvp.functional.popup.FunctionalPopupRoute
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUpTrackingMetaData
import be.pellatix.lfvp.marketingmessages.ExternalLinkRoute

import coil3.util.isDialog

import com.google.common.collect.ImmutableList

import java.util.NoSuchElementException

import kotlin.coroutines.CoroutineContext

import kotlinx.datetime.navOptions

/**
 * classId selects the variant for the few branching methods: 7 makes the ExtractorOutput methods
 * throw, 16 makes provideSummary read an EditTextPreference, and 22 and 23 pick the fragment lists
 * returned by classes().
 */
class Transition1(private val classId: Int) :
    ExoTrackSelection.Factory,
    BandwidthMeter,
    MediaChunkIterator,
    Loader.Loadable,
    BinarySearchSeeker.SeekTimestampConverter,
    ExtractorOutput,
    OggSeeker,
    SubtitleParser.Factory,
    CoroutineContext.Key<CoroutineContext.Element>,
    FragmentFactoryBinding.FragmentKeys,
    CollectionNavigator,
    DetailNavigator,
    DeveloperSettingsNavigator,
    ExternalLinkNavigator,
    FunctionalPopUpNavigator {

    /**
     * Both arguments are ignored and classId is fixed at 21, which falls to the default branch of
     * every classId switch in this class.
     */
    constructor(listener: EventListener, zipline: Zipline) : this(21)

    /**
     * The flag is dropped; only classId is kept.
     */
    constructor(flag: Boolean, classId: Int) : this(classId)

    /**
     * Registration is a no-op, so an added collector never receives bandwidth events and removal
     * has nothing to undo.
     */
    override fun addEventListener(handler: Handler, eventListener: DefaultAnalyticsCollector) {
    }

    override fun removeEventListener(eventListener: DefaultAnalyticsCollector) {
    }

    override fun getTransferListener(): DefaultBandwidthMeter? = null

    /**
     * The iterator is always empty: next() reports no further chunk, and both time getters throw
     * NoSuchElementException because there is never a current chunk.
     */
    override fun next(): Boolean = false

    override fun getChunkEndTimeUs(): Long = throw NoSuchElementException()

    override fun getChunkStartTimeUs(): Long = throw NoSuchElementException()

    /**
     * Cancellation is ignored, so a load() already running still completes.
     */
    override fun cancelLoad() {}

    /**
     * Loads the NTP time offset only while SntpClient is not yet initialised, using two locks:
     * loaderLock serialises whole loads and valueLock guards the flag and offset.
     */
    override fun load() {
        var elapsedRealtimeOffsetMs: Long
        // loaderLock is held across the query, so a second caller waits here and then sees
        // isInitialized set, instead of sending a second query.
        synchronized(SntpClient.loaderLock) {
            synchronized(SntpClient.valueLock) {
                if (SntpClient.isInitialized) return
            }
            // The network query runs outside valueLock, so code reading the stored values under
            // that lock is not blocked while it waits. If it throws, isInitialized stays false and
            // a later load() tries again.
            elapsedRealtimeOffsetMs = SntpClient.loadNtpTimeOffsetMs()
            synchronized(SntpClient.valueLock) {
                SystemClock.elapsedRealtime()
                // Offset and flag are written together under valueLock, so a reader holding that
                // lock never sees the flag set without the offset.
                SntpClient.elapsedRealtimeOffsetMs = elapsedRealtimeOffsetMs
                SntpClient.isInitialized = true
            }
        }
    }

    override fun startSeek(position: Long) {
    }

    /**
     * Identity conversion: a target of 1_500_000 µs stays 1_500_000.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long = timeUs

    /**
     * With classId 7 the output refuses seek maps; every other id ignores the map.
     */
    override fun seekMap(seekMap: SeekMap) {
        when (classId) {
            7 -> throw UnsupportedOperationException()
        }
    }

    /**
     * Follows the same split as seekMap: classId 7 throws, and other ids finish without doing
     * anything.
     */
    override fun endTracks() {
        when (classId) {
            7 -> throw UnsupportedOperationException()
        }
    }

    private fun endTracksNoOp() {
    }

    private fun seekMapNoOp(seekMap: SeekMap) {
    }

    /**
     * Any other classId returns a fresh DiscardingTrackOutput on each call, so samples for every
     * id and type are dropped.
     */
    override fun track(id: Int, type: Int): TrackOutput =
        when (classId) {
            7 -> throw UnsupportedOperationException()
            else -> DiscardingTrackOutput()
        }

    /**
     * supportsFormat is false for every format, so a caller that checks it first never reaches
     * this throw.
     */
    override fun create(format: Format): SubtitleParser {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun supportsFormat(format: Format): Boolean = false

    override fun getCueReplacementBehavior(format: Format): Int = 1

    /**
     * Builds one slot per definition. A null definition stays null, and any other becomes a
     * DownloadTrackSelection over the same group and tracks, with 0 as its first argument;
     * bandwidthMeter is unused. For example, [d0, null] gives [selection(d0), null].
     */
    override fun createTrackSelections(
        definitions: Array<ExoTrackSelection.Definition?>,
        bandwidthMeter: BandwidthMeter
    ): Array<ExoTrackSelection?> =
        Array(definitions.size) {
            definitions[it]?.let { DownloadHelper.DownloadTrackSelection(0, it.group, it.tracks) }
        }

    /**
     * Returns -1 without reading from input.
     */
    override fun read(input: ExtractorInput): Long = -1

    /**
     * The map is unseekable with an unset duration, so any seek resolves to the start of the
     * stream.
     */
    override fun createSeekMap(): SeekMap = SeekMap.Unseekable(C.TIME_UNSET)

    override fun getBitrateEstimate(): Long = 0L

    companion object {
        /**
         * Set from outside this class; nothing here reads or writes these fields.
         */
        @JvmField
        var sSimpleSummaryProvider: Transition1? = null

        @JvmField
        var sSecondSimpleSummaryProvider: Transition1? = null

        /**
         * Serialises cues to a marshalled Parcel: each cue becomes a Bundle, the list is stored
         * under "c" and the duration under "d". A reader has to unmarshall a Bundle and use the
         * same keys. An empty cue list still yields a bundle with an empty list and the duration.
         */
        @JvmStatic
        fun encode(cues: ImmutableList<Cue>, durationUs: Long): ByteArray {
            // Presized to the cue count, so adding the bundles does not grow the list.
            val cueBundles: ArrayList<Bundle> =
                ArrayList(cues.size)
            for (cue in cues) {
                cueBundles.add(cue.toSerializableBundle())
            }
            val bundle =
                Bundle()
            bundle.putParcelableArrayList("c", cueBundles)
            bundle.putLong("d", durationUs)
            val parcel =
                Parcel.obtain()
            parcel.writeBundle(bundle)
            val bytes =
                parcel.marshall()
            // marshall() has already returned the bytes, so the parcel can be recycled, and it
            // must not be touched afterwards. If writeBundle or marshall throws, the parcel is not
            // recycled.
            parcel.recycle()
            return bytes
        }

        @JvmStatic
        fun getPath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path =
                Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }
    }

    /**
     * classId 16 shows the EditTextPreference's text; any other id shows the ListPreference's
     * selected entry label. Null or empty text falls back to the not_set string.
     */
    fun provideSummary(preference: Preference): CharSequence? {
        // The cast happens before the branch, so passing the other preference type fails here with
        // ClassCastException.
        val text: CharSequence? = if (classId == 16) (preference as EditTextPreference).text else (preference as ListPreference).entry
        val summary: CharSequence? =
            if (classId == 16) {
                val editTextPreference2 =
                    preference as EditTextPreference
                // TextUtils.isEmpty is true for both null and "", so an unset and a cleared value
                // show the same not_set summary.
                if (TextUtils.isEmpty(text)) {
                    editTextPreference2.mContext.getString(R.string.not_set)
                } else {
                    text
                }
            } else {
                val listPreference2 =
                    preference as ListPreference
                if (TextUtils.isEmpty(text)) {
                    listPreference2.mContext.getString(R.string.not_set)
                } else {
                    text
                }
            }

        return summary
    }

    /**
     * 22 lists the QR login fragment, 23 both login persuasion fragments, and any other id the
     * collection fragment.
     */
    override fun classes(): List<String> {
        return when (classId) {
            22 -> listOf(QrLoginFragment::class.java.name)
            23 -> listOf(
                LoginPersuasionDialogFragment::class.java.name,
                LoginPersuasionFragment::class.java.name
            )
            else -> listOf(CollectionFragment::class.java.name)
        }
    }

    override fun navigateToCollectionPage(
        navController: NavController,
        collectionId: String
    ) {
        navController.navigate(
            route = CollectionRoute(collectionId),
            navOptions = navOptions {
                launchSingleTop = true
            },
        )
    }

    /**
     * The caller's builder runs inside navigate's options lambda, so the caller alone decides
     * single-top, pop-up and animation options. A null productId is passed through unchanged.
     */
    override fun navigateToDetails(
        navController: NavController,
        eventId: String,
        isStartFlow: Boolean,
        productId: Int?,
        navOptionsBuilder: NavOptionsBuilder.() -> Unit
    ) {
        navController.navigate(
            DetailRoute(
                Parameters(
                    productId,
                    eventId,
                    isStartFlow,
                ),
            ),
        ) {
            navOptionsBuilder(this)
        }
    }

    override fun navigateToDeveloperSettings(navController: NavController) {
        navController.navigate(
            route = DeveloperSettingsRoute,
            navOptions = navOptions {
                launchSingleTop = true
            },
        )
    }

    override fun openUrlExternally(
        activity: FragmentActivity,
        navController: NavController,
        url: String
    ) {
        // is_tv is checked before width, so a TV with a smallest width of 600dp or more is still
        // TV. On other devices 600dp or more gives TABLET_SW600, while 599dp gives PHONE.
        val isTV = activity.resources.getBoolean(R.bool.is_tv)
        val isTablet600 = activity.resources.configuration.smallestScreenWidthDp >= 600
        val result = when {
            isTV -> FormFactorType.TV
            isTablet600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }
        // Only TV opens the link inside the app through ExternalLinkRoute; phones and tablets hand
        // the URL to another app.
        if (result == FormFactorType.TV) {
            navController.navigate(
                route = ExternalLinkRoute(url),
                navOptions = navOptions {
                    launchSingleTop = true
                },
            )
        } else {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // If no activity resolves ACTION_VIEW for the URL, the call returns silently with no
            // error shown.
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            }
        }
    }

    override fun navigateToFunctionalPopUp(
        navController: NavController,
        functionalPopUp: FunctionalPopUp,
        trackingMetaData: FunctionalPopUpTrackingMetaData
    ) {
        // A null current destination is not treated as a dialog, so navigation still goes ahead.
        val destination: NavDestination? = navController.currentDestination
        // A dialog is already showing, so the pop-up is not stacked on top of it
        if (destination != null && isDialog(destination)) return
        navController.navigate(
            route = FunctionalPopupRoute(functionalPopUp, trackingMetaData),
            navOptions = navOptions {
                launchSingleTop = true
            },
        )
    }
}
