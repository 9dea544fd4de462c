package image

/** The image loader binding of the catalog and checkout graphs (CatalogComponent, CheckoutProviders); no file gives it a member. */
class ImageLoaderProvider
