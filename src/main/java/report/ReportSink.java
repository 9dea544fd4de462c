package report;

/** Where ReportBuilder is told to hand its reports; nothing calls a member of it. */
public interface ReportSink {
}
