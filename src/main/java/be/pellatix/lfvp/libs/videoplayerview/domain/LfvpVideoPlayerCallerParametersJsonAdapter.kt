/*
 * Converts LfvpVideoPlayerCallerParameters to and from a JSON object with Moshi. Each property
 * goes through a sub-adapter that is looked up once from the Moshi instance when the adapter is
 * built. fromJson accepts names in any order and records in a bitmask which defaulted properties
 * it read. It then calls the primary constructor, or the synthetic defaults constructor found by
 * reflection and cached in constructorRef when some were absent. toJson writes all seven
 * properties in a fixed order, and asset and screenName are required on every parse.
 */
package be.pellatix.lfvp.libs.videoplayerview.domain

import be.pellatix.lfvp.common.ParcelableHashMap
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LfvpVideoPlayerCallerParametersJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<LfvpVideoPlayerCallerParameters>() {
	/**
	 * Caches the reflective constructor. Concurrent first parses may each look it up, but every
	 * thread stores the same constructor, so only the lookup is repeated.
	 */
	@Volatile
	private var constructorRef: Constructor<LfvpVideoPlayerCallerParameters>? = null

	/**
	 * selectName returns indices in this order, so the when branches in fromJson must keep the
	 * same numbering. Reordering the names without the branches would send values to the wrong
	 * properties.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("asset", "screenName",
		"startPositionSeconds", "startMuted", "imageUrl", "bufferingConfiguration",
		"extraTrackingParameters")

	private val assetAdapter: JsonAdapter<LfvpVideoPlayerCallerParameters.Asset> =
		moshi.adapter(LfvpVideoPlayerCallerParameters.Asset::class.java, emptySet(), "asset")

	private val stringAdapter: JsonAdapter<String> =
		moshi.adapter(String::class.java, emptySet(), "screenName")

	/**
	 * Uses the boxed Double type so that a JSON null gives null here instead of failing the way a
	 * primitive double would.
	 */
	private val nullableDoubleAdapter: JsonAdapter<Double?> =
		moshi.adapter(Double::class.javaObjectType, emptySet(), "startPositionSeconds")

	private val booleanAdapter: JsonAdapter<Boolean> =
		moshi.adapter(Boolean::class.java, emptySet(), "startMuted")

	private val nullableStringAdapter: JsonAdapter<String?> =
		moshi.adapter(String::class.java, emptySet(), "imageUrl")

	private val bufferingConfigurationAdapter:
		JsonAdapter<LfvpVideoPlayerCallerParameters.BufferingConfiguration> =
		moshi.adapter(
			LfvpVideoPlayerCallerParameters.BufferingConfiguration::class.java,
			emptySet(), "bufferingConfiguration")

	private val nullableParcelableHashMapAdapter: JsonAdapter<ParcelableHashMap?> =
		moshi.adapter(ParcelableHashMap::class.java, emptySet(),
			"extraTrackingParameters")

	override fun fromJson(reader: JsonReader): LfvpVideoPlayerCallerParameters {
		var asset: LfvpVideoPlayerCallerParameters.Asset? = null
		var screenName: String? = null
		var startPositionSeconds: Double? = null
		// Starts at false rather than null because the reflective constructor takes a primitive
		// boolean and cannot receive null when startMuted is absent. The mask bit still tells the
		// constructor to use its own default.
		var startMuted: Boolean? = false
		var imageUrl: String? = null
		var bufferingConfiguration: LfvpVideoPlayerCallerParameters.BufferingConfiguration? = null
		var extraTrackingParameters: ParcelableHashMap? = null
		// One bit per constructor parameter; a cleared bit means the value was read from JSON.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			// A repeated name overwrites the earlier value. Indices 0 and 1 have no default, so
			// they never touch the mask. A JSON null for asset, screenName, startMuted or
			// bufferingConfiguration throws, while the other three properties accept null.
			when (reader.selectName(options)) {
				0 -> asset = assetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("asset",
					"asset", reader)
				1 -> screenName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
					"screenName", "screenName", reader)
				2 -> {
					startPositionSeconds = nullableDoubleAdapter.fromJson(reader)
					mask0 = mask0 and (1 shl 2).inv()
				}
				3 -> {
					startMuted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"startMuted", "startMuted", reader)
					mask0 = mask0 and (1 shl 3).inv()
				}
				4 -> {
					imageUrl = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and (1 shl 4).inv()
				}
				5 -> {
					bufferingConfiguration =
						bufferingConfigurationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
							"bufferingConfiguration", "bufferingConfiguration", reader)
					mask0 = mask0 and (1 shl 5).inv()
				}
				6 -> {
					extraTrackingParameters =
						nullableParcelableHashMapAdapter.fromJson(reader)
					mask0 = mask0 and (1 shl 6).inv()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Clearing bits 2 to 6 gives -1 minus (4+8+16+32+64) = -125. If only startMuted was
		// absent, bit 3 stays set and mask0 is -117, so the reflective path runs instead.
		if (mask0 == -125) {
			// All parameters with defaults were read; call the constructor directly.
			return LfvpVideoPlayerCallerParameters(
				asset = asset ?: throw Util.missingProperty("asset", "asset", reader),
				screenName = screenName ?: throw Util.missingProperty("screenName", "screenName",
					reader),
				startPositionSeconds = startPositionSeconds,
				startMuted = startMuted as Boolean,
				imageUrl = imageUrl,
				bufferingConfiguration =
					bufferingConfiguration as LfvpVideoPlayerCallerParameters.BufferingConfiguration,
				extraTrackingParameters = extraTrackingParameters
			)
		} else {
			// Let the synthetic default constructor fill in the parameters that were not read.
			val localConstructor: Constructor<LfvpVideoPlayerCallerParameters> =
				this.constructorRef ?: LfvpVideoPlayerCallerParameters::class.java.getDeclaredConstructor(
					LfvpVideoPlayerCallerParameters.Asset::class.java,
					String::class.java,
					Double::class.javaObjectType,
					Boolean::class.javaPrimitiveType,
					String::class.java,
					LfvpVideoPlayerCallerParameters.BufferingConfiguration::class.java,
					ParcelableHashMap::class.java,
					Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER
				).also { this.constructorRef = it }
			// The trailing mask tells the synthetic constructor which arguments to replace with
			// defaults, and the final null fills its marker parameter. A missing asset or
			// screenName still throws before the call is made.
			return localConstructor.newInstance(
				asset ?: throw Util.missingProperty("asset", "asset", reader),
				screenName ?: throw Util.missingProperty("screenName", "screenName", reader),
				startPositionSeconds,
				startMuted,
				imageUrl,
				bufferingConfiguration,
				extraTrackingParameters,
				mask0,
				null
			)
		}
	}

	/**
	 * Writes the properties in the same order as options, including the nullable ones. A null
	 * top-level value is rejected rather than written.
	 */
	override fun toJson(writer: JsonWriter, value_: LfvpVideoPlayerCallerParameters?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
				"values.")
		}
		writer.beginObject()
		writer.name("asset")
		assetAdapter.toJson(writer, value_.asset)
		writer.name("screenName")
		stringAdapter.toJson(writer, value_.screenName)
		writer.name("startPositionSeconds")
		nullableDoubleAdapter.toJson(writer, value_.startPositionSeconds)
		writer.name("startMuted")
		booleanAdapter.toJson(writer, value_.startMuted)
		writer.name("imageUrl")
		nullableStringAdapter.toJson(writer, value_.imageUrl)
		writer.name("bufferingConfiguration")
		bufferingConfigurationAdapter.toJson(writer, value_.bufferingConfiguration)
		writer.name("extraTrackingParameters")
		nullableParcelableHashMapAdapter.toJson(writer, value_.extraTrackingParameters)
		writer.endObject()
	}

	/**
	 * The capacity of 53 is exactly the length of the resulting string.
	 */
	override fun toString(): String = buildString(53) {
		append("GeneratedJsonAdapter(").append("LfvpVideoPlayerCallerParameters").append(')')
	}
}
