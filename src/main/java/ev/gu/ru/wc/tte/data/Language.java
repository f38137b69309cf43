/*
 * Fixed list of supported languages, each pairing a region-qualified code, a short language code
 * and the string resource that names the language. Values are set once by the constructor and only
 * read afterwards. There is no lookup by code here, so finding a constant from a code means
 * scanning values().
 */
package ev.gu.ru.wc.tte.data;

import ev.gu.ru.wc.tte.R;

public enum Language {
    GERMAN("de_DE", "de", R.string.language_german),
    ENGLISH("en_US", "en", R.string.language_english),
    SPANISH("es_ES", "es", R.string.language_spanish),
    KOREAN("ko_KR", "ko", R.string.language_korean),
    PORTUGUESE("pt_BR", "pt", R.string.language_portuguese),
    POLISH("pl_PL", "pl", R.string.language_polish),
    CHINESE("zh_CN", "zh", R.string.language_chinese),
    CZECH("cs_CZ", "cs", R.string.language_czech),
    GREEK("el_GR", "el", R.string.language_greek),
    FRENCH("fr_FR", "fr", R.string.language_french),
    HUNGARIAN("hu_HU", "hu", R.string.language_hungarian),
    INDONESIAN("id_ID", "in", R.string.language_indonesian),
    ITALIAN("it_IT", "it", R.string.language_italian),
    JAPANESE("ja_JP", "ja", R.string.language_japanese),
    MALAY("ms_MY", "ms", R.string.language_malay),
    ROMANIAN("ro_RO", "ro", R.string.language_romanian),
    RUSSIAN("ru_RU", "ru", R.string.language_russian),
    THAI("th_TH", "th", R.string.language_thai),
    TURKISH("tr_TR", "tr", R.string.language_turkish),
    VIETNAMESE("vn_VN", "vi", R.string.language_vietnamese),
    DANISH("da_DK", "da", R.string.language_danish),
    SWEDISH("sv_SE", "sv", R.string.language_swedish);

    /**
     * Holds the first constructor argument, the region-qualified form such as "de_DE" for GERMAN.
     */
    private String languageCode;
    /**
     * Holds the short code such as "de"; INDONESIAN uses "in" and VIETNAMESE pairs "vi" with
     * "vn_VN", so compare against these exact strings.
     */
    private String locale;
    /**
     * String resource id; resolve it through a Context to get the displayed name.
     */
    private int langResourceId;

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLocale() {
        return locale;
    }

    public int getLangResourceId() {
        return langResourceId;
    }

    Language(final String languageCode, final String locale, final int langResourceId) {
        this.languageCode = languageCode;
        this.locale = locale;
        this.langResourceId = langResourceId;
    }
}
