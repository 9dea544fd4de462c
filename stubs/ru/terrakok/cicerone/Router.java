// Stand-in for ru.terrakok.cicerone.Router (Cicerone navigation library, not served here).
package ru.terrakok.cicerone;

/**
 * Router the screens send their navigation commands through.
 */
public class Router extends BaseRouter {
    public Router() {
        super();
    }
}
