/*
 * Reads and writes a ProfileResponse, a JSON object with four strings, two booleans and a nested
 * color object. The color value goes to a ColorResponse adapter from Moshi, so a profile decodes
 * only if its nested color object does. fromJson tracks seven nullable locals, fills them as keys
 * arrive in any order and skips unrecognised keys. It builds the result once the object closes.
 * Every key is required and none may be null. toJson writes the seven keys in a fixed order using
 * the same adapters.
 */
package be.pellatix.lfvp.profile.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ProfileResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileResponse>() {
    /**
     * The indices map 0 to id, 1 to name, 2 to gender, 3 to birthDate, 4 to mainProfile, 5 to
     * kidsProfile and 6 to color. The when below relies on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "name",
            "gender",
            "birthDate",
            "mainProfile",
            "kidsProfile",
            "color",
        )
    /**
     * One string adapter handles id, name, gender and birthDate, because none of them carries
     * annotations.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )
    /**
     * Shared by mainProfile and kidsProfile.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "mainProfile")
    /**
     * Delegates the nested color object. Any error it raises propagates out of fromJson and aborts
     * the whole profile.
     */
    private val colorResponseAdapter: JsonAdapter<ColorResponse> = moshi.adapter(ColorResponse::class.java, emptySet(), "color")
    override fun fromJson(reader: JsonReader): ProfileResponse {
        var id: String? = null
        var name: String? = null
        var gender: String? = null
        var birthDate: String? = null
        var mainProfile: Boolean? = null
        var kidsProfile: Boolean? = null
        var color: ColorResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. For example, two "name" entries keep
            // the second.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> gender = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender", reader)
                3 -> birthDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("birthDate", "birthDate", reader)
                4 ->
                    mainProfile =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "mainProfile",
                            "mainProfile",
                            reader,
                        )
                5 ->
                    kidsProfile =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "kidsProfile",
                            "kidsProfile",
                            reader,
                        )
                // The whole nested object is consumed here, so the loop resumes at the next key of
                // the profile.
                6 ->
                    color =
                        colorResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "color",
                            "color",
                            reader,
                        )
                -1 -> {
                    // An unmatched key must be skipped by name and then by value, or the reader
                    // would sit at the wrong token for the next selectName.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails with missingProperty. For example, a profile without
        // color fails even if the other six keys are valid.
        return ProfileResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
            birthDate =
                birthDate ?: throw Util.missingProperty(
                    "birthDate",
                    "birthDate",
                    reader,
                ),
            mainProfile =
                mainProfile ?: throw Util.missingProperty(
                    "mainProfile",
                    "mainProfile",
                    reader,
                ),
            kidsProfile =
                kidsProfile ?: throw Util.missingProperty(
                    "kidsProfile",
                    "kidsProfile",
                    reader,
                ),
            color =
                color ?: throw Util.missingProperty(
                    "color",
                    "color",
                    reader,
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ProfileResponse?,
    ) {
        // A null profile cannot be written. Wrap the adapter in nullSafe for nullable values.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("gender")
        stringAdapter.toJson(writer, value_.gender)
        writer.name("birthDate")
        stringAdapter.toJson(writer, value_.birthDate)
        writer.name("mainProfile")
        booleanAdapter.toJson(writer, value_.mainProfile)
        writer.name("kidsProfile")
        booleanAdapter.toJson(writer, value_.kidsProfile)
        writer.name("color")
        // The color is written as a nested object by its delegate adapter, mirroring how fromJson
        // reads it.
        colorResponseAdapter.toJson(writer, value_.color)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfileResponse)"
}
