/*
 * Keeps three untyped fields whose meaning depends on how the instance was filled, and every
 * method casts them to the types it needs. The three-argument constructor suits the Room tag
 * queries and the storefront fetches. The Context constructor suits logTelemetry, and the Int
 * constructor builds caches, weak maps or three DrawResult sets for add, contains and isNotEmpty.
 * The no-argument constructor, followed by setBackendName or direct writes to the @JvmField
 * fields, feeds build and buildTokenResult. A method called on an instance filled for another role
 * fails with ClassCastException at its first cast.
 */
package androidx.work.impl.model

import android.content.Context
import android.database.Cursor
import androidx.collection.LruCache
import androidx.collection.MutableScatterMap
import androidx.collection.internal.Lock
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.node.Invalidation
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeChain
import androidx.compose.ui.node.SortedSet
import androidx.leanback.widget.Util
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.query
import arrow.core.Either
import arrow.core.raise.Raise
import arrow.core.raise.either
import be.pellatix.lfvp.api.LfvpApiAdapter
import be.pellatix.lfvp.storefront.api.StorefrontConfigProvider
import be.pellatix.lfvp.storefront.domain.DomainMapper
import be.pellatix.lfvp.storefront.domain.MyListDetail
import be.pellatix.lfvp.storefront.domain.StorefrontError
import be.pellatix.streamz.features.storefront.StreamzConfigProvider
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.AutoValue_TransportContext
import com.google.android.gms.common.internal.MethodInvocation
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.internal.TelemetryLoggingOptions
import com.google.android.gms.common.internal.service.zao
import com.google.android.gms.common.util.DefaultClock
import com.google.android.gms.internal.gtm.zzdb
import com.google.android.gms.measurement.internal.zzio
import com.google.firebase.installations.remote.AutoValue_TokenResult
import com.google.firebase.installations.remote.TokenResult
import io.ktor.http.logError
import okhttp3.internal.http1.HeadersReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Arrays
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicLong

class WorkTagDao_Impl {
    /**
     * Holds the database, API adapter, Context, zzio host, backend name String or measure set,
     * depending on which constructor or setter filled it.
     */
    @JvmField
    var __db: Any? = null

    /**
     * Holds the insertion adapter, the client from Util.getClient, the place set, the
     * StreamzConfigProvider, or the ByteArray or Long read by the two build methods.
     */
    @JvmField
    var __insertionAdapterOfWorkTag: Any? = null

    /**
     * Holds the prepared statement, the AtomicLong timestamp, the lookahead set, the NodeChain
     * mapper, or the Priority or response code read by the build methods.
     */
    @JvmField
    var __preparedStmtOfDeleteByWorkSpecId: Any? = null

    /**
     * Stores the three values exactly as given, with no type or null checks; the methods that
     * later cast them decide what is valid.
     */
    constructor(db: Any?, insertionAdapter: Any?, preparedStmt: Any?) {
        __db = db
        __insertionAdapterOfWorkTag = insertionAdapter
        __preparedStmtOfDeleteByWorkSpecId = preparedStmt
    }

    /**
     * The timestamp starts at -1, which logTelemetry reads as no time recorded, so calls log for
     * as long as it stays -1.
     */
    constructor(context: Context, host: zzio) {
        __preparedStmtOfDeleteByWorkSpecId = AtomicLong(-1L)
        val builder = TelemetryLoggingOptions.builder()
        builder.setApi()
        __insertionAdapterOfWorkTag = Util.getClient(context, builder.build())
        __db = host
    }

    /**
     * Kind 3 gives an LruCache capped at 16 entries, a scatter map and a lock, and kind 4 gives
     * three WeakHashMaps. Any other kind, such as 0, builds the three DrawResult sets; only those
     * instances work with add, contains and isNotEmpty.
     */
    constructor(kind: Int) {
        when (kind) {
            3 -> {
                __db = LruCache<Any, Any>(16)
                __insertionAdapterOfWorkTag = MutableScatterMap<Any, Any>()
                __preparedStmtOfDeleteByWorkSpecId = Lock()
            }
            4 -> {
                __db = WeakHashMap<Any, Any>()
                __insertionAdapterOfWorkTag = WeakHashMap<Any, Any>()
                __preparedStmtOfDeleteByWorkSpecId = WeakHashMap<Any, Any>()
            }
            else -> {
                __db = DrawResult(9)
                __insertionAdapterOfWorkTag = DrawResult(9)
                __preparedStmtOfDeleteByWorkSpecId = DrawResult(9)
            }
        }
    }

    /**
     * Leaves all fields null, so they must be filled through setBackendName or direct field writes
     * before build is called.
     */
    constructor()

    /**
     * Collects the name of each required field that is null into one message. With both backend
     * name and priority null, it throws "Missing required properties: backendName priority". The
     * byte array field is not checked and may stay null.
     */
    fun build(): AutoValue_TransportContext {
        var missing = if (__db as String? == null) " backendName" else ""
        if (__preparedStmtOfDeleteByWorkSpecId as Priority? == null) {
            missing = missing + " priority"
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return AutoValue_TransportContext(
            __db as String?,
            __insertionAdapterOfWorkTag as ByteArray?,
            __preparedStmtOfDeleteByWorkSpecId as Priority?,
        )
    }

    /**
     * Passes the three fields through as they stand, with no null check of its own.
     */
    fun buildTokenResult(): AutoValue_TokenResult {
        val missing = ""
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return AutoValue_TokenResult(
            __db as String?,
            __insertionAdapterOfWorkTag as Long?,
            __preparedStmtOfDeleteByWorkSpecId as TokenResult.ResponseCode?,
        )
    }

    /**
     * Lookahead invalidations go into both their regular set and the lookahead set. Regular
     * invalidations go only to the lookahead set when the node has a lookahead root. For example,
     * Measurement on a node whose lookaheadRoot is non-null touches lookaheadSet alone, while the
     * same node with a null root goes only into measureSet.
     */
    fun add(node: LayoutNode, invalidation: Invalidation) {
        val measureSet = __db as DrawResult
        val placeSet = __insertionAdapterOfWorkTag as DrawResult
        val lookaheadSet = __preparedStmtOfDeleteByWorkSpecId as DrawResult
        when (invalidation) {
            Invalidation.LookaheadMeasurement -> {
                measureSet.add(node)
                lookaheadSet.add(node)
            }
            Invalidation.LookaheadPlacement -> {
                placeSet.add(node)
                lookaheadSet.add(node)
            }
            Invalidation.Measurement -> {
                if (node.lookaheadRoot != null) {
                    lookaheadSet.add(node)
                } else {
                    measureSet.add(node)
                }
            }
            Invalidation.Placement -> {
                if (node.lookaheadRoot != null) {
                    lookaheadSet.add(node)
                } else {
                    placeSet.add(node)
                }
            }
        }
    }

    /**
     * Wraps a Left from the config provider in StorefrontError.RemoteConfig, and bind then
     * short-circuits the enclosing either block. fetchStorefront therefore stops before any API
     * call when config loading fails.
     */
    suspend fun Raise<Any>.config(): StorefrontConfigProvider.Config {
        val provider = __insertionAdapterOfWorkTag as StreamzConfigProvider
        return provider.getStorefrontConfig()
            .mapLeft { StorefrontError.RemoteConfig(it) }
            .bind()
    }

    /**
     * Looks inside the SortedSet carried in each DrawResult's block and returns true as soon as
     * one set holds the node.
     */
    fun contains(node: LayoutNode): Boolean {
        val isWithoutLookahead = node.lookaheadRoot == null
        val inSets = ((__db as DrawResult).block as SortedSet).contains(node) ||
            ((__insertionAdapterOfWorkTag as DrawResult).block as SortedSet).contains(node) ||
            ((__preparedStmtOfDeleteByWorkSpecId as DrawResult).block as SortedSet).contains(node)
        // All three sets are checked, whether or not the node has a lookahead root.
        return inSets
    }

    /**
     * logError sees the raw result whether it is Left or Right. An adapter error becomes
     * StorefrontError.Lfvp, while a mapper Left is bound unchanged, unlike fetchSwimlaneDetail,
     * which wraps it in Parsing.
     */
    suspend fun fetchMyList(): Either<Any, MyListDetail> =
        either {
            val adapter = __db as LfvpApiAdapter
            val apiResult = adapter.getMyList()
            logError(apiResult)
            val response = apiResult.mapLeft { StorefrontError.Lfvp(it) }.bind()
            (__preparedStmtOfDeleteByWorkSpecId as NodeChain).map(response).bind()
        }

    /**
     * Config comes first because it supplies items per swimlane, image orientation and the
     * showAllThreshold passed to the mapper. The mapper's result is returned as the Right value
     * without being bound.
     */
    suspend fun fetchStorefront(
        storefrontId: String,
        forceRefresh: Boolean,
    ): Either<Any, DomainMapper.StorefrontResult> =
        either {
            val config = config()
            val adapter = __db as LfvpApiAdapter
            val apiResult = adapter.getStorefrontData(
                storefrontId,
                config.itemsPerSwimlane,
                config.imageOrientation,
                forceRefresh,
            )
            logError(apiResult)
            val response = apiResult.mapLeft { StorefrontError.Lfvp(it) }.bind()
            val chain = __preparedStmtOfDeleteByWorkSpecId as NodeChain
            chain.map(response, config.showAllThreshold)
        }

    /**
     * Adapter errors become StorefrontError.Lfvp, and mapper errors become
     * StorefrontError.Parsing, so callers can tell a failed request from an unreadable response.
     */
    suspend fun fetchSwimlaneDetail(
        storefrontId: String,
        swimlaneId: String,
    ): Either<Any, DomainMapper.SwimlaneDetailResult> =
        either {
            val adapter = __db as LfvpApiAdapter
            val apiResult = adapter.getStorefrontSwimlaneDetails(storefrontId, swimlaneId)
            logError(apiResult)
            val response = apiResult.mapLeft { StorefrontError.Lfvp(it) }.bind()
            val chain = __preparedStmtOfDeleteByWorkSpecId as NodeChain
            chain.map(response).mapLeft { StorefrontError.Parsing(it) }.bind()
        }

    /**
     * DISTINCT collapses a tag stored twice for one id into a single entry, and an unknown id
     * yields an empty list. The list is pre-sized from cursor.count, and the finally block closes
     * the cursor and releases the pooled statement even if reading throws.
     */
    fun getTagsForWorkSpecId(workSpecId: String): ArrayList<String?> {
        val statement = RoomSQLiteQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        statement.bindString(1, workSpecId)
        val database: RoomDatabase = __db as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = query(database, statement)
        val result: ArrayList<String?>
        try {
            result = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0))
            }
        } finally {
            cursor.close()
            statement.release()
        }
        return result
    }

    /**
     * Each tag gets its own transaction, so if the third insert throws, the first two stay
     * committed. internalEndTransaction rolls back only the current tag when
     * setTransactionSuccessful was not reached. An empty set touches the database not at all.
     */
    fun insertTags(id: String, tags: Set<String>) {
        for (tag in tags) {
            val workTag = WorkTag(tag, id)
            val database: RoomDatabase = __db as WorkDatabase_Impl
            database.assertNotSuspendingTransaction()
            database.beginTransaction()
            try {
                @Suppress("UNCHECKED_CAST")
                (__insertionAdapterOfWorkTag as EntityInsertionAdapter<WorkTag>).insert(workTag)
                database.setTransactionSuccessful()
            } finally {
                database.internalEndTransaction()
            }
        }
    }

    /**
     * True when at least one of the three sets holds a node; all three are checked.
     */
    fun isNotEmpty(): Boolean =
        !(
            ((__db as DrawResult).block as SortedSet).isEmpty() &&
                ((__preparedStmtOfDeleteByWorkSpecId as DrawResult).block as SortedSet).isEmpty() &&
                ((__insertionAdapterOfWorkTag as DrawResult).block as SortedSet).isEmpty()
            )

    /**
     * Rejects null here, so build only reports backendName when this setter was never called and
     * the field was not set directly.
     */
    fun setBackendName(backendName: String?) {
        if (backendName == null) {
            throw NullPointerException("Null backendName")
        }
        __db = backendName
    }

    /**
     * Places the file in the app-private google_tagmanager directory. A null name becomes
     * "resource_null" through toString.
     */
    fun getResourceFile(name: String?): File {
        val dir = (__db as Context).getDir("google_tagmanager", 0)
        return File(dir, "resource_" + name.toString())
    }

    /**
     * Synchronized so the timestamp check and the log call happen as one step when threads call it
     * together. A single MethodInvocation carries the status, latency and the start and end times.
     * The failure listener receives this instance and the elapsed time read here.
     */
    @Synchronized
    fun logTelemetry(resultStatusCode: Int, latencyMillis: Int, startTimeMillis: Long, endTimeMillis: Long) {
        val elapsedRealtime = ((__db as zzio).zzaU() as DefaultClock).elapsedRealtime()
        val lastFailure = __preparedStmtOfDeleteByWorkSpecId as AtomicLong
        // Only log when no time is recorded or the recorded one is more than 30 minutes old.
        if (lastFailure.get() == -1L || elapsedRealtime - lastFailure.get() > 1800000L) {
            (__insertionAdapterOfWorkTag as zao)
                .log(
                    TelemetryData(
                        0,
                        Arrays.asList(
                            MethodInvocation(
                                36301,
                                resultStatusCode,
                                0,
                                startTimeMillis,
                                endTimeMillis,
                                null,
                                null,
                                0,
                                latencyMillis,
                            ),
                        ),
                    ),
                )
                .addOnFailureListener(HeadersReader(this, elapsedRealtime))
        }
    }

    companion object {
        /**
         * Nullable shared slot that nothing in this class sets.
         */
        @JvmField
        var instance: WorkTagDao_Impl? = null

        /**
         * Bytes requested per read call.
         */
        private const val CHUNK_SIZE: Int = 1024

        /**
         * Reads until read returns -1, so a 2500-byte stream is copied in reads of 1024, 1024 and
         * 452 bytes. A read error logs and returns null. The stream is closed in every case, and a
         * failed close also returns null, even after a complete read, because the return in
         * finally replaces the normal result.
         */
        @JvmStatic
        fun readResourceBytes(stream: InputStream): ByteArray? {
            val output = ByteArrayOutputStream()
            try {
                val buffer = ByteArray(CHUNK_SIZE)
                while (true) {
                    val read = stream.read(buffer, 0, CHUNK_SIZE)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
            } catch (e: IOException) {
                zzdb.zze("Failed to read the resource from disk")
                return null
            } finally {
                try {
                    stream.close()
                } catch (e: IOException) {
                    zzdb.zze("Error closing stream for reading resource from disk")
                    return null
                }
            }
            return output.toByteArray()
        }
    }
}
