/*
 * Converts URLStream objects to and from JSON objects with the keys type, url, drm and
 * adTrackingUrl. Each value is handled by an adapter that is obtained from the Moshi instance
 * once, when this adapter is built. While reading, a bit mask records which keys appeared. If all
 * four appear, the plain constructor is called; otherwise the constructor that takes the mask is
 * looked up, cached and called, so that missing properties get their declared defaults. Writing
 * always emits all four keys in the same fixed order.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import net.pellatix.popcorn.player.Player

class URLStreamJsonAdapter(moshi: Moshi) : JsonAdapter<URLStream>() {
    /**
     * The order of keys here sets the indices 0 to 3 that selectName returns and that fromJson
     * switches on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "url", "drm", "adTrackingUrl")
    
    private val typeAdapter: JsonAdapter<Player.Video.Stream.Type> =
        moshi.adapter(
            Player.Video.Stream.Type::class.java,
            emptySet(),
            "type"
        )
    
    /**
     * This uses the same plain String adapter as nullableStringAdapter, so the rule that url is
     * non-null is enforced by the explicit check in fromJson, not by this adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "url"
        )
    
    private val nullableDRMAdapter: JsonAdapter<Player.Video.Stream.URL.DRM?> =
        moshi.adapter(
            Player.Video.Stream.URL.DRM::class.java,
            emptySet(),
            "drm"
        )
    
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "adTrackingUrl"
        )
    
    /**
     * Set on first reflective use and reused afterwards; it is volatile so other threads see the
     * stored reference, and a race only means the lookup runs more than once.
     */
    @Volatile
    private var constructorRef: Constructor<URLStream>? = null
    
    override fun fromJson(reader: JsonReader): URLStream? {
        var type: Player.Video.Stream.Type? = null
        var url: String? = null
        var drm: Player.Video.Stream.URL.DRM? = null
        var adTrackingUrl: String? = null
        // Starts with all bits set, and each key read clears its own bit (type 1, url 2, drm 4,
        // adTrackingUrl 8), so any bit still set marks a property absent from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                
                0 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        // Fails with an exception that names the property and the reader path
                        // instead of accepting a JSON null for a non-null property.
                        throw Util.unexpectedNull(
                            "type",
                            "type",
                            reader
                        )
                    }
                    
                    mask0 = mask0 and 0x1.inv()
                }
                
                1 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull(
                            "url",
                            "url",
                            reader
                        )
                    }
                    
                    mask0 = mask0 and 0x2.inv()
                }
                
                2 -> {
                    drm = nullableDRMAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so null then replaces any
                    // default.
                    mask0 = mask0 and 0x4.inv()
                }
                
                3 -> {
                    adTrackingUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // For example, if only type and url are present the mask is 0xfffffffc, which does not
        // match, so the reflective path runs and the two set bits let drm and adTrackingUrl take
        // their defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return URLStream(
                requireNotNull(type) { "type" },
                requireNotNull(
                    url
                ) { "url" }, drm, adTrackingUrl
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor: Constructor<URLStream>? = constructorRef
            if (localConstructor == null) {
                localConstructor = URLStream::class.java.getDeclaredConstructor(
                    Player.Video.Stream.Type::class.java,
                    String::class.java,
                    Player.Video.Stream.URL.DRM::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(type, url, drm, adTrackingUrl, mask0, null)
        }
    }
    
    override fun toJson(writer: JsonWriter, value: URLStream?) {
        // Only non-null values are accepted; wrapping the adapter with nullSafe handles null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        
        writer.name("drm")
        nullableDRMAdapter.toJson(writer, value.drm)
        
        writer.name("adTrackingUrl")
        nullableStringAdapter.toJson(writer, value.adTrackingUrl)
        
        writer.endObject()
    }
    
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(")
        append("URLStream")
        append(')')
    }
}
