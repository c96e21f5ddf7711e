/*
 * API server environments; lfvpApiUrl maps each to its base URL.
 */
package be.pellatix.lfvp.common

enum class LfvpServerEnv {
    Production,
    Test,
    Test2,
    LocalHost,
    EmulatorLoopback,
}
