/*
 * Fetches an init config from a server by POSTing a JSON description of the app and device and
 * decoding the reply into an InitConfigModel. The request body is built on every call from the
 * context and the injected DeviceInfo. fetchConfig is not a suspend function, so the HTTP call
 * runs on the caller's thread. Response, request and serialization failures are logged and turned
 * into null, and any other exception reaches the caller.
 */
package be.pellatix.tracking.config

import android.content.Context
import be.pellatix.tracking.base.Logger
import be.pellatix.tracking.base.device.DeviceInfo
import be.pellatix.tracking.base.http.HttpClient
import be.pellatix.tracking.base.http.RequestException
import be.pellatix.tracking.base.http.ResponseException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

internal class InitConfigConnectionManager(
    private val httpClient: HttpClient = HttpClient(),
    private val initConfigRequestBuilder: InitConfigRequestBuilder = InitConfigRequestBuilder,
    private val deviceInfo: DeviceInfo = DeviceInfo(),
    private val logger: Logger = Logger,
    private val json: Json,
) {

    companion object Factory {
        /**
         * json is passed by name because it is the constructor's last parameter, and logger keeps
         * its default.
         */
        fun create(
            json: Json,
            httpClient: HttpClient = HttpClient(),
            initConfigRequestBuilder: InitConfigRequestBuilder = InitConfigRequestBuilder,
            deviceInfo: DeviceInfo = DeviceInfo(),
        ): InitConfigConnectionManager = InitConfigConnectionManager(
            httpClient,
            initConfigRequestBuilder,
            deviceInfo,
            json = json,
        )
    }

    private fun buildBody(context: Context): String {
        return json.encodeToString(
            InitConfigRequest.serializer(),
            initConfigRequestBuilder.build(context, deviceInfo),
        )
    }

    /**
     * A null response body yields null without attempting to decode it.
     */
    private fun convertToInitConfigModel(response: String?): InitConfigModel? {
        return response?.let {
            json.decodeFromString(InitConfigModel.serializer(), it)
        }
    }

    /**
     * The URL comes from environment.host, with a null serverUrl passed through as is. A null body
     * leads to a null return after logging "Got a null".
     */
    fun fetchConfig(context: Context, platform: Platform, environment: Environment, serverUrl: String? = null): InitConfigModel? {
        return try {
            val model = convertToInitConfigModel(
                httpClient
                    .post(
                        url = environment.host(platform, serverUrl),
                        requestProperties = emptyMap(),
                        body = buildBody(context),
                        contentType = "application/json",
                    ),
            )
            logger.i("Got a $model")
            model
        } catch (e: ResponseException) {
            logger.w("response error: $e")
            null
        } catch (e: RequestException) {
            logger.w("request exception: $e")
            null
        } catch (e: SerializationException) {
            logger.w("Serialization exception: $e")
            null
        }
    }
}
