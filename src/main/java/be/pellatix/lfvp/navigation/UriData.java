/*
 * Value holder for the host, path and query parameters of a URI, compared and hashed by all three.
 */
package be.pellatix.lfvp.navigation;

import java.util.Map;

public final class UriData {
    public final String host;
    public final String path;
    public final Map queryParams;

    /**
     * Arguments arrive as host, query map, path, unlike the field order; all three must be
     * non-null or equals and hashCode would throw.
     */
    public UriData(String host, Map queryParams, String path) {
        this.host = host;
        this.path = path;
        this.queryParams = queryParams;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof UriData) {
            UriData uriData = (UriData) other;
            // Map equality follows the map's own equals, so entry order does not matter for
            // standard maps.
            if (this.host.equals(uriData.host) && this.path.equals(uriData.path) && this.queryParams.equals(uriData.queryParams)) {
                return true;
            }
        }
        return false;
    }

    public final String getHost() {
        return this.host;
    }

    public final String getPath() {
        return this.path;
    }

    public final Map getQueryParams() {
        return this.queryParams;
    }

    @Override
    public final int hashCode() {
        // Equals (host*31 + path)*31 + queryParams over the parts' hash codes; for example 1, 2, 3
        // gives 33*31 + 3 = 1026.
        return this.queryParams.hashCode() + (this.host.hashCode() * 31 + this.path.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("UriData(host=").append(this.host).append(", path=").append(this.path).append(", queryParams=");
        builder.append(this.queryParams);
        builder.append(")");
        return builder.toString();
    }
}
