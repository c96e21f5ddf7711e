/*
 * Wraps an `LfvpError` so it can be thrown, with equality and hashing delegated to the wrapped
 * error.
 */
package garnolin.lfvp.api

class LfvpErrorException(val lfvpError: LfvpError) : Exception() {
    override fun equals(other: Any?): Boolean {
        return if (other == null || LfvpErrorException::class.java != other.javaClass) false else lfvpError == (other as LfvpErrorException).lfvpError
    }

    override fun hashCode(): Int {
        return lfvpError.hashCode()
    }
}
