/*
 * Converts ProfileFormFragmentArguments.Constraints to and from a JSON object holding one array
 * and three integers, all of them required. The availableColors array becomes a list of Color
 * values, and Moshi's adapter for Color reads each element. One shared int adapter reads the other
 * three keys. fromJson collects the keys in any order into nullable locals and builds Constraints
 * only after the object closes, so errors for absent keys appear after the whole object has been
 * consumed. toJson writes the same four keys in a fixed order.
 */
package be.pellatix.lfvp.profile.presentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProfileFormFragmentArguments_ConstraintsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileFormFragmentArguments.Constraints>() {
    /**
     * selectName returns 0 for availableColors, 1 for mainProfileMinimumAge, 2 for
     * maximumAdultProfileCount and 3 for maximumProfileCount. The when branches depend on this
     * order.
     */
    private val options: JsonReader.Options =
        Options.of(
            "availableColors",
            "mainProfileMinimumAge",
            "maximumAdultProfileCount",
            "maximumProfileCount"
        )

    /**
     * Types.newParameterizedType builds the List<Color> type at runtime, because a class literal
     * alone loses the element type. Kotlin's MutableList class maps to java.util.List, so Moshi
     * supplies its collection adapter for it.
     */
    private val listOfColorAdapter: JsonAdapter<List<ProfileFormFragmentArguments.Color>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                ProfileFormFragmentArguments.Color::class.java
            ),
            emptySet(),
            "availableColors"
        )

    /**
     * This one int adapter serves all three numeric keys. The name passed here is only the first
     * of them.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "mainProfileMinimumAge")

    override fun fromJson(reader: JsonReader): ProfileFormFragmentArguments.Constraints {
        var availableColors: List<ProfileFormFragmentArguments.Color>? = null
        var mainProfileMinimumAge: Int? = null
        var maximumAdultProfileCount: Int? = null
        var maximumProfileCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An empty array is accepted and gives an empty list; only null or absence is
                // rejected.
                0 -> availableColors = listOfColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "availableColors",
                    "availableColors",
                    reader
                )

                // There is no range check: values such as 0 or -1 are stored exactly as read.
                1 -> mainProfileMinimumAge = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "mainProfileMinimumAge",
                    "mainProfileMinimumAge",
                    reader
                )

                2 -> maximumAdultProfileCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "maximumAdultProfileCount",
                    "maximumAdultProfileCount",
                    reader
                )

                3 -> maximumProfileCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "maximumProfileCount",
                    "maximumProfileCount",
                    reader
                )
            }
        }
        reader.endObject()
        // The missing-key checks run in argument order, so if availableColors and
        // maximumProfileCount are both absent, the error names availableColors.
        return ProfileFormFragmentArguments.Constraints(
            availableColors = availableColors
                ?: throw Util.missingProperty("availableColors", "availableColors", reader),
            mainProfileMinimumAge = mainProfileMinimumAge
                ?: throw Util.missingProperty(
                    "mainProfileMinimumAge",
                    "mainProfileMinimumAge",
                    reader
                ),
            maximumAdultProfileCount = maximumAdultProfileCount
                ?: throw Util.missingProperty(
                    "maximumAdultProfileCount",
                    "maximumAdultProfileCount",
                    reader
                ),
            maximumProfileCount = maximumProfileCount
                ?: throw Util.missingProperty("maximumProfileCount", "maximumProfileCount", reader)
        )
    }

    /**
     * A null Constraints is rejected. The list is written through listOfColorAdapter, which writes
     * each Color in turn.
     */
    override fun toJson(writer: JsonWriter, value_: ProfileFormFragmentArguments.Constraints?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("availableColors")
        listOfColorAdapter.toJson(writer, value_.availableColors)
        writer.name("mainProfileMinimumAge")
        intAdapter.toJson(writer, value_.mainProfileMinimumAge)
        writer.name("maximumAdultProfileCount")
        intAdapter.toJson(writer, value_.maximumAdultProfileCount)
        writer.name("maximumProfileCount")
        intAdapter.toJson(writer, value_.maximumProfileCount)
        writer.endObject()
    }

    /**
     * Capacity 62 is the exact length: 20 for GeneratedJsonAdapter, 2 for the parentheses and 40
     * for the dotted type name.
     */
    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ProfileFormFragmentArguments.Constraints")
        append(')')
    }
}
