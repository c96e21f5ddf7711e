package garnolin.lfvp.analytics;

/**
 * Gives the default extras that every analytics event starts with.
 */
public interface DefaultExtrasProvider {
    DefaultExtras provideDefaultExtras();
}
