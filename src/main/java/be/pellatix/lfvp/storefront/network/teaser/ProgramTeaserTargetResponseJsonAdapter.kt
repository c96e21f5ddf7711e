/*
 * Reads and writes ProgramTeaserTargetResponse as a JSON object with the keys id, name,
 * seasonIndex and type, passing each value to an adapter obtained from the Moshi instance.
 * fromJson gathers the four values and records in a bitmask whether "type" was present. It then
 * calls either the plain constructor or a defaults constructor that is looked up by reflection and
 * cached in constructorRef. toJson writes the same four keys in a fixed order.
 */
package be.pellatix.lfvp.storefront.network.teaser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import sw.NoAnnotations

class ProgramTeaserTargetResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProgramTeaserTargetResponse>() {
    /**
     * selectName below returns these positions: 0 id, 1 name, 2 seasonIndex, 3 type. Reordering
     * this list means reordering the when branches to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "seasonIndex", "type")

    /**
     * id and name share this one instance; the third argument is only the field name Moshi uses
     * when it reports problems.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            NoAnnotations,
            "id"
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            NoAnnotations,
            "seasonIndex"
        )

    /**
     * fromJson treats a null result from this adapter as an error, because type must be non-null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            NoAnnotations,
            "type"
        )

    @Volatile
    private var constructorRef: Constructor<ProgramTeaserTargetResponse>? = null

    override fun fromJson(reader: JsonReader): ProgramTeaserTargetResponse {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var seasonIndex: Int? = null
        var type: String? = null
        // bit 3 cleared once "type" has been read; otherwise its default is used
        var mask0 = -1
        // Each branch simply assigns, so a key that appears twice keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> seasonIndex = nullableIntAdapter.fromJson(reader)
                3 -> {
                    type =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "type", "type", reader
                            )
                    mask0 = mask0 and 8.inv()
                }

                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: after "type" is read, -1 and 8.inv() equals 8.inv(), so the plain constructor
        // is used. The cast cannot fail there, because type was just given a non-null value.
        if (mask0 == 8.inv()) {
            return ProgramTeaserTargetResponse(
                id = id,
                name = name,
                seasonIndex = seasonIndex,
                type = type as String
            )
        }
        // Reached only when "type" never appeared and mask0 is still -1. The synthetic constructor
        // takes the four values, the int mask and a marker, and it applies the declared defaults
        // that the set bits select.
        val localConstructor: Constructor<ProgramTeaserTargetResponse> =
            this.constructorRef
                ?: ProgramTeaserTargetResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(id, name, seasonIndex, type, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ProgramTeaserTargetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are always written in the order of options, and nullable fields are handed
        // to their adapters even when they are null.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("seasonIndex")
        nullableIntAdapter.toJson(writer, value_.seasonIndex)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(ProgramTeaserTargetResponse)"
}
