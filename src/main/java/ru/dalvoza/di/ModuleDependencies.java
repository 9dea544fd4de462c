package ru.dalvoza.di;

public final class ModuleDependencies {
    public final coredi.AppComponent appDependencies;
    public final datadi.DataComponent dataDependencies;
    public final RetailUploadDependencies file;
    public final ShopGroup navigationGroup;
    public final SearchScannerPresenter searchScannerPresenter;

    /**
     * Parameter order differs from field order: the navigation group and search scanner presenter
     * come first, and the upload dependencies come last.
     */
    public ModuleDependencies(ShopGroup navigationGroup, SearchScannerPresenter searchScannerPresenter, coredi.AppComponent appDependencies, datadi.DataComponent dataDependencies, RetailUploadDependencies file) {
        this.navigationGroup = navigationGroup;
        this.searchScannerPresenter = searchScannerPresenter;
        this.appDependencies = appDependencies;
        this.dataDependencies = dataDependencies;
        this.file = file;
    }
}
