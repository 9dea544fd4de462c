package ru.dalvoza.di;

import app.di.DelegatingAppComponent;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.common.CommonDataSource;
import ru.dalvoza.presentation.upload.NotificationIntentFactory;

/** What the file upload service is built from; FileUploaderComponents makes one and keeps it. */
public final class ModuleDependencies {
    public final UploadPresenterHolder fileUploaderModule;
    public final UploadViewHolder uploadViewHolder;
    public final CoreApi coreApi;
    public final DataApi dataApi;
    public final NotificationApi notificationApi;

    public ModuleDependencies(UploadPresenterHolder fileUploaderModule, UploadViewHolder uploadViewHolder, core.AppComponent appDependencies, DelegatingAppComponent dataDependencies, RetailUploadDependencies file) {
        this.fileUploaderModule = fileUploaderModule;
        this.uploadViewHolder = uploadViewHolder;
        this.coreApi = new CoreApi(appDependencies);
        this.dataApi = new DataApi(dataDependencies);
        this.notificationApi = new NotificationApi(file);
    }

    public static final class CoreApi {
        private final core.AppComponent appDependencies;

        CoreApi(core.AppComponent appDependencies) {
            this.appDependencies = appDependencies;
        }

        public SchedulerProvider rxSchedulers() {
            return appDependencies.getSchedulerProvider();
        }
    }

    public static final class DataApi {
        private final DelegatingAppComponent dataDependencies;

        DataApi(DelegatingAppComponent dataDependencies) {
            this.dataDependencies = dataDependencies;
        }

        /** Where uploaded files are sent. */
        public CommonDataSource uploadRepository() {
            return dataDependencies.getCommonRepository();
        }
    }

    public static final class NotificationApi {
        private final RetailUploadDependencies file;

        NotificationApi(RetailUploadDependencies file) {
            this.file = file;
        }

        /** A new factory on each call, as the host gives it. */
        public NotificationIntentFactory intentFactory() {
            return file.provideUploader();
        }
    }
}
