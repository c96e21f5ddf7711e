/*
 * Installs a client plugin that sends String request bodies as plain text and decodes responses
 * requested as String using a charset. The three config values are read once when the plugin is
 * set up. The request and response hooks pass them on to the two transform functions.
 */
package io.ktor.client.plugins

import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.createClientPlugin
import java.nio.charset.Charset
import org.slf4j.Logger
import org.slf4j.LoggerFactory

val LOGGER: Logger = LoggerFactory.getLogger("io.ktor.client.plugins.HttpPlainText")

val HttpPlainText: ClientPlugin<HttpPlainTextConfig> = createClientPlugin("HttpPlainText", ::HttpPlainTextConfig) {
    val requestCharset: Charset = pluginConfig.requestCharset
    val responseCharset: Charset = pluginConfig.responseCharsetFallback
    val acceptCharsetHeader: String = pluginConfig.acceptCharset

    // Every request passes through here, so the Accept-Charset default is added even when the body
    // is not turned into text.
    transformRequestBody { request, content, bodyType ->
        addAcceptCharsetAndTextBody(request, content, acceptCharsetHeader, requestCharset)
    }

    // A null result leaves the response body for other transformers.
    transformResponseBody { response, content, requestedType ->
        readResponseBodyAsText(response, content, requestedType, responseCharset)
    }
}
