/*
 * The kinds of app build: release, QA and debug.
 */
package be.pellatix.lfvp.common

enum class BuildType {
    RELEASE,
    QA,
    DEBUG,
}
