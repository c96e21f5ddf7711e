package garnolin.lfvp.api;

import io.ktor.client.request.HttpRequestBuilder;

import java.util.Map;

public final class BearerAuthorizationTokenHeaderFactory {
    /**
     * Sets exactly one Authorization header "Bearer <str>". str must be non-null, or getClass
     * throws NullPointerException.
     */
    public static void addAuthHeaderValue(HttpRequestBuilder httpRequestBuilder, String str) {
        str.getClass();
        String concat = "Bearer ".concat(str);
        LfvpEndpoints headersBuilder = httpRequestBuilder.headers;
        headersBuilder.getClass();
        Map path = (Map) headersBuilder.path;
        // Removing first stops append from leaving two Authorization values.
        if (path.containsKey("Authorization")) {
            path.remove("Authorization");
        }
        headersBuilder.append("Authorization", concat);
    }
}
