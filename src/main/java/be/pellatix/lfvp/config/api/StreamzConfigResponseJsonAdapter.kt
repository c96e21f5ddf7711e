/*
 * Reads and writes the top-level configuration JSON object by handing each of its three properties
 * to a nested adapter taken from the supplied Moshi instance. Parsing walks the object's keys,
 * stores each recognised value and skips unknown keys. It then builds the response, giving the
 * player section its default and failing when a required section is missing. Writing emits all
 * three properties in a fixed order.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StreamzConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StreamzConfigResponse>() {
    /**
     * Key order fixes the indices selectName returns below: player is 0, storefrontConfig is 1 and
     * minimumRequiredVersion is 2. Reordering this list without updating the when branches would
     * send values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("player",
        "storefrontConfig",
        "minimumRequiredVersion")

    private val streamzPlayerConfigResponseAdapter:
            JsonAdapter<StreamzPlayerConfigResponse> =
            moshi.adapter(StreamzPlayerConfigResponse::class.java,
                emptySet(), "player")

    private val streamzStorefrontConfigResponseAdapter:
            JsonAdapter<StreamzStorefrontConfigResponse> =
            moshi.adapter(StreamzStorefrontConfigResponse::class.java,
                emptySet(), "storefrontConfig")

    private val streamzVersionResponseAdapter: JsonAdapter<StreamzVersionResponse> =
            moshi.adapter(StreamzVersionResponse::class.java,
            emptySet(), "minimumRequiredVersion")

    public override fun fromJson(reader: JsonReader): StreamzConfigResponse {
        // Null here means the key has not been seen yet; a key repeated in the input overwrites
        // the earlier value.
        var player: StreamzPlayerConfigResponse? = null
        var storefrontConfig: StreamzStorefrontConfigResponse? = null
        var minimumRequiredVersion: StreamzVersionResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null is rejected even though this property has a default; only
                // an absent key falls back to the default.
                0 -> player = this.streamzPlayerConfigResponseAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("player", "player", reader)

                1 -> storefrontConfig =
                        this.streamzStorefrontConfigResponseAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("storefrontConfig", "storefrontConfig", reader)

                2 -> minimumRequiredVersion = this.streamzVersionResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("minimumRequiredVersion",
                                "minimumRequiredVersion", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with only storefrontConfig and minimumRequiredVersion yields a player
        // with updateIntervalSeconds 10, while dropping minimumRequiredVersion throws instead.
        return StreamzConfigResponse(
            player = player ?: StreamzPlayerConfigResponse(),
            storefrontConfig = storefrontConfig ?: throw
                    Util.missingProperty("storefrontConfig",
                            "storefrontConfig", reader),
            minimumRequiredVersion = minimumRequiredVersion ?: throw
                    Util.missingProperty("minimumRequiredVersion", "minimumRequiredVersion",
                            reader)
            )
    }

    /**
     * Null input is refused rather than written as JSON null, so callers who want null output must
     * wrap the adapter with nullSafe.
     */
    public override fun toJson(writer: JsonWriter, value_: StreamzConfigResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("player")
        this.streamzPlayerConfigResponseAdapter.toJson(writer, value_.player)
        writer.name("storefrontConfig")
        this.streamzStorefrontConfigResponseAdapter.toJson(writer,
                value_.storefrontConfig)
        writer.name("minimumRequiredVersion")
        this.streamzVersionResponseAdapter.toJson(writer, value_.minimumRequiredVersion)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(StreamzConfigResponse)".toString()}
