package garnolin.lfvp.api;

public abstract class CatchRemoteErrorsKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Case numbers 1 to 3 by NotFoundResponse$Cause ordinal. A constant missing at run time
        // keeps slot 0.
        int[] mapping = new int[NotFoundResponse$Cause.values().length];
        try {
            mapping[NotFoundResponse$Cause.KIDS_PROFILE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[NotFoundResponse$Cause.AGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[NotFoundResponse$Cause.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
