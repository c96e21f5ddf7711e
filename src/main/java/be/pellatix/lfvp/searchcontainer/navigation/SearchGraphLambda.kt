/*
 * Builds the navigation graph for the explore and search screens, and provides one class that
 * serves as several callbacks at once: a DRM provider, a protobuf-encoding transformer, a failure
 * logger, a task continuation and a JSON object parser. The graph comes from a static method given
 * a NavHostController. The callbacks run on instances. The integer given at construction is read
 * only by parse, where it picks which JSON object shape to read. To parse the frames array inside
 * a thread object, the parser creates a second instance whose id reads single frames.
 */
package be.pellatix.lfvp.searchcontainer.navigation

import android.util.Base64
import android.util.JsonReader
import android.util.Log

import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment

import be.pellatix.lfvp.analytics.gen.TrendingTrackingMetadata
import be.pellatix.lfvp.explore.presentation.ExploreFragment
import be.pellatix.lfvp.search.presentation.SearchFragment

import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_FilesPayload_File
import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_Session_Event_Application_Execution_BinaryImage
import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Thread
import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_Session_Event_RolloutAssignment
import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_Session_Event_RolloutAssignment_RolloutVariant
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.messaging.ProtoEncoderDoNotUse
import com.google.firebase.messaging.reporting.MessagingClientEventExtension

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.UUID

import net.pellatix.popcorn.player.exoplayer.drm.drmtoday.DrmTodayDrmProvider

/**
 * provideGraph registers the explore screen under this route and also makes it the start
 * destination.
 */
private const val EXPLORE_ROUTE = "explore"
/**
 * This must match the placeholder inside the braces of SEARCH_ROUTE exactly, or the query value is
 * never bound to this argument.
 */
private const val ARG_QUERY = "be.pellatix.lfvp.search.presentation.SearchFragment_ARG_QUERY"
/**
 * The query string part carries the optional search text. Its placeholder name is ARG_QUERY.
 */
private const val SEARCH_ROUTE =
    "search?be.pellatix.lfvp.search.presentation.SearchFragment_ARG_QUERY={be.pellatix.lfvp.search.presentation.SearchFragment_ARG_QUERY}"

/**
 * Shared callback implementation; [classId] selects which JSON object [parse] reads.
 */
class SearchGraphLambda(val classId: Int) : OnFailureListener, Continuation<Any?, Any?>,
    Transformer<Any?, Any?>, ExoMediaDrm.Provider, CrashlyticsReportJsonTransform.ObjectParser<Any?> {

    companion object {
        @JvmStatic
        fun provideGraph(navController: NavHostController): NavGraph {
            // Explore is the start destination, so the back stack begins there and search is
            // reached by navigating to SEARCH_ROUTE.
            return navController.createGraph(startDestination = EXPLORE_ROUTE) {
                fragment<ExploreFragment>(EXPLORE_ROUTE)
                fragment<SearchFragment>(SEARCH_ROUTE) {
                    // The argument is declared as a nullable string, so search can be opened with
                    // no query. SearchFragment then receives null for ARG_QUERY.
                    argument(ARG_QUERY) {
                        type = NavType.StringType
                        nullable = true
                    }
                }
            }
        }
    }

    /**
     * Hands the requested DRM scheme UUID straight to the provider. classId plays no part here.
     */
    override fun acquireExoMediaDrm(uuid: UUID): ExoMediaDrm {
        return DrmTodayDrmProvider.createExoMediaDrm(uuid)
    }

    /**
     * The input is cast to MessagingClientEventExtension, so any other type throws
     * ClassCastException. The result is the encoded protobuf bytes as a ByteArray.
     */
    override fun apply(o: Any?): Any? {
        val extension = o as MessagingClientEventExtension
        val stream = ByteArrayOutputStream()
        try {
            ProtoEncoderDoNotUse.ENCODER.encode(extension, stream)
        } catch (e: IOException) {
        }
        return stream.toByteArray()
    }

    /**
     * The exception is only logged and not rethrown, so it does not reach whoever registered this
     * listener.
     */
    override fun onFailure(e: Exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", e)
    }

    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any? {
        // Ids 5 to 9 each consume exactly one JSON object, from beginObject to endObject, which
        // leaves the reader after it for the caller. Id 10 and any other id delegate to
        // parseEventFrame.
        when (classId) {
            5 -> {
                val metadata = TrendingTrackingMetadata(0)
                reader.beginObject()
                while (reader.hasNext()) {
                    // Unknown keys are skipped, so extra fields do not fail the parse. A missing
                    // key just leaves its setter uncalled.
                    when (reader.nextName()) {
                        "libraryName" -> metadata.setLibraryName(reader.nextString())
                        "arch" -> metadata.setArch(reader.nextString())
                        "buildId" -> metadata.setBuildId(reader.nextString())
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                return metadata.build()
            }
            6 -> {
                reader.beginObject()
                var filename: String? = null
                var contents: ByteArray? = null
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                while (reader.hasNext()) {
                    // contents is Base64 text without line wrapping, decoded to raw bytes.
                    // Malformed Base64 makes Base64.decode throw IllegalArgumentException.
                    when (reader.nextName()) {
                        "filename" -> filename = reader.nextString()
                            ?: throw NullPointerException("Null filename")
                        "contents" -> contents = Base64.decode(reader.nextString(), Base64.NO_WRAP)
                            ?: throw NullPointerException("Null contents")
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                // Both fields are required. If either key was absent, control falls through to the
                // error below.
                if (filename != null && contents != null) {
                    return AutoValue_CrashlyticsReport_FilesPayload_File(filename, contents)
                }
                val missing = StringBuilder()
                if (filename == null) {
                    missing.append(" filename")
                }
                if (contents == null) {
                    missing.append(" contents")
                }
                // For example, the input {"filename":"a"} produces "Missing required properties:
                // contents", because each missing name is appended with a leading space.
                throw IllegalStateException("Missing required properties:$missing")
            }
            7 -> {
                val builder = AutoValue_CrashlyticsReport_Session_Event_RolloutAssignment.Builder()
                reader.beginObject()
                while (reader.hasNext()) {
                    // templateVersion is read with nextLong, so a value that is not a number
                    // throws.
                    when (reader.nextName()) {
                        "parameterKey" -> builder.setParameterKey(reader.nextString())
                        "templateVersion" -> builder.setTemplateVersion(reader.nextLong())
                        "rolloutVariant" -> {
                            // rolloutVariant is a nested object read inline. Its two ids are
                            // checked only after the nested object is closed.
                            reader.beginObject()
                            var rolloutId: String? = null
                            var variantId: String? = null
                            while (reader.hasNext()) {
                                when (reader.nextName()) {
                                    "variantId" -> variantId = reader.nextString()
                                        ?: throw NullPointerException("Null variantId")
                                    "rolloutId" -> rolloutId = reader.nextString()
                                        ?: throw NullPointerException("Null rolloutId")
                                    else -> reader.skipValue()
                                }
                            }
                            reader.endObject()
                            if (rolloutId != null && variantId != null) {
                                builder.rolloutVariant =
                                    AutoValue_CrashlyticsReport_Session_Event_RolloutAssignment_RolloutVariant(
                                        rolloutId,
                                        variantId
                                    )
                            } else {
                                val missing = StringBuilder()
                                if (rolloutId == null) {
                                    missing.append(" rolloutId")
                                }
                                if (variantId == null) {
                                    missing.append(" variantId")
                                }
                                // This throws partway through the outer object, so the reader is
                                // left inside it and builder.build is never reached.
                                throw IllegalStateException("Missing required properties:$missing")
                            }
                        }
                        "parameterValue" -> builder.setParameterValue(reader.nextString())
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                return builder.build()
            }
            8 -> {
                // frames is a JSON array. parseArray is given a new instance with id 10, whose
                // parse calls parseEventFrame once for each element.
                val builder = AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Thread.Builder(0)
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "frames" -> builder.setFrames(
                            CrashlyticsReportJsonTransform.parseArray(reader, SearchGraphLambda(10))
                        )
                        "name" -> builder.setName(reader.nextString())
                        "importance" -> builder.setImportance(reader.nextInt())
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                return builder.build()
            }
            9 -> {
                val builder = AutoValue_CrashlyticsReport_Session_Event_Application_Execution_BinaryImage.Builder(0)
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "name" -> builder.setName(reader.nextString())
                        "size" -> builder.setSize(reader.nextLong())
                        "uuid" -> {
                            // The uuid arrives Base64-encoded. The decoded bytes are then turned
                            // into a string using the UTF_8 charset from CrashlyticsReport.
                            val bytes = Base64.decode(reader.nextString(), Base64.NO_WRAP)
                            builder.uuid = String(bytes, CrashlyticsReport.UTF_8)
                        }
                        "baseAddress" -> builder.setBaseAddress(reader.nextLong())
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                return builder.build()
            }
            // Id 10 and any unlisted id take the same path, each reading a single stack frame.
            10 -> return CrashlyticsReportJsonTransform.parseEventFrame(reader)
            else -> return CrashlyticsReportJsonTransform.parseEventFrame(reader)
        }
    }

    /**
     * The task is ignored and the constant 403 is returned as the continuation result.
     */
    override fun then(task: Task<Any?>): Any? {
        return 403
    }
}
