/*
 * Resolves the backend base URL and lets a system property override the caller's default.
 */
package app.di.module;

/**
 * Network settings. The backend's base URL can be set with the system property kvote.backend.url (runs and
 * tests point it at the local stand-in); without it the URL the code names is used.
 */
public final class NetworkModule {
    public static final String BASE_URL_PROPERTY = "kvote.backend.url";

    /**
     * When the property is unset, defaultUrl comes back unchanged, including null.
     */
    public static String baseUrl(String defaultUrl) {
        return System.getProperty(BASE_URL_PROPERTY, defaultUrl);
    }
}
