package garnolin.lfvp.deeplinking;

import androidx.transition.ViewGroupUtils;

import io.ktor.http.Url;

import java.util.Map;

public interface RouteHandler {
    /**
     * The map is keyed by parameter name, as handlers read "assetId" and "season".
     */
    ViewGroupUtils handleRoute(Map params, Url url);
}
