package report;

/** What a report builder builds (ReportBuilder's type argument); nothing calls a member through it. */
public interface ReportModel {
}
