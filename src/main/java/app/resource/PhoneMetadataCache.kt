package app.resource

/** The phone metadata cache that PhoneMetadataRegistry holds; its callers call nothing else of it. */
class PhoneMetadataCache
