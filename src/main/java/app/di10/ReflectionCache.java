/*
 * Mutable pair of a Method reference, initially null, and a ready flag, initially false.
 */
package app.di10;

import java.lang.reflect.Method;

public final class ReflectionCache {
    public Method cachedMethod = null;
    public boolean ready = false;
}
