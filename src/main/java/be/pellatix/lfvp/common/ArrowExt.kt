/*
 * Provides standalone helpers used across the app: a multimap kept in a MutableScatterMap where
 * each key holds one value or a MutableScatterSet of values, plus helpers for Compose density,
 * reflective ViewModel creation, a connectivity check, Arrow error mapping, UTC timestamp
 * formatting and a Coil transformation step. The three multimap functions share one storage shape,
 * so a key's value is read and written either as a single object or as a set. add_impl promotes a
 * single value to a set, while removeScope_impl and remove_impl drop a key once its last value is
 * gone.
 */
package be.pellatix.lfvp.common

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import androidx.collection.mutableScatterMapOf
import androidx.compose.ui.unit.DensityWithConverter
import androidx.compose.ui.unit.LinearFontScaleConverter
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory
import androidx.lifecycle.ViewModel
import arrow.core.Either
import arrow.core.raise.Raise
import arrow.core.raise.either
import arrow.fx.coroutines.ScopedRaiseAccumulate
import arrow.fx.coroutines.parMapOrAccumulate
import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.storefront.domain.StorefrontPage
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.domain.bannerRowMapper
import coil3.BitmapImage
import coil3.EventListener
import coil3.intercept.EngineInterceptor
import coil3.intercept.convertImageToBitmap
import coil3.request.ImageRequest
import coil3.request.Options
import coil3.request.allowConversionToBitmap
import coil3.request.transformations
import com.snowplowanalytics.core.tracker.Logger
import garnolin.lfvp.api.features.storefront.TopBannerResponse
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.Pair
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupTracker
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlinx.coroutines.ensureActive

// A key holds a single value directly and switches to a set once it has more than one.
public fun add_impl(map: MutableScatterMap<Any, Any>, key: Any, value: Any) {
    // A negative index means the key is absent, and its bitwise inverse is the free slot to insert
    // into.
    val index = map.findInsertIndex(key)
    val insertAt: Int
    val currentValue: Any?
    if (index < 0) {
        insertAt = index.inv()
        currentValue = null
    } else {
        insertAt = index
        currentValue = map.values[index]
    }
    // Example: adding a to an empty key stores a, then adding b stores the set {a, b}, then adding
    // c adds c to that same set.
    val newValue = when (currentValue) {
        null -> value
        is MutableScatterSet<*> -> @Suppress("UNCHECKED_CAST") (currentValue as MutableScatterSet<Any>).also {
            it.add(
                value
            )
        }

        else -> {
            // The comparison is by identity, so adding the very same object again leaves the
            // single value in place.
            if (currentValue !== value) {
                val newSet = MutableScatterSet<Any?>()
                newSet.add(currentValue)
                newSet.add(value)
                newSet
            } else {
                currentValue
            }
        }
    }
    // A new key needs both its key and value slots written, while an existing key only needs its
    // value replaced.
    if (index < 0) {
        map.keys[insertAt] = key
        map.values[insertAt] = newValue
    } else {
        map.values[insertAt] = newValue
    }
}

// Removes the scope from every entry and drops entries that end up empty.
public fun removeScope_impl(map: MutableScatterMap<Any, Any>, scopeToRemove: Any) {
    // The predicate returns true for entries that should be dropped: a set that is now empty, or a
    // single value identical to the scope.
    map.removeIf { _, value ->
        if (value is MutableScatterSet<*>) {
            @Suppress("UNCHECKED_CAST")
            val set = value as MutableScatterSet<Any>
            set.remove(scopeToRemove)
            set.isEmpty()
        } else {
            value === scopeToRemove
        }
    }
}

public fun remove_impl(
    map: MutableScatterMap<Any, Any>,
    key: Any,
    scopeToRemove: Any?
): Boolean {
    // An absent key leaves the map unchanged and reports false.
    val currentSetOfScopes = map.get(key) ?: return false
    return when (currentSetOfScopes) {
        is MutableScatterSet<*> -> {
            @Suppress("UNCHECKED_CAST")
            val untypedSet = currentSetOfScopes as MutableScatterSet<Any?>
            val removed = untypedSet.remove(scopeToRemove)
            // A key whose set becomes empty is removed, so no empty sets stay in the map.
            if (removed && untypedSet.isEmpty()) map.remove(key)
            removed
        }

        else -> if (currentSetOfScopes == scopeToRemove) {
            map.remove(key)
            true
        } else false
    }
}

@JvmName("constructor_impl\$default")
public fun constructor_impl(): MutableScatterMap<Any, Any> {
    return mutableScatterMapOf<Any, Any>()
}

public fun addToMap(key: String, value: Any?, map: MutableMap<String, Any>) {
    // Null values and empty keys are skipped, and any other value overwrites an existing entry for
    // the key.
    if (value == null || key.isEmpty()) return
    map[key] = value
}

public fun Density(context: Context): DensityWithConverter {
    val configuration = context.resources.configuration
    val fontConverter = FontScaleConverterFactory.forScale(configuration.fontScale)
    // When the factory gives no converter for this font scale, a linear converter with the same
    // scale is used instead.
    return DensityWithConverter(
        context.resources.displayMetrics.density,
        configuration.fontScale,
        fontConverter ?: LinearFontScaleConverter(configuration.fontScale)
    )
}

/**
 * Requires a public no-argument constructor, and each failure is rethrown as a RuntimeException
 * naming the class.
 */
public fun createViewModel(clazz: Class<*>): ViewModel {
    val constructor: Constructor<*> = try {
        clazz.getDeclaredConstructor()
    } catch (e: NoSuchMethodException) {
        throw RuntimeException("Cannot create an instance of $clazz", e)
    }

    // A private or otherwise non-public constructor is still found by getDeclaredConstructor, so
    // it is rejected here.
    if (!Modifier.isPublic(constructor.modifiers)) {
        throw RuntimeException("Cannot create an instance of $clazz")
    }

    try {
        return constructor.newInstance() as ViewModel
    } catch (e: InstantiationException) {
        throw RuntimeException("Cannot create an instance of $clazz", e)
    } catch (e: IllegalAccessException) {
        throw RuntimeException("Cannot create an instance of $clazz", e)
    }
}

public fun isOnline(context: Context): Boolean {
    Logger.v("Util", "Checking tracker internet connectivity.")
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    return try {
        val networkInfo: NetworkInfo? = connectivityManager?.activeNetworkInfo
        // A missing connectivity service leaves networkInfo null, which counts as offline.
        val online = networkInfo != null && networkInfo.isConnected
        Logger.d("Util", "Tracker connection online: %s", online)
        online
    } catch (e: SecurityException) {
        Logger.e("Util", "Security exception checking connection: %s", e.toString())
        // When permission to read the network state is denied, the device is treated as online.
        true
    }
}

public fun <Error> raise(r: Raise<Error>, error: Error): Nothing = r.raise(error)

public fun LookupTracker.DO_NOTHING.record(
    from: LookupLocation,
    scopeOwner: PackageFragmentDescriptor,
    name: Name,
) {
    // This tracker does not keep any lookups.
    val packageFqName = scopeOwner.fqName.asString()
    val lookupName = name.asString()
}

public fun topBannerRowMapper(
    topBanner: TopBannerResponse,
    storefrontMetadata: StorefrontPage.Metadata,
): Either<Any, Swimlane.TopBanner> = either<Any, Swimlane.TopBanner> {
    Swimlane.TopBanner(
        id = topBanner.id,
        metadata = TrackingMetaData(storefrontMetadata, topBanner.metaData),
        teaser = topBanner.teaser.bannerRowMapper().bind(),
    )
}

const val DATE_FORMATTER_PATTERN_UTC = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

public fun getDateTimeFromTimestamp(timestamp: Long): String {
    // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
    // threads; the English locale keeps the digits ASCII.
    val sdf: DateFormat = SimpleDateFormat(DATE_FORMATTER_PATTERN_UTC, Locale("en"))
    sdf.setTimeZone(TimeZone.getTimeZone("UTC"))
    // Example: a timestamp of 0 milliseconds gives "1970-01-01T00:00:00.000Z".
    val date = Date(timestamp)
    return sdf.format(date)
}

public suspend fun transform(
    result: EngineInterceptor.ExecuteResult,
    request: ImageRequest,
    options: Options,
    eventListener: EventListener
): EngineInterceptor.ExecuteResult {
    val transformations = request.transformations
    if (transformations.isEmpty()) return result

    val image = result.image
    // A non-bitmap image is passed through unchanged unless the request allows conversion to a
    // bitmap.
    if (image !is BitmapImage && !request.allowConversionToBitmap) return result

    var bitmap: Bitmap = convertImageToBitmap(image, options, transformations)
    eventListener.transformStart(request, bitmap)
    for (transformation in transformations) {
        bitmap = transformation.transform(bitmap, options.size)
        // Checking for cancellation after each transformation stops the chain early if the request
        // has been cancelled.
        coroutineContext.ensureActive()
    }
    eventListener.transformEnd(request, bitmap)
    // Only the image is replaced, and the sampling flag, data source and disk cache key are
    // carried over from the original result.
    return EngineInterceptor.ExecuteResult(
        image = BitmapImage(
            bitmap,
        ),
        isSampled = result.isSampled,
        dataSource = result.dataSource,
        diskCacheKey = result.diskCacheKey,
    )
}
