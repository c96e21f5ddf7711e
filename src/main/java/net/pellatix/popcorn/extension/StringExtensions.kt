/*
 * Reports whether the class named by the string can be found by the given loader, without
 * initializing it.
 */
package net.pellatix.popcorn.extension

fun String.isLoaded(classLoader: ClassLoader): Boolean {
    return try {
        Class.forName(this, false, classLoader)
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}
