/*
 * Opens a named resource through Class.getResourceAsStream, relative to this class's package
 * unless the name starts with a slash, and logs a warning and returns null when it is not found.
 */
package app.resource;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import resources.ResourceOpener;

public final class ResourceLoader implements ResourceOpener {
    public static final Logger LOGGER = Logger.getLogger (ResourceLoader.class.getName ());

    @Override
    public final InputStream openResource (String name) {
        InputStream result = ResourceLoader.class.getResourceAsStream (name);
        if (result == null) {
            LOGGER.log (Level.WARNING, "File " + name + " not found");
        }
        return result;
    }
}
