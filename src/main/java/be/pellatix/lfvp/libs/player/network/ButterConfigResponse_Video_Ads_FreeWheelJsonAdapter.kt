/*
 * Converts ButterConfigResponse.Video.Ads.FreeWheel to and from a JSON object of seven required
 * properties: five strings, the clientSide boolean and a customParameters map from string to
 * string. fromJson scans the object once, routes each recognised name by its options index to a
 * typed adapter and skips unrecognised names. It builds the object only if every property was
 * present. toJson emits all seven in options order. The single String adapter is shared by
 * assetId, serverUrl, profileId, networkId and siteSectionId.
 */
package be.pellatix.lfvp.libs.player.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [ButterConfigResponse.Video.Ads.FreeWheel].
 * A null or missing value for a required property, such as assetId, makes reading fail.
 */
internal class ButterConfigResponse_Video_Ads_FreeWheelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ButterConfigResponse.Video.Ads.FreeWheel>() {

    /**
     * The when branches in fromJson rely on this order: assetId 0, clientSide 1, serverUrl 2,
     * profileId 3, networkId 4, siteSectionId 5, customParameters 6.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "assetId",
            "clientSide",
            "serverUrl",
            "profileId",
            "networkId",
            "siteSectionId",
            "customParameters",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "assetId",
        )

    /**
     * The adapter is built from the primitive boolean class; a JSON true or false becomes the
     * value stored in clientSide.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "clientSide",
        )

    /**
     * The parameterized type Map<String, String> tells Moshi to supply a map adapter that reads
     * both keys and values as strings.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter<Map<String, String>>(
            Types.newParameterizedType(
                Map::class.java, String::class.java,
                String::class.java
            ),
            emptySet(),
            "customParameters",
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(ButterConfigResponse.Video.Ads.FreeWheel)"

    override fun fromJson(reader: JsonReader): ButterConfigResponse.Video.Ads.FreeWheel {
        reader.beginObject()
        var assetId: String? = null
        // clientSide is Boolean? only so that null can mark it as unseen; a false from the input
        // is a real value and passes the later check.
        var clientSide: Boolean? = null
        var serverUrl: String? = null
        var profileId: String? = null
        var networkId: String? = null
        var siteSectionId: String? = null
        var customParameters: Map<String, String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> assetId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("assetId", "assetId", reader)

                1 -> clientSide = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("clientSide", "clientSide", reader)

                2 -> serverUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("serverUrl", "serverUrl", reader)

                3 -> profileId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("profileId", "profileId", reader)

                4 -> networkId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("networkId", "networkId", reader)

                5 -> siteSectionId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("siteSectionId", "siteSectionId", reader)

                // An empty object {} gives an empty map and is accepted; only a null value or a
                // missing key fails.
                6 -> customParameters = mapOfStringStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "customParameters",
                        "customParameters",
                        reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The error names the first missing property in argument order, starting with assetId; for
        // example, an object holding only customParameters reports assetId.
        return ButterConfigResponse.Video.Ads.FreeWheel(
            assetId = assetId ?: throw Util.missingProperty("assetId", "assetId", reader),
            clientSide = clientSide ?: throw Util.missingProperty(
                "clientSide",
                "clientSide",
                reader
            ),
            serverUrl = serverUrl ?: throw Util.missingProperty("serverUrl", "serverUrl", reader),
            profileId = profileId ?: throw Util.missingProperty("profileId", "profileId", reader),
            networkId = networkId ?: throw Util.missingProperty("networkId", "networkId", reader),
            siteSectionId = siteSectionId ?: throw Util.missingProperty(
                "siteSectionId",
                "siteSectionId",
                reader
            ),
            customParameters = customParameters ?: throw Util.missingProperty(
                "customParameters",
                "customParameters",
                reader
            )
        )
    }

    /**
     * The five strings are written through the one stringAdapter and each other value through its
     * own adapter, in the same order that fromJson matches them.
     */
    override fun toJson(
        writer: JsonWriter,
        value: ButterConfigResponse.Video.Ads.FreeWheel?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("assetId")
        stringAdapter.toJson(writer, value.assetId)
        writer.name("clientSide")
        booleanAdapter.toJson(writer, value.clientSide)
        writer.name("serverUrl")
        stringAdapter.toJson(writer, value.serverUrl)
        writer.name("profileId")
        stringAdapter.toJson(writer, value.profileId)
        writer.name("networkId")
        stringAdapter.toJson(writer, value.networkId)
        writer.name("siteSectionId")
        stringAdapter.toJson(writer, value.siteSectionId)
        writer.name("customParameters")
        mapOfStringStringAdapter.toJson(writer, value.customParameters)
        writer.endObject()
    }
}
