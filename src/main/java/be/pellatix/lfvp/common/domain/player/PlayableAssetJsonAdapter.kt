/*
 * Reads and writes a PlayableAsset as a JSON object with the keys "id", "imageUrl" and
 * "startPositionSeconds", using the three Moshi adapters it gets once at construction. fromJson
 * matches each name against the options table and notes in an integer bitmask which optional keys
 * it saw. It then calls either the primary constructor or a defaults constructor that fills in
 * whatever is absent. That constructor is found by reflection on first need and cached in a
 * volatile field that later calls share. toJson writes the three keys in a fixed order.
 */
package be.pellatix.lfvp.common.domain.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PlayableAssetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayableAsset>() {

    /**
     * The indices 0, 1 and 2 of these names are the branches of the when in fromJson, so
     * reordering the names sends values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "imageUrl", "startPositionSeconds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "imageUrl"
    )
    /**
     * javaObjectType asks for the boxed java.lang.Double, so a JSON null comes back as null rather
     * than needing a primitive.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(), "startPositionSeconds"
    )

    /**
     * Volatile makes a constructor cached by one thread visible to others; two threads racing on
     * the first lookup both find and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PlayableAsset>? = null

    override fun fromJson(reader: JsonReader): PlayableAsset {
        var id: String? = null
        var imageUrl: String? = null
        var startPositionSeconds: Double? = null
        // -1 sets every bit, marking every defaultable parameter as absent; bit 1 stands for
        // "imageUrl", bit 2 for "startPositionSeconds".
        var `mask0` = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present but null "id" fails here at once; an "id" that never appears fails
                // later with missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )
                1 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1 even when the value read is null, so an explicit JSON null
                    // counts as supplied and the constructor default is not used.
                    `mask0` = `mask0` and 0xfffffffd.toInt()
                }
                2 -> {
                    startPositionSeconds = nullableDoubleAdapter.fromJson(reader)
                    // -1 and not 4 gives -5 (0xfffffffb), clearing only bit 2.
                    `mask0` = `mask0` and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Equals -7 only when "imageUrl" and "startPositionSeconds" were both read, so all values go
        // straight to the constructor; otherwise the defaults constructor supplies the absent ones.
        return if (`mask0` == 0xfffffff9.toInt()) {
            PlayableAsset(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                imageUrl = imageUrl,
                startPositionSeconds = startPositionSeconds
            )
        } else {
            // The constructor takes the three properties, the int mask and the marker; it is
            // looked up only while constructorRef is still null.
            val localConstructor: Constructor<PlayableAsset> = this.constructorRef ?:
            PlayableAsset::class.java.getDeclaredConstructor(String::class.java, String::class.java, Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Example: only "imageUrl" read gives mask -3, so bit 2 stays set and the constructor
            // uses its default for startPositionSeconds instead of the null passed; the final null
            // fills the marker parameter.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                imageUrl,
                startPositionSeconds,
                `mask0`,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PlayableAsset?) {
        // Null values are refused here, so callers that need null output must wrap the adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("startPositionSeconds")
        nullableDoubleAdapter.toJson(writer, value.startPositionSeconds)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PlayableAsset").append(')')
    }
}
