package garnolin.lfvp.api.features.limit.account.sharing

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** The answer to a device validation; the subtype is picked from its "type" field. */
@Serializable(with = ValidateAccountResponseSerializer::class)
interface ValidateAccountResponse

@Serializable
data object ValidateAccountResponseUnknown : ValidateAccountResponse

/**
 * Maps the "type" value to one of four response classes. Any other value decodes as
 * ValidateAccountResponseUnknown; matching is case-sensitive, so "ok" falls through to it.
 */
object ValidateAccountResponseSerializer :
    JsonContentPolymorphicSerializer<ValidateAccountResponse>(ValidateAccountResponse::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ValidateAccountResponse> =
        when (element.jsonObject["type"]?.jsonPrimitive?.contentOrNull) {
            "REACTIVATE_DEVICE" -> RejectedDeviceResponse.serializer()
            "SET_HOME_LOCATION" -> SetHomeLocationAccountResponse.serializer()
            "OK" -> OkResponse.serializer()
            "NON_HOME_LOCATION" -> NonHomeLocationAccountResponse.serializer()
            else -> ValidateAccountResponseUnknown.serializer()
        }
}
