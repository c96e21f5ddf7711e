/*
 * Maps a ProfileOverviewResponse to a JSON object holding a profiles array, a
 * subscriptionManagement object and a constraints object. It holds no rules for the nested shapes
 * itself. Each field goes to an adapter taken from Moshi at construction, so those adapters decide
 * how the nested values look. fromJson reads keys in any order into nullable locals, discards
 * unknown keys and requires all three keys. toJson writes them in a fixed order.
 */
package be.pellatix.lfvp.profile.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ProfileOverviewResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileOverviewResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "profiles",
            "subscriptionManagement",
            "constraints",
        )
    /**
     * The delegate adapters are looked up once in the constructor and reused on every call rather
     * than resolved per read.
     */
    private val listOfProfileResponseAdapter: JsonAdapter<List<ProfileResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                ProfileResponse::class.java,
            ),
            emptySet(),
            "profiles",
        )
    private val subscriptionManagementResponseAdapter: JsonAdapter<SubscriptionManagementResponse> =
        moshi.adapter(
            SubscriptionManagementResponse::class.java,
            emptySet(),
            "subscriptionManagement",
        )
    private val constraintsResponseAdapter: JsonAdapter<ConstraintsResponse> = moshi.adapter(ConstraintsResponse::class.java, emptySet(), "constraints")
    override fun fromJson(reader: JsonReader): ProfileOverviewResponse {
        var profiles: List<ProfileResponse>? = null
        var subscriptionManagement: SubscriptionManagementResponse? =
            null
        var constraints: ConstraintsResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The index order follows options: 0 is profiles, 1 is subscriptionManagement and 2 is
            // constraints. A JSON null for any of them throws unexpectedNull at once, before the
            // rest of the object is read.
            when (reader.selectName(options)) {
                // An empty profiles array is accepted and gives an empty list. Only a null value
                // or an absent key fails.
                0 -> profiles = listOfProfileResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profiles", "profiles", reader)
                1 -> subscriptionManagement = subscriptionManagementResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptionManagement", "subscriptionManagement", reader)
                2 -> constraints = constraintsResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("constraints", "constraints", reader)
                -1 -> {
                    // An unrecognised key is skipped together with its whole value, so extra
                    // fields from the server do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws missingProperty with that key's name. For example, a body with
        // profiles and constraints but no subscriptionManagement fails here.
        return ProfileOverviewResponse(
            profiles = profiles ?: throw Util.missingProperty("profiles", "profiles", reader),
            subscriptionManagement =
                subscriptionManagement ?: throw Util.missingProperty(
                    "subscriptionManagement",
                    "subscriptionManagement",
                    reader,
                ),
            constraints =
                constraints ?: throw Util.missingProperty(
                    "constraints",
                    "constraints",
                    reader,
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ProfileOverviewResponse?,
    ) {
        // Only a non-null overview can be written. Wrap the adapter in nullSafe to allow null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("profiles")
        listOfProfileResponseAdapter.toJson(
            writer,
            value_.profiles,
        )
        writer.name("subscriptionManagement")
        subscriptionManagementResponseAdapter.toJson(
            writer,
            value_.subscriptionManagement,
        )
        writer.name("constraints")
        // Each nested object is written inline by its delegate adapter, so the output nests
        // exactly as that adapter's toJson produces it.
        constraintsResponseAdapter.toJson(writer, value_.constraints)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfileOverviewResponse)"
}
