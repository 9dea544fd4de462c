// Stand-in for ru.terrakok.cicerone.Cicerone (Cicerone navigation library, not served here).
package ru.terrakok.cicerone;

/**
 * Binds a router to its navigator holder.
 */
public class Cicerone<T extends BaseRouter> {
    private final T router;

    private Cicerone(T router) {
        this.router = router;
    }

    public NavigatorHolder getNavigatorHolder() {
        return router.getCommandBuffer();
    }

    public T getRouter() {
        return router;
    }

    public static <T extends BaseRouter> Cicerone<T> create(T customRouter) {
        return new Cicerone<>(customRouter);
    }
}
