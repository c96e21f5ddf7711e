/*
 * Reads and writes PlayableAsset as JSON through Moshi. fromJson looks up each key by its index in
 * options and skips unknown keys along with their values. It also records in a bit mask which
 * optional fields were seen. If both title and imageUrl appeared, it calls the constructor
 * directly. Otherwise it looks up, once, the constructor that also takes the mask and a marker,
 * stores it in constructorRef, and lets it fill Kotlin defaults for the absent fields. toJson
 * always writes all three keys, with null for an absent title or imageUrl.
 */
package be.pellatix.vtmgo.common.domain.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlayableAssetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayableAsset>() {

    private val options = JsonReader.Options.of("id", "title", "imageUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "title")

    /**
     * Volatile, so a constructor found on one thread is visible to others; if two threads race,
     * the lookup simply runs twice and the last write wins.
     */
    @Volatile
    private var constructorRef:
            Constructor<PlayableAsset>? = null

    override fun fromJson(reader: JsonReader): PlayableAsset {
        var assetId: String? = null
        var title: String? = null
        var imageUrl: String? = null
        // Bits stay set for properties that were absent and need their default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id throws here, while a missing id key is only caught
                // after the loop.
                0 -> assetId = stringAdapter.fromJson(reader)
                        ?: throw Util
                            .unexpectedNull("id", "id", reader)

                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1 (value 2): for example, -1 and -3 gives -3, which marks title
                    // as present.
                    mask0 = mask0 and -3
                }

                2 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    // Clears bit 2 (value 4), marking imageUrl as present.
                    mask0 = mask0 and -5
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        if (mask0 == -7) {
            return PlayableAsset(
                id = assetId ?: throw Util.missingProperty("id", "id", reader),
                title = title,
                imageUrl = imageUrl
            )
        } else {
            @Suppress("RemoveExplicitTypeArguments")
            val localConstructor = this.constructorRef ?: PlayableAsset::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { this.constructorRef = it }
            return localConstructor.newInstance(
                assetId ?: throw Util.missingProperty("id", "id", reader),
                title,
                imageUrl,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PlayableAsset?) {
        // A null value raises IllegalArgumentException, so callers that need nulls must use a
        // nullSafe wrapper.
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(PlayableAsset)"
}
