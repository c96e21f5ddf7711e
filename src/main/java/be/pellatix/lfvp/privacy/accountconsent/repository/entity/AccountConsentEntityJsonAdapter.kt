/*
 * Converts AccountConsentEntity objects to and from a flat JSON object with Moshi. The object
 * holds one string consent field and sixteen boolean flags. Reading walks the object key by key,
 * matches each name against a fixed options table and fills one nullable local per field. Only
 * after the object is closed are all locals checked and passed to the entity constructor. Writing
 * emits the same seventeen keys in the order of the options table. One string adapter and one
 * boolean adapter, both taken from the Moshi instance at construction, do all value-level work.
 */
package be.pellatix.lfvp.privacy.accountconsent.repository.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Keeps no per-call state, and the Moshi instance is used only while building the two value
 * adapters.
 */
class AccountConsentEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountConsentEntity>() {

    /**
     * Each name's position is the index selectName returns, so the when branches in fromJson
     * depend on this order. Inserting a name before "functional" would make "functional" index 2
     * and send it to the analytics branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "tcfConsentString", "functional", "analytics",
            "personalisation", "marketing", "socialMedia", "targetedAdvertising", "nonPersonalisedAds",
            "advertising1", "advertising2", "advertising3", "advertising4", "advertising7", "advertising8", "advertising9", "advertising10", "geolocation"
        )

    /**
     * Requested with no qualifier annotations, and the last argument names the property that Moshi
     * uses in its error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "tcfConsentString")

    /**
     * Uses the primitive boolean type, and the !! holds because Boolean::class always has a
     * primitive counterpart on the JVM.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "functional")

    override fun toString(): String {
        // "GeneratedJsonAdapter" is 20 characters, the parentheses 2 and "AccountConsentEntity"
        // 20, so the 42-character capacity fits the result exactly without the builder growing.
        return buildString(42) {
            append("GeneratedJsonAdapter")
            append('(')
            append("AccountConsentEntity")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): AccountConsentEntity {
        // A null local means the key has not been seen yet; if a key appears twice, the later
        // value wins because each branch simply reassigns.
        var tcfConsentString: String? = null
        var functional: Boolean? = null
        var analytics: Boolean? = null
        var personalisation: Boolean? = null
        var marketing: Boolean? = null
        var socialMedia: Boolean? = null
        var targetedAdvertising: Boolean? = null
        var nonPersonalisedAds: Boolean? = null
        var advertising1: Boolean? = null
        var advertising2: Boolean? = null
        var advertising3: Boolean? = null
        var advertising4: Boolean? = null
        var advertising7: Boolean? = null
        var advertising8: Boolean? = null
        var advertising9: Boolean? = null
        var advertising10: Boolean? = null
        var geolocation: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the matching name in options, or -1 for any name not listed
            // there.
            when (reader.selectName(options)) {
                -1 -> {
                    // On -1 the name is not consumed, so it must be skipped before its value.
                    // Unknown keys are ignored whatever their value, including nested objects.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null is rejected here with the key in the message, rather than
                // being treated as an absent key.
                0 -> tcfConsentString = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("tcfConsentString", "tcfConsentString", reader)
                1 -> {
                    functional = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("functional", "functional", reader)
                }
                2 -> {
                    analytics = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("analytics", "analytics", reader)
                }
                3 -> {
                    personalisation = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("personalisation", "personalisation", reader)
                }
                4 -> {
                    marketing = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("marketing", "marketing", reader)
                }
                5 -> {
                    socialMedia = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("socialMedia", "socialMedia", reader)
                }
                6 -> {
                    targetedAdvertising = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("targetedAdvertising", "targetedAdvertising", reader)
                }
                7 -> {
                    nonPersonalisedAds = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("nonPersonalisedAds", "nonPersonalisedAds", reader)
                }

                //region advertising
                8 -> {
                    // Only these eight advertising names are recognised, numbered 1–4 and then
                    // 7–10. A key such as advertising5 therefore takes the -1 branch and is
                    // skipped.
                    advertising1 = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("advertising1", "advertising1", reader)
                }

                9 -> {
                    advertising2 = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("advertising2", "advertising2", reader)
                }

                10 -> {
                    advertising3 = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("advertising3", "advertising3", reader)
                }

                11 -> {
                    advertising4 = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("advertising4", "advertising4", reader)
                }

                12 -> {
                    advertising7 = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("advertising7", "advertising7", reader)
                }

                13 -> {
                    advertising8 = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("advertising8", "advertising8", reader)
                }

                14 -> {
                    advertising9 = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("advertising9", "advertising9", reader)
                }

                15 -> {
                    advertising10 = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("advertising10", "advertising10", reader)
                }

                16 -> {
                    // Index 16 is the last entry in options, so any later name added to the table
                    // needs a new branch after this one.
                    geolocation = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("geolocation", "geolocation", reader)
                }

                //endregion
            }
        }
        // Missing keys are detected only after the whole object is consumed. Because arguments are
        // evaluated left to right, the first absent field in this list is the one reported.
        reader.endObject()
        // Arguments are positional, so their order must follow the entity's constructor parameter
        // order, not the JSON key order.
        return AccountConsentEntity(
            tcfConsentString ?: throw missingProperty("tcfConsentString", "tcfConsentString", reader),
            functional ?: throw missingProperty("functional", "functional", reader),
            analytics ?: throw missingProperty("analytics", "analytics", reader),
            personalisation ?: throw missingProperty("personalisation", "personalisation", reader),
            marketing ?: throw missingProperty("marketing", "marketing", reader),
            socialMedia ?: throw missingProperty("socialMedia", "socialMedia", reader),
            targetedAdvertising ?: throw missingProperty("targetedAdvertising", "targetedAdvertising", reader),
            nonPersonalisedAds ?: throw missingProperty("nonPersonalisedAds", "nonPersonalisedAds", reader),
            advertising1 ?: throw missingProperty("advertising1", "advertising1", reader),
            advertising2 ?: throw missingProperty("advertising2", "advertising2", reader),
            advertising3 ?: throw missingProperty("advertising3", "advertising3", reader),
            advertising4 ?: throw missingProperty("advertising4", "advertising4", reader),
            advertising7 ?: throw missingProperty("advertising7", "advertising7", reader),
            advertising8 ?: throw missingProperty("advertising8", "advertising8", reader),
            advertising9 ?: throw missingProperty("advertising9", "advertising9", reader),
            advertising10 ?: throw missingProperty("advertising10", "advertising10", reader),
            geolocation ?: throw missingProperty("geolocation", "geolocation", reader)
        )
    }


    override fun toJson(writer: JsonWriter, value_: AccountConsentEntity?) {
        // A null entity is refused outright; callers who need JSON null must wrap the adapter in
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every field is always written and none is omitted. The key order matches options, so
        // output read back through fromJson fills every local exactly once.
        writer.beginObject()
        writer.name("tcfConsentString")
        stringAdapter.toJson(writer, value_.tcfConsentString)
        writer.name("functional")
        booleanAdapter.toJson(writer, value_.functional)
        writer.name("analytics")
        booleanAdapter.toJson(writer, value_.analytics)
        writer.name("personalisation")
        booleanAdapter.toJson(writer, value_.personalisation)
        writer.name("marketing")
        booleanAdapter.toJson(writer, value_.marketing)
        writer.name("socialMedia")
        booleanAdapter.toJson(writer, value_.socialMedia)
        writer.name("targetedAdvertising")
        booleanAdapter.toJson(writer, value_.targetedAdvertising)
        writer.name("nonPersonalisedAds")
        booleanAdapter.toJson(writer, value_.nonPersonalisedAds)


        //region advertising
        writer.name("advertising1")
        // The advertising keys are written under the same eight names fromJson recognises, keeping
        // round trips lossless.
        booleanAdapter.toJson(writer, value_.advertising1)
        writer.name("advertising2")
        booleanAdapter.toJson(writer, value_.advertising2)
        writer.name("advertising3")
        booleanAdapter.toJson(writer, value_.advertising3)
        writer.name("advertising4")
        booleanAdapter.toJson(writer, value_.advertising4)
        writer.name("advertising7")
        booleanAdapter.toJson(writer, value_.advertising7)
        writer.name("advertising8")
        booleanAdapter.toJson(writer, value_.advertising8)
        writer.name("advertising9")
        booleanAdapter.toJson(writer, value_.advertising9)
        writer.name("advertising10")
        booleanAdapter.toJson(writer, value_.advertising10)

        //endregion

        writer.name("geolocation")
        // Written after the advertising group, matching its position as index 16 in options.
        booleanAdapter.toJson(writer, value_.geolocation)
        // Closes the object opened above; every beginObject must be paired with endObject for the
        // writer to produce valid JSON.
        writer.endObject()
    }
}
