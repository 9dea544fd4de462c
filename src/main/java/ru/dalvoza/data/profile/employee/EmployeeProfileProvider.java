/*
 * A Dagger factory whose get() builds one of two objects, picked by the kind fixed at
 * construction; the same three providers feed either branch, so what each must supply depends on
 * kind.
 */
package ru.dalvoza.data.profile.employee;

import ru.dalvoza.domain.DeviceRegistration;

public final class EmployeeProfileProvider implements dagger.internal.Factory {

    /**
     * 0 builds the repository; every other value, for example 1 or -1, builds a
     * DeviceRegistration.
     */
    public final int kind;

    public final javax.inject.Provider firstProvider;

    public final javax.inject.Provider secondProvider;

    public final javax.inject.Provider thirdProvider;

    public EmployeeProfileProvider(dagger.internal.Provider firstProvider, dagger.internal.Provider secondProvider, dagger.internal.Provider thirdProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        // kind selects which of the two dependencies this provider builds
        switch (this.kind) {
            case 0:
                return new EmployeeProfileRepository((ru.dalvoza.core.rx.SchedulerProvider) firstProvider.get(), (ru.dalvoza.data.network.NetworkClient2) secondProvider.get(), (EmployeeProfileApi) thirdProvider.get());
            default:
                // DoubleCheck.lazy wraps the second and third providers so each is resolved only
                // on first use and then cached.
                return new DeviceRegistration((appinfo.ApplicationInfo) firstProvider.get(), dagger.internal.DoubleCheck.lazy(secondProvider), dagger.internal.DoubleCheck.lazy(thirdProvider));
        }
    }
}
