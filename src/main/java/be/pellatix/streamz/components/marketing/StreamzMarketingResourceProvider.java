/*
 * Holds a single shared instance of an otherwise empty, stateless class.
 */
package be.pellatix.streamz.components.marketing;

public final class StreamzMarketingResourceProvider {
    public static final StreamzMarketingResourceProvider INSTANCE = new StreamzMarketingResourceProvider();
}
