/*
 * Converts CreateUserRequest to and from a JSON object with the keys properties, identity and
 * subscriptions. Each key is handled by its own adapter, which Moshi resolves once when this
 * adapter is built. Reading accepts the keys in any order, hands each known key to its adapter and
 * skips unknown ones. Writing always emits the three keys in that fixed order. All three fields
 * are required: a JSON null throws as soon as it is read, and an absent key throws only after the
 * whole object has been consumed.
 */
package be.pellatix.lfvp.push.onesignal.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CreateUserRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateUserRequest>() {
    /**
     * The index of each name here is what selectName returns and what the branches in fromJson
     * match, so adding or reordering names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("properties", "identity", "subscriptions")
    private val userPropertiesAdapter: JsonAdapter<UserProperties> = moshi.adapter<UserProperties>(
        UserProperties::class.java, emptySet(), "properties")
    private val userIdentityAdapter: JsonAdapter<UserIdentity> =
        moshi.adapter<UserIdentity>(UserIdentity::class.java, emptySet(), "identity")
    /**
     * Built from a parameterized List type, so Moshi supplies a collection adapter that runs the
     * UserSubscription adapter on every element.
     */
    private val listOfUserSubscriptionAdapter: JsonAdapter<List<UserSubscription>> =
        moshi.adapter<List<UserSubscription>>(Types.newParameterizedType(List::class.java,
        UserSubscription::class.java), emptySet(), "subscriptions")

    override fun fromJson(reader: JsonReader): CreateUserRequest {
        var properties: UserProperties? = null
        var identity: UserIdentity? = null
        var subscriptions: List<UserSubscription>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> properties = userPropertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("properties",
                        "properties", reader)
                1 -> identity = userIdentityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identity",
                        "identity", reader)
                // If a key appears twice in the input, the later value overwrites the earlier one
                // without any error.
                2 -> subscriptions = listOfUserSubscriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subscriptions", "subscriptions", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are checked only here, in declaration order, so an object holding only
        // identity fails by reporting properties first.
        return CreateUserRequest(
            properties = properties ?: throw Util.missingProperty("properties", "properties", reader),
            identity = identity ?: throw Util.missingProperty("identity", "identity", reader),
            subscriptions = subscriptions ?: throw Util.missingProperty("subscriptions", "subscriptions",
                    reader)
        )
    }

    /**
     * A null value is rejected here rather than written as JSON null; callers that need null
     * output wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CreateUserRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("properties")
        userPropertiesAdapter.toJson(writer, value_.properties)
        writer.name("identity")
        userIdentityAdapter.toJson(writer, value_.identity)
        writer.name("subscriptions")
        listOfUserSubscriptionAdapter.toJson(writer, value_.subscriptions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreateUserRequest)"
}
