/*
 * Video player service environments; popcornConfig maps each to its config.
 */
package be.pellatix.lfvp.common

/**
 * Listed environments are the values ServerEnvRepo can read back by name.
 */
enum class ButterServerEnv {
    Production,
    Dev,
    Acc,
    LocalHost,
    EmulatorLoopback,
}
