package util.log;

import ads.manager.AdManager;

public class LogHelper {

    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    public static void logValue(String prefix, String value, String tag) {
        AdManager.logDebug(tag, prefix + value);
    }

    public static void logNumber(String prefix, long value, String tag) {
        AdManager.logDebug(tag, prefix + value);
    }
}
