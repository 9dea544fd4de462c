package containers;

import disposable.Disposable;

/**
 * A container of disposable.Disposable resources (RxJava's DisposableContainer over the app's own
 * Disposable): add keeps a resource, remove takes it out and disposes it, delete only takes it out.
 */
public interface DisposableContainer {

    boolean add(Disposable d);

    boolean remove(Disposable d);

    boolean delete(Disposable d);
}
