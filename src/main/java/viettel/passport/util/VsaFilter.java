package viettel.passport.util;

// The access filter that uses AnalysisUrl; here it only names AnalysisUrl's logger.
public class VsaFilter {
}
