package ru.dalvoza.data.importantdates;

import a3.f_2;

import about.AboutDependency;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.pickup_point.about.domain.PickupPointAboutInteractor;

// Shared provider; id selects which object is built.
public final class ImportantDatesFactory implements u8.c_2 {
    public final int id;
    public final P8.a_2 firstProvider;
    public final P8.a_2 secondProvider;

    public ImportantDatesFactory(u8.g_2 firstProvider, u8.g_2 secondProvider, int id) {
        this.id = id;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    /**
     * Any id other than 0 builds the interactor, so an unknown id still returns an object.
     */
    @Override
    public final Object get() {
        int id = this.id;
        P8.a_2 firstProvider = this.firstProvider;
        switch (id) {
            case 0:
                // The first provider must yield an RxHolder and the second the local source,
                // otherwise the cast throws ClassCastException.
                return new ImportantDatesRepository(
                        (RxHolder) firstProvider.get(),
                        (ImportantDatesLocalSource) secondProvider.get());
            default:
                return new PickupPointAboutInteractor(
                        (f_2) firstProvider.get(),
                        (AboutDependency) secondProvider.get());
        }
    }
}
