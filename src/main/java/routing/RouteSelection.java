/*
 * Keeps the list of routes it is given as the same reference, without copying, as a raw List.
 */
package routing;

import java.util.List;

/**
 * Stand-in for OkHttp's RouteSelector.Selection: the routes that one step of the route selector
 * (app.usage.ui.DatePickerDialog.next) hands out.
 */
public final class RouteSelection {
    public final List routes;

    public RouteSelection(List routes) {
        this.routes = routes;
    }
}
