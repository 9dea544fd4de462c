package catalog

/** An item of a catalog list, as the promotion's catalog mapper casts it (no file names its members). */
interface CatalogItem
