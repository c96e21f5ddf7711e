/*
 * Converts a JSON object with "profiles" and "constraints" keys to and from ProfilesResponse,
 * passing each value to a nested Moshi adapter built once from the supplied Moshi. Reading matches
 * keys against a prebuilt options table, keeps the last value seen for each key and skips unknown
 * keys. It fails if either key is absent or null. Writing emits both keys, profiles first.
 */
package be.pellatix.lfvp.profile.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProfilesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProfilesResponse>() {
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ProfilesResponse").append(')')
  }

  /**
   * selectName returns a key's position in this list, so 0 means profiles and 1 means constraints,
   * and the when branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("profiles", "constraints")

  private val listOfProfileResponseAdapter: JsonAdapter<List<ProfileResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProfileResponse::class.java),
      emptySet(), "profiles")

  private val constraintsResponseAdapter: JsonAdapter<ConstraintsResponse> =
      moshi.adapter(ConstraintsResponse::class.java, emptySet(), "constraints")

  public override fun fromJson(reader: JsonReader): ProfilesResponse {
    var profiles: List<ProfileResponse>? = null
    var constraints: ConstraintsResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here instead of leaving profiles unset, and a repeated key
        // overwrites the earlier list.
        0 -> profiles = listOfProfileResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("profiles", "profiles", reader)
        1 -> constraints = constraintsResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("constraints", "constraints", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only after endObject, so a body such as {"profiles":[]} reaches this
    // point and throws for constraints.
    return ProfilesResponse(
        profiles = profiles ?: throw Util.missingProperty("profiles", "profiles", reader),
        constraints = constraints ?: throw Util.missingProperty("constraints", "constraints",
            reader)
    )
  }

  /**
   * A null value throws; callers that need to write nulls must wrap the adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: ProfilesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profiles")
    listOfProfileResponseAdapter.toJson(writer, value_.profiles)
    writer.name("constraints")
    constraintsResponseAdapter.toJson(writer, value_.constraints)
    writer.endObject()
  }
}
