/*
 * Contract of four lifecycle-style operations: start, stop, an isActive query and reset.
 */
package app.di10;

public interface ViewController {
    void start();

    void stop();

    boolean isActive();

    void reset();
}
