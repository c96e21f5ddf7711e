/*
 * Represents the outcome of a device login as one of three nested variants: Success carrying OIDC
 * tokens, Error carrying a message, or the shared ExpiredToken value. Each variant is final and
 * defines value equality, so two results compare equal when they are the same variant with equal
 * contents.
 */
package garnolin.lfvp.devicelogin;

public abstract class DeviceLoginResult {
    public static final class Success extends DeviceLoginResult {
        public final DeviceLoginOidcTokens tokens;

        /**
         * The tokens are stored as given; equals and hashCode dereference them, so they must be
         * non-null.
         */
        public Success(DeviceLoginOidcTokens tokens) {
            this.tokens = tokens;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Only another Success can match, and then only when its tokens are equal.
            if (obj instanceof Success) {
                return this.tokens.equals(((Success) obj).tokens);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return this.tokens.hashCode();
        }

        @Override
        public final String toString() {
            return "Success(tokens=" + this.tokens + ")";
        }
    }
    public static final class Error extends DeviceLoginResult {
        public final String message;

        /**
         * The message must be non-null, since equals and hashCode call methods on it.
         */
        public Error(String message) {
            this.message = message;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof Error) {
                return this.message.equals(((Error) obj).message);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return this.message.hashCode();
        }

        @Override
        public final String toString() {
            return "Error(message=" + this.message + ")";
        }
    }
    public static final class ExpiredToken extends DeviceLoginResult {
        /**
         * Callers can reuse this single instance, though equality does not depend on identity.
         */
        public static final ExpiredToken INSTANCE = new ExpiredToken();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof ExpiredToken;
        }

        @Override
        public final int hashCode() {
            // Every ExpiredToken is equal to every other, so all must return the same fixed hash.
            return -1814986494;
        }

        @Override
        public final String toString() {
            return "ExpiredToken";
        }
    }
}
