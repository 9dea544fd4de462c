/*
 * Builds one of two unrelated objects on each get() call, chosen by the fixed id. Id 0 constructs
 * an ImportantDatesRepository, and any other id constructs a PickupPointAboutInteractor. The same
 * two providers feed either constructor, so whoever creates the factory must pass providers whose
 * results match the casts for the id given. A mismatch shows up only as a ClassCastException when
 * get() runs.
 */
package ru.dalvoza.data.importantdates;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import pickup.PickupPointRepository;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.pickup_point.about.domain.PickupPointAboutInteractor;

// Shared provider; id selects which object is built.
public final class ImportantDatesFactory implements dagger.internal.Factory {
    public final int id;
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;

    public ImportantDatesFactory(dagger.internal.Provider firstProvider, dagger.internal.Provider secondProvider, int id) {
        this.id = id;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        int id = this.id;
        javax.inject.Provider firstProvider = this.firstProvider;
        switch (id) {
            case 0:
                return new ImportantDatesRepository(
                        (RxHolder) firstProvider.get(),
                        (ImportantDatesLocalSource) secondProvider.get());
            default:
                return new PickupPointAboutInteractor(
                        (StoreFactory) firstProvider.get(),
                        (PickupPointRepository) secondProvider.get());
        }
    }
}
