package ru.dalvoza.data.auth.employee;

import android.content.Context;
import javax.inject.Provider;
import ru.dalvoza.retail.presentation.tasks.returns.details.certificate.ReturnCertificateResources;

/** Makes the return certificate's resources from the app's context on each get(). */
public final class ResourcesProvider implements Provider<ReturnCertificateResources> {
    private final Provider<Context> context;

    public ResourcesProvider(Provider<Context> context) {
        this.context = context;
    }

    @Override
    public ReturnCertificateResources get() {
        return new ReturnCertificateResources(context.get());
    }
}
