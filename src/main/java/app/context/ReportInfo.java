package app.context;

/** Where and as whom error reports go (ErrorReporter): the SDK version, business, origin and address. */
public class ReportInfo {
    public final String version;
    public final String business;
    public final String origin;
    public final String reportUrl;

    public ReportInfo(ReportInfoBuilder builder) {
        version = builder.version;
        business = builder.business;
        origin = builder.origin;
        reportUrl = builder.reportUrl;
    }

    public static class ReportInfoBuilder {
        public String version = "";
        public String business = "";
        public String origin = "";
        public String reportUrl = "";
    }
}
