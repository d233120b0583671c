/*
 * RouteSource whose getRoutes, setDebug and withBuilder each call the matching static
 * RouteSourceDefaults helper, passing itself first. Its own part is the final getDefaultRoutes,
 * which returns whatever DefaultRoutes.create() builds on each call.
 */
package app.router;

import route.Route;
import route.RouteSourceDefaults;
import route.RouteSource;

import android.net.Uri;

import java.util.Map;

import request.UriRequest;

public final class DefaultRouteSource implements RouteSource {

    @Override
    public Route[] getRoutes(Uri uri, Map map) {
        return RouteSourceDefaults.getRoutes(this, uri, map);
    }

    @Override
    public RouteSource setDebug(boolean enabled) {
        return RouteSourceDefaults.setDebug(this, enabled);
    }

    @Override
    public RouteSource withBuilder(UriRequest.Builder builder) {
        return RouteSourceDefaults.withBuilder(this, builder);
    }

    @Override
    public final Route[] getDefaultRoutes() {
        return DefaultRoutes.create();
    }
}
