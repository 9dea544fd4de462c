package ru.dalvoza.di;

/**
 * What the file upload service is built from; FileUploaderComponents makes one and keeps it.
 * Parameter order differs from field order: the two holders come first, the upload dependencies
 * last.
 */
public final class ModuleDependencies {
    public final core.AppComponent coreApi;
    public final app.di2.DomainComponent dataApi;
    public final RetailUploadDependencies notificationApi;
    public final UploadPresenterHolder fileUploaderModule;
    public final UploadViewHolder uploadViewHolder;

    public ModuleDependencies(UploadPresenterHolder fileUploaderModule, UploadViewHolder uploadViewHolder, core.AppComponent coreApi, app.di2.DomainComponent dataApi, RetailUploadDependencies notificationApi) {
        this.fileUploaderModule = fileUploaderModule;
        this.uploadViewHolder = uploadViewHolder;
        this.coreApi = coreApi;
        this.dataApi = dataApi;
        this.notificationApi = notificationApi;
    }
}
