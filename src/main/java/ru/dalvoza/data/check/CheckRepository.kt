package ru.dalvoza.data.check

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import option.Option
import option.Options
import option.option
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.domain.cart.ProductQuantity
import ru.dalvoza.domain.cart.ShortCartProduct
import ru.dalvoza.domain.check.BarcodeCheck
import ru.dalvoza.domain.check.CheckDataSource
import ru.dalvoza.domain.check.CheckState
import ru.dalvoza.domain.check.CheckedProduct
import java.util.concurrent.CopyOnWriteArrayList

class CheckRepository(
    private val network: NetworkClient2,
    private val checkApi: CheckApi,
    val catalogProductCollection: CatalogProductCollection,
    val barcodeProductCollection: BarcodeProductCollection,
) : CheckDataSource {
    /**
     * Starts empty; reset() and completeCheck() both return it to None.
     */
    private val mutableState = MutableStateFlow(Options.of<CheckState>(null))

    override val state: StateFlow<Option<CheckState>> = mutableState

    /**
     * A listener may be added or removed while notifiers iterate, and iteration sees a snapshot.
     */
    val listeners = CopyOnWriteArrayList<(String) -> Unit>()
    /**
     * Subscribers get only events sent after they subscribe; earlier clear() calls are lost.
     */
    private val subject = PublishSubject.create<Boolean>()

    /** The stock of the product with [barcode] (in [outlet], null: everywhere), as the server counts it. */
    override fun getCheckProduct(barcode: String, outlet: String?): Single<CheckedProduct> =
        // Запрашивает остатки по штрихкоду и торговой точке
        network.execute(checkApi.getBalances(barcode, outlet))
            .map { FirstCheckProductMapper(it) }

    /**
     * Lazy: the state is cleared only on subscription, unlike reset(), which clears at once.
     */
    override fun completeCheck(): Completable =
        // Завершает текущую проверку и очищает состояние
        Completable.fromAction { reset() }

    override fun observeCheckState(): Observable<Boolean> =
        // Поток событий, отправляемых через clear()
        subject.hide()

    override fun setCheckState(state: CheckState) {
        // Устанавливает состояние проверки
        mutableState.value = state.option()
    }

    /**
     * Events are first filtered for this product, then mapped to the quantities per size.
     */
    override fun observeChecks(productId: String): Observable<List<ProductQuantity>> {
        // Следит за изменением количества указанного товара
        return Observable.create(ObserveSizeQuantitiesSource(this))
            .filter { ProductIdMatchFilter(productId)(it) }
            .map { ProductQuantityGrouper(this, productId)(it) }
    }

    override fun observeCart(): Single<List<BarcodeCheck>> =
        // Возвращает товары, добавленные по штрихкоду
        Single.fromCallable { barcodeProductCollection.products }
            .map { BarcodeProductsToChecks(it) }

    /**
     * Listeners are called only if the removal finished without error.
     */
    override fun removeCheck(productId: String, variant: String?): Completable =
        // Удаляет товар из списка каталога и оповещает подписчиков
        Completable.fromAction(RemoveCatalogProductTask(this, productId, variant))
            .doOnComplete(ProductUpdateNotifier(this, productId))

    /**
     * Changes only the barcode list and calls no listeners.
     */
    override fun addToCheck(barcode: String, productId: String, variant: String?): Completable =
        // Добавляет товар по штрихкоду
        Completable.fromAction(AddBarcodeProductAction(this, barcode, productId, variant))

    override fun removeFromCheck(checkedProductId: String): Completable =
        Completable.fromAction(RemoveBarcodeProductTask(this, checkedProductId))

    /**
     * Listeners are called only after the product is added.
     */
    override fun updateCheck(productId: String, variant: String?): Completable =
        Completable.fromAction(AddCatalogProductAction(this, productId, variant))
            .doOnComplete(ProductChangeNotifier(this, productId))

    fun reset() {
        // Сбрасывает состояние проверки
        mutableState.value = Options.of(null)
    }

    override fun fetchCheck(productId: String, variant: String?): Single<Int> =
        // Считает, сколько раз товар добавлен в список каталога
        Single.fromCallable(CatalogProductCountTask(this, productId, variant))

    /** One line per product and size, with how many of it the check holds. */
    override fun fetchCheckItems(): Single<List<ShortCartProduct>> = Single.fromCallable {
        catalogProductCollection.products
            .groupBy { it }
            .map { (product, items) -> ShortCartProduct(product.productId, ProductQuantity(product.size, items.size)) }
    }

    override fun clear() {
        // Отправляет событие подписчикам observeCheckState()
        subject.onNext(true)
    }

    /**
     * Empties only the catalog list; the check state and barcode list are left as they are.
     */
    override fun finishCheck(): Completable =
        Completable.fromAction(ClearCatalogProductsAction(this)) // Очищает список товаров каталога
}
