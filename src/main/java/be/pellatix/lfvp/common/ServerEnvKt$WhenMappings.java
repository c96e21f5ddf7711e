package be.pellatix.lfvp.common;

/**
 * Tables from enum ordinal to switch case number, 1 to 5 in the order listed. Any slot not set
 * stays 0, which matches no case.
 */
public abstract class ServerEnvKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Each slot sits in its own try, so a constant missing at runtime leaves its slot 0
        // instead of failing class initialization.
        int[] lfvpEnvMapping = new int[LfvpServerEnv.values().length];
        try {
            lfvpEnvMapping[LfvpServerEnv.Production.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            lfvpEnvMapping[LfvpServerEnv.Test.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            lfvpEnvMapping[LfvpServerEnv.Test2.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            lfvpEnvMapping[LfvpServerEnv.LocalHost.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            lfvpEnvMapping[LfvpServerEnv.EmulatorLoopback.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = lfvpEnvMapping;
        int[] butterEnvMapping = new int[ButterServerEnv.values().length];
        try {
            butterEnvMapping[ButterServerEnv.Production.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            butterEnvMapping[ButterServerEnv.Dev.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            butterEnvMapping[ButterServerEnv.Acc.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            butterEnvMapping[ButterServerEnv.LocalHost.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            butterEnvMapping[ButterServerEnv.EmulatorLoopback.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = butterEnvMapping;
    }
}
