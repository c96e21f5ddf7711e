/*
 * Maps three rating constants to the lowercase strings like, superlike and dislike through
 * getRawValue$client.
 */
package garnolin.lfvp.analytics;

public enum UserRating {
    LIKE("like"),
    SUPERLIKE("superlike"),
    DISLIKE("dislike");

    private final String rawValue;

    UserRating(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue$client() {
        return this.rawValue;
    }
}
