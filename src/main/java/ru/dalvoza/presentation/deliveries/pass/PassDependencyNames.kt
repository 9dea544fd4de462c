package ru.dalvoza.presentation.deliveries.pass

/*
 * The names the delivery screens' hand-built graphs (DeliveriesFragment, DeliveryDetailsFragment,
 * DordaNoFragment onAttach) give to the pass screen's dependency holders and factories. They are
 * the same classes: the arguments those graphs pass line up with the real constructors position
 * by position (schedulers, selection notifier, GetDeliveryUseCase, media files, deliveries for the
 * presenter; scanner configs, schedulers, DordaNoLayout (DependencyProvider kind 3) for the
 * barcode presenter).
 */

/** The pass presenter's five providers (PassPresenterDependencies), as DeliveriesFragment names them. */
typealias DordaNoPresenterProvider = PassPresenterDependencies

/** The pass presenter's five providers (PassPresenterDependencies), as DeliveryDetailsFragment names them. */
typealias DordaNoDependencies = PassPresenterDependencies

/** The barcode presenter's three providers (PassTaskProvider), as DeliveriesFragment names them. */
typealias BarcodePresenterProvider = PassTaskProvider

/** The barcode presenter's three providers (PassTaskProvider), as DeliveryDetailsFragment names them. */
typealias CancelProductDependencies = PassTaskProvider

/** The barcode presenter's three providers (PassTaskProvider), as DordaNoFragment names them. */
typealias DordaNoInteractorFactory = PassTaskProvider

/** The barcode presenter factory (BarcodePresenterFactory), as DeliveryDetailsFragment names it. */
typealias CancelProductPresenterFactory = BarcodePresenterFactory

/** The barcode presenter factory (BarcodePresenterFactory), as DordaNoFragment names it. */
typealias DordaNoInteractorFactoryImpl = BarcodePresenterFactory

/**
 * The pass presenter factory handed out by DordaNoFragment's graph: it builds each presenter
 * through [factory] for the delivery id it is given.
 */
class DordaNoPresenterFactoryImpl(
    private val factory: DordaNoPresenterFactory,
) : DordaNoPresenter.PresenterFactory {

    override fun create(deliveryId: String): DordaNoPresenter = factory.create(deliveryId)
}
