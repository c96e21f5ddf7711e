// Stand-in for the FreeWheel ad SDK's KeyValueConfiguration: one custom key-value of an ad request.
package tv.freewheel.ad.request.config;

public class KeyValueConfiguration {
    public final String key;
    public final String value;

    public KeyValueConfiguration(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
