package garnolin.lfvp.di;

import java.io.Serializable;

/**
 * Mutable holder for kit dependencies. Every field stays null until assigned.
 */
public final class CommonLfvpKitModule {
    public Serializable buildType;
    public Object httpClientFactory;
    public Object lfvpBrand;
    public Object logger;
    public Object oidcParameterProvider;
    public Serializable osVersion;
    public Object platform;
    public Object privacyModule;
}
