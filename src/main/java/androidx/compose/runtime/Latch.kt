/*
 * Bundles four unrelated roles into one class. The constructor picks the role, and the four
 * untyped fields are reused with a different meaning in each: a lock with two lists, a disk-cache
 * edit session, a keys store with one pending background write, and a reader for an auto-init
 * flag. complete and file only work on an instance built from a DiskLruCache and an entry.
 * initialize, isEnabled and readEnabled need the FirebaseMessaging constructor, and setKey needs
 * the FirebasePerformance_Factory constructor. Calling a method on an instance built by another
 * constructor fails at one of its casts.
 */
package androidx.compose.runtime

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.`FullyDrawnReporter$$ExternalSyntheticLambda0`
import coil3.disk.DiskLruCache
import coil3.util.createFile
import com.google.firebase.components.EventBus
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers
import com.google.firebase.crashlytics.internal.metadata.KeysMap
import com.google.firebase.events.Subscriber
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.FirebasePerformance_Factory
import com.google.firebase.sessions.`FirebaseSessions$1$$ExternalSyntheticLambda0`
import java.io.Serializable
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import okio.Path

@Suppress("UNCHECKED_CAST")
class Latch {
    /**
     * Depending on the constructor, holds a plain monitor object, the cache entry being edited,
     * the subscriber (cast to EventBus in initialize), or an AtomicMarkableReference around a
     * KeysMap.
     */
    @JvmField
    val lock: Any

    /**
     * Depending on the constructor, holds the awaiter list, a per-file written flag array, the
     * cached auto-init Boolean (null when nothing is stored), or an AtomicReference that holds at
     * most one queued write task.
     */
    @JvmField
    var awaiters: Serializable? = null

    /**
     * Holds a spare list, or the owning DiskLruCache, FirebaseMessaging or
     * FirebasePerformance_Factory that the role-specific methods cast it back to.
     */
    @JvmField
    var spareList: Any? = null

    /**
     * Starts true for the list form and equals isInternal for the keys form. In the cache form it
     * marks the session as finished, and in the messaging form it marks initialization as done.
     */
    @JvmField
    var _isOpen: Boolean = false

    constructor() {
        lock = Any()
        awaiters = ArrayList<Any?>()
        spareList = ArrayList<Any?>()
        _isOpen = true
    }

    /**
     * The KeysMap is sized 8192 when isInternal is true and 1024 otherwise. Its mark starts false
     * and is set by setKey after every accepted change.
     */
    constructor(factory: FirebasePerformance_Factory, isInternal: Boolean) {
        spareList = factory
        awaiters = AtomicReference<Any?>(null)
        _isOpen = isInternal
        val keysMap = KeysMap(if (isInternal) 8192 else 1024)
        lock = AtomicMarkableReference(keysMap, false)
    }

    constructor(cache: DiskLruCache, entry: DiskLruCache.Entry) {
        spareList = cache
        lock = entry
        // One written flag per file index, set by file(). With a length of 2, any index other than
        // 0 or 1 throws ArrayIndexOutOfBoundsException.
        awaiters = BooleanArray(2)
    }

    /**
     * _isOpen stays false and awaiters stays null until initialize runs.
     */
    constructor(messaging: FirebaseMessaging, subscriber: Subscriber) {
        spareList = messaging
        lock = subscriber
    }

    /**
     * Ends the edit under the cache's lock. The result is handed to the cache only while this
     * instance is still the entry's current editor. After that the session is marked finished, so
     * a second call throws.
     */
    fun complete(success: Boolean) {
        val cache = spareList as DiskLruCache
        synchronized(cache.lock) {
            if (_isOpen) {
                throw IllegalStateException("editor is closed")
            }
            if ((lock as DiskLruCache.Entry).currentEditor == this) {
                DiskLruCache.`_access$completeEdit`(cache, this, success)
            }
            _isOpen = true
        }
    }

    /**
     * Creates the entry's dirty file for index and returns its path, flagging that index as
     * written. All of this happens under the cache's lock and is refused once complete has run.
     */
    fun file(index: Int): Path {
        val cache = spareList as DiskLruCache
        val path = synchronized(cache.lock) {
            if (_isOpen) {
                throw IllegalStateException("editor is closed")
            }
            (awaiters as BooleanArray)[index] = true
            val dirtyFile = (lock as DiskLruCache.Entry).dirtyFiles[index]
            cache.fileSystem.createFile(dirtyFile)
            dirtyFile
        }
        return path
    }

    /**
     * Runs its body at most once per instance, guarded by _isOpen under this instance's monitor.
     * It caches the stored setting, and only when no setting is found does it subscribe a handler
     * on the event bus's default executor.
     */
    @Synchronized
    fun initialize() {
        if (_isOpen) {
            return
        }
        awaiters = readEnabled()
        if (awaiters == null) {
            val handler = `FirebaseSessions$1$$ExternalSyntheticLambda0`(11)
            val eventBus = lock as EventBus
            eventBus.subscribe(eventBus.defaultExecutor, handler)
        }
        _isOpen = true
    }

    /**
     * Calls initialize first so the cached value exists. A null cache, meaning no preference and
     * no manifest key, falls back to the app's data-collection default.
     */
    @Synchronized
    fun isEnabled(): Boolean {
        initialize()
        val enabled = awaiters as Boolean?
        return enabled ?: (spareList as FirebaseMessaging).firebaseApp.isDataCollectionDefaultEnabled()
    }

    /**
     * The shared preference takes priority over the manifest meta-data. Example: with no
     * preference stored and meta-data holding the key as false, the result is false. It returns
     * null when neither source has the key or the package lookup throws NameNotFoundException.
     */
    fun readEnabled(): Boolean? {
        val firebaseApp = (spareList as FirebaseMessaging).firebaseApp
        firebaseApp.checkNotDeleted()
        val applicationContext = firebaseApp.applicationContext
        val sharedPreferences = applicationContext.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
        if (sharedPreferences.contains("auto_init")) {
            return sharedPreferences.getBoolean("auto_init", false)
        }
        try {
            val packageManager = applicationContext.packageManager
            if (packageManager != null) {
                val applicationInfo = packageManager.getApplicationInfo(applicationContext.packageName, PackageManager.GET_META_DATA)
                if (applicationInfo != null) {
                    val metaData = applicationInfo.metaData
                    if (metaData != null && metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                        return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled")
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // No manifest setting available; fall back to null.
        }
        return null
    }

    /**
     * Changes the key in the KeysMap under this instance's monitor and returns false when the map
     * reports no change. On a change it sets the mark, then queues a disk write only if the
     * pending slot is empty. While one write task is waiting in the slot, later calls return true
     * without submitting another.
     */
    fun setKey(key: String, value: String): Boolean {
        synchronized(this) {
            if (!(lock as AtomicMarkableReference<KeysMap>).reference.setKey(key, value)) {
                return false
            }
            val keysMap = lock as AtomicMarkableReference<KeysMap>
            keysMap.set(keysMap.reference, true)
        }
        val writeTask = `FullyDrawnReporter$$ExternalSyntheticLambda0`(11, this)
        val pendingWrite = awaiters as AtomicReference<Any?>
        // A failed compare-and-set retries only if the slot reads null again. A non-null slot
        // means a write task is already queued, so nothing more is submitted.
        do {
            if (pendingWrite.compareAndSet(null, writeTask)) {
                ((spareList as FirebasePerformance_Factory).firebaseRemoteConfigProvider as CrashlyticsWorkers).diskWrite
                    .submit(writeTask)
                return true
            }
        } while (pendingWrite.get() == null)
        return true
    }
}
