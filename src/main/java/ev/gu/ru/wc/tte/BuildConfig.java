package ev.gu.ru.wc.tte;

/**
 * Build switches. The app shows ads; they go to the ads stand-in of stubs/.
 */
public final class BuildConfig {
    public static final boolean ENABLE_AD = true;
}
