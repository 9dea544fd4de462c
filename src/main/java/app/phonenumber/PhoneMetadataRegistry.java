/*
 * Builds one shared registry at class load that holds a metadata cache, a resource loader and a
 * loader for the phone number metadata resource path.
 */
package app.phonenumber;

import java.util.concurrent.ConcurrentHashMap;

import app.phonenumber.parser.MetadataResourceLoader;
import app.phonenumber.parser.PhoneMetadataParser;
import app.resource.PhoneMetadataCache;
import app.resource.ResourceLoader;

/**
 * Loader for phone number metadata.
 */
public final class PhoneMetadataRegistry {

    /**
     * Created in the static initializer, so it exists as soon as the class is initialized and is
     * the same object for every reader of the field.
     */
    public static final PhoneMetadataRegistry electronicInstance;
    static {
        electronicInstance = new PhoneMetadataRegistry();
    }

    public final PhoneMetadataCache metadataCache = new PhoneMetadataCache();
    public final ResourceLoader resourceLoader = new ResourceLoader();
    /**
     * Uses a fixed classpath path; each registry gets its own loader, cache and resource loader as
     * instance fields.
     */
    public final MetadataResourceLoader phoneNumberLoader =
            new MetadataResourceLoader("/com/google/i18n/phonenumbers/data/PhoneNumberMetadataProto");

    public PhoneMetadataRegistry() {
        new PhoneMetadataParser();
        new ConcurrentHashMap<>();
        new MetadataResourceLoader("/com/google/i18n/phonenumbers/data/ShortNumberMetadataProto");
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new MetadataResourceLoader("/com/google/i18n/phonenumbers/data/PhoneNumberAlternateFormatsProto");
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }
}
