/*
 * Prepares its ShopGroup, then wraps the group's environment in a new Report; it also keeps a
 * SourceProvider and a ReportSink.
 */
package app.device;

import androidx.annotation.NonNull;

import report.ReportModel;
import report.ReportSink;
import app.provider2.SourceProvider;

public final class ReportBuilder extends SearchScannerPresenter<ReportModel> {
    @NonNull
    public final SourceProvider sourceProvider;

    @NonNull
    public final ReportSink reportSink;

    public ReportBuilder(@NonNull ShopGroup stateMachine,
            @NonNull SourceProvider sourceProvider,
            @NonNull ReportSink reportSink) {
        super(stateMachine);
        this.sourceProvider = sourceProvider;
        this.reportSink = reportSink;
    }

    @NonNull
    public final Report build() {
        // prepare runs first, so the environment is read only after the group has been prepared.
        shopGroup.prepare();
        // The cast requires the environment to be an AppEnvironment; any other type fails with
        // ClassCastException.
        AppEnvironment appEnvironment = (AppEnvironment) shopGroup.getEnvironment();
        return new Report(appEnvironment);
    }
}
