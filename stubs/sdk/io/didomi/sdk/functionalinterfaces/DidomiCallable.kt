// Stand-in for the consent SDK's DidomiCallable (a callback without arguments).
package io.didomi.sdk.functionalinterfaces

fun interface DidomiCallable {
    fun call()
}
