package ru.dalvoza.data.check

import app.common.UnitValue
import callbacks.LoadCartCallable
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import io.sentry.K0_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import option.None
import option.Option
import option.option
import ru.dalvoza.data.cart.CartCallbackAdapter
import ru.dalvoza.data.cart.MappingFunction
import ru.dalvoza.data.cart.ResultMapper
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.domain.check.CheckDataSource
import ru.dalvoza.domain.check.CheckState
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
    private val state = MutableStateFlow<Option<CheckState>>(None.NONE)
    /**
     * A listener may be added or removed while notifiers iterate, and iteration sees a snapshot.
     */
    val listeners = CopyOnWriteArrayList<(String) -> Unit>()
    /**
     * Subscribers get only events sent after they subscribe; earlier clear() calls are lost.
     */
    private val subject = PublishSubject.create<UnitValue>()

    override fun getCheckProduct(barcode: String, outlet: String?): Single<List<ProductCheckModel>> =
        // Запрашивает остатки по штрихкоду и торговой точке
        network.execute(checkApi.getBalances(barcode, outlet))
            .map(ResultMapper(CheckProductMapper, 1))

    /**
     * Lazy: the state is cleared only on subscription, unlike reset(), which clears at once.
     */
    override fun completeCheck(): Completable =
        // Завершает текущую проверку и очищает состояние
        Completable.fromAction { state.value = None.NONE }

    override fun observeCheckState(): Observable<UnitValue> =
        // Поток событий, отправляемых через clear()
        subject.hide()

    override fun setCheckState(checkOrderType: CheckState) {
        // Устанавливает состояние проверки
        this.state.value = checkOrderType.option()
    }

    /**
     * Events are first filtered for this product, then mapped to a quantity.
     */
    override fun subscribeToChangeProductQuantities(productId: String): Observable<Int> {
        // Следит за изменением количества указанного товара
        return Observable.create(ObserveSizeQuantitiesSource(this))
            .filter(CallbackAdapter(0, ProductQuantityFilter(productId)))
            .map(CartCallbackAdapter(1, ProductQuantityMapper(this, productId)))
    }

    override fun getBarcodeProducts(): Single<List<BarcodeProductData>> =
        // Возвращает товары, добавленные по штрихкоду
        Single.fromCallable(K0_2(this, 2))
            .map(MappingFunction(BarcodeProductsMapper, 1))

    /**
     * Listeners are called only if the removal finished without error.
     */
    override fun postCheck(productId: String, size: String?): Completable =
        // Удаляет товар из списка каталога и оповещает подписчиков
        Completable.fromAction(RemoveCatalogProductTask(this, productId, size))
            .doOnComplete(ProductUpdateNotifier(this, productId))

    /**
     * Changes only the barcode list and calls no listeners.
     */
    override fun addToCheck(barcode: String, productId: String, size: String?): Completable =
        // Добавляет товар по штрихкоду
        Completable.fromAction(AddBarcodeProductAction(this, barcode, productId, size))

    override fun removeFromCheck(barcode: String): Completable =
        Completable.fromAction(RemoveBarcodeProductTask(this, barcode))

    /**
     * Listeners are called only after the product is added.
     */
    override fun updateCheck(productId: String, size: String?): Completable =
        Completable.fromAction(AddCatalogProductAction(this, productId, size))
            .doOnComplete(ProductChangeNotifier(this, productId))

    override fun reset() {
        // Сбрасывает состояние проверки
        state.value = None.NONE
    }

    override fun loadCheckList(productId: String, size: String?): Single<Int> =
        // Считает, сколько раз товар добавлен в список каталога
        Single.fromCallable(CatalogProductCountTask(this, productId, size))

    override fun loadCart(): Single<List<CachedValue.Value<BarcodeProductRow>>> =
        Single.fromCallable(LoadCartCallable(this, 2))

    override fun clear() {
        // Отправляет событие подписчикам observeCheckState()
        subject.onNext(UnitValue)
    }

    override fun stateFlow(): StateFlow<Option<CheckState>> = state

    /**
     * Empties only the catalog list; the check state and barcode list are left as they are.
     */
    override fun finishCheck(): Completable =
        Completable.fromAction(ResetAction(this, 0)) // Очищает список товаров каталога
}
