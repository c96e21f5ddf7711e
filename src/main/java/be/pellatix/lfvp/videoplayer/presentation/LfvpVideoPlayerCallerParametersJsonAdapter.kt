/*
 * Converts LfvpVideoPlayerCallerParameters to and from JSON objects with the keys asset,
 * playerZone and startPositionSeconds, handing each value to a Moshi adapter for its type.
 * fromJson records in a bitmask whether startPositionSeconds appeared. When it did, the normal
 * constructor is called. Otherwise the Kotlin default-arguments constructor is used, found by
 * reflection once and cached, so the absent value takes its declared default. toJson always passes
 * all three keys to the writer.
 */
package be.pellatix.lfvp.videoplayer.presentation

import be.pellatix.vtmgo.common.domain.player.PlayableAsset

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class LfvpVideoPlayerCallerParametersJsonAdapter(moshi: Moshi) :
    JsonAdapter<LfvpVideoPlayerCallerParameters>() {
    /**
     * The order of the names sets the indices selectName returns: 0 for asset, 1 for playerZone, 2
     * for startPositionSeconds.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("asset", "playerZone", "startPositionSeconds")

    private val playableAssetAdapter: JsonAdapter<PlayableAsset> =
        moshi.adapter(PlayableAsset::class.java, emptySet(), "asset")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "playerZone")

    /**
     * The boxed Double type lets this adapter read and write JSON null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "startPositionSeconds")

    /**
     * Volatile, so a constructor cached by one thread is visible to others; two threads may both
     * look it up, which only repeats the reflection.
     */
    @Volatile
    private var constructorRef: Constructor<LfvpVideoPlayerCallerParameters>? = null

    override fun fromJson(reader: JsonReader): LfvpVideoPlayerCallerParameters {
        var asset: PlayableAsset? = null
        var playerZone: String? = null
        var startPositionSeconds: Double? = null
        // All bits set means no defaulted property has been read yet; bit 2 (value 4) stands for
        // startPositionSeconds, the only parameter with a default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a required property throws here at once, while an
                    // absent key is only reported after the object ends.
                    asset =
                        playableAssetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("asset", "asset", reader)
                }

                1 -> {
                    playerZone =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playerZone", "playerZone", reader)
                }

                2 -> {
                    startPositionSeconds = nullableDoubleAdapter.fromJson(reader)
                    // Clears bit 2 even when the value is null, since an explicit null still
                    // counts as given.
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        val result: LfvpVideoPlayerCallerParameters
        // -1 with bit 2 cleared is -5, so this branch runs exactly when startPositionSeconds
        // appeared in the JSON.
        if (mask0 == -5) {
            result = LfvpVideoPlayerCallerParameters(
                asset = asset ?: throw Util.missingProperty("asset", "asset", reader),
                playerZone = playerZone ?: throw Util.missingProperty("playerZone", "playerZone", reader),
                startPositionSeconds = startPositionSeconds,
            )
        } else {
            // This constructor takes the three properties plus the mask and a marker; set bits
            // tell it which parameters to replace with their defaults, so here
            // startPositionSeconds becomes null.
            val localConstructor: Constructor<LfvpVideoPlayerCallerParameters> =
                constructorRef ?: LfvpVideoPlayerCallerParameters::class.java.getDeclaredConstructor(
                    PlayableAsset::class.java,
                    String::class.java,
                    Double::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    constructorRef = it
                }
            result = localConstructor.newInstance(
                asset ?: throw Util.missingProperty("asset", "asset", reader),
                playerZone ?: throw Util.missingProperty("playerZone", "playerZone", reader),
                startPositionSeconds,
                mask0,
                null,
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: LfvpVideoPlayerCallerParameters?) {
        if (value_ == null) {
            // Null values are rejected here; a nullSafe() wrapper handles them before this adapter
            // is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("asset")
        playableAssetAdapter.toJson(writer, value_.asset)
        writer.name("playerZone")
        stringAdapter.toJson(writer, value_.playerZone)
        writer.name("startPositionSeconds")
        // A null start position goes to the writer as null; whether the key is then kept depends
        // on the writer's serializeNulls setting.
        nullableDoubleAdapter.toJson(writer, value_.startPositionSeconds)
        writer.endObject()
    }

    /**
     * The capacity 53 only pre-sizes the builder and does not limit the text.
     */
    override fun toString(): String =
        buildString(53) { append("GeneratedJsonAdapter(").append("LfvpVideoPlayerCallerParameters").append(')') }
}
