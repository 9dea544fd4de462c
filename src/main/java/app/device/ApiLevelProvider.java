/*
 * Exposes one int: the minimum Android API level an implementer reports.
 */
package app.device;

public interface ApiLevelProvider {
    int getMinApiLevel();
}
