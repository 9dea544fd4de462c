package resources

import android.content.Context
import javax.inject.Provider
import ru.dalvoza.presentation.catalog.product_scanner.ProductScannerResourceManager

/** Builds the product scanner's string source (ProductScannerDependencies) from the context on each get(). */
class ResourceManagerProvider(private val context: Provider<Context>) : dagger.internal.Factory<ProductScannerResourceManager> {
    override fun get(): ProductScannerResourceManager = ProductScannerResourceManager(context.get())
}
