/*
 * Declares two ways to pass an event on: with a FailureListener, or on its own.
 */
package events;

public interface EventSender<T> {
    void send(EventBase<T> eventBase, FailureListener listener);

    void enqueue(EventBase<T> eventBase);
}
