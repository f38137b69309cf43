/*
 * Shared tuning constants for rating prompts, caching, date formatting, crawling, ads and failure
 * limits; units are not stated, so check each use before changing a value.
 */
package ev.gu.ru.wc.tte.data;

public class CommonConstants {
    public static final long LAUNCHES_UNTIL_RATE_PROMPT = 5;
    public static final long DAYS_UNTIL_RATE_PROMPT = 1;
    public static final long CACHE_TIME = 60000;
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm";
    public static final int CRAWL_TIMEOUT = 20000;
    public static final int CRAWL_RETRY_MAX = 10;
    public static final long COUNT_TILL_AD = 6;
    public static final int MAX_CONSECUTIVE_FAILURE = 5;
}
