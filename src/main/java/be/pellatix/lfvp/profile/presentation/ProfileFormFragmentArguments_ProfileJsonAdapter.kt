/*
 * Converts ProfileFormFragmentArguments.Profile to and from a JSON object with seven keys. Only
 * canBeDeleted is required; every other key may be absent or null. fromJson reads the keys in any
 * order, skips unknown ones and keeps whatever the nullable adapters return, so an absent key and
 * an explicit null give the same null field. toJson always writes all seven keys in a fixed order
 * and passes nulls on to the field adapters.
 */
package be.pellatix.lfvp.profile.presentation

import be.pellatix.lfvp.profile.domain.Gender
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfileFormFragmentArguments_ProfileJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileFormFragmentArguments.Profile>() {
    /**
     * selectName returns indexes 0 to 6 in this order, from rawId through canBeDeleted, and the
     * when branches must match.
     */
    private val options: JsonReader.Options =
        Options.of("rawId", "name", "birthDate", "gender", "isKid", "color", "canBeDeleted")

    /**
     * This adapter is shared by rawId, name and birthDate. birthDate stays a string, because no
     * date parsing happens here.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "rawId")

    private val nullableGenderAdapter: JsonAdapter<Gender?> =
        moshi.adapter(Gender::class.java, emptySet(), "gender")

    /**
     * javaObjectType gives the boxed Boolean, so isKid can hold null. canBeDeleted uses the
     * primitive type instead, so it cannot.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isKid")

    private val nullableColorAdapter: JsonAdapter<ProfileFormFragmentArguments.Color?> =
        moshi.adapter(ProfileFormFragmentArguments.Color::class.java, emptySet(), "color")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "canBeDeleted")

    override fun fromJson(reader: JsonReader): ProfileFormFragmentArguments.Profile {
        var rawId: String? = null
        var name: String? = null
        var birthDate: String? = null
        var gender: Gender? = null
        var isKid: Boolean? = null
        var color: ProfileFormFragmentArguments.Color? = null
        var canBeDeleted: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The first six keys have no null check: a missing key and an explicit null both
                // leave the field null.
                0 -> rawId = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> birthDate = nullableStringAdapter.fromJson(reader)
                3 -> gender = nullableGenderAdapter.fromJson(reader)
                4 -> isKid = nullableBooleanAdapter.fromJson(reader)
                5 -> color = nullableColorAdapter.fromJson(reader)
                // canBeDeleted is the only key that must be present and non-null. For example,
                // {"rawId":null,"canBeDeleted":true} builds a Profile in which every other field
                // is null.
                6 -> canBeDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canBeDeleted", "canBeDeleted", reader)
            }
        }
        reader.endObject()
        return ProfileFormFragmentArguments.Profile(
            rawId = rawId,
            name = name,
            birthDate = birthDate,
            gender = gender,
            isKid = isKid,
            color = color,
            canBeDeleted = canBeDeleted ?: throw Util.missingProperty("canBeDeleted", "canBeDeleted", reader)
        )
    }

    /**
     * A null Profile is rejected, while null fields inside it are written through the nullable
     * adapters.
     */
    override fun toJson(writer: JsonWriter, value_: ProfileFormFragmentArguments.Profile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rawId")
        nullableStringAdapter.toJson(writer, value_.rawId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("birthDate")
        nullableStringAdapter.toJson(writer, value_.birthDate)
        writer.name("gender")
        nullableGenderAdapter.toJson(writer, value_.gender)
        writer.name("isKid")
        nullableBooleanAdapter.toJson(writer, value_.isKid)
        writer.name("color")
        nullableColorAdapter.toJson(writer, value_.color)
        writer.name("canBeDeleted")
        booleanAdapter.toJson(writer, value_.canBeDeleted)
        writer.endObject()
    }

    /**
     * Capacity 58 is the exact length: 20 for GeneratedJsonAdapter, 2 for the parentheses and 36
     * for the dotted type name.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ProfileFormFragmentArguments.Profile")
        append(')')
    }
}
