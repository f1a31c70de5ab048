/*
 * Finds the language tag to use from the device's first configured locale. Norwegian Bokmål and
 * Nynorsk keep their own tags, and every other language falls back to US English.
 */
package app.information;

import android.content.Context;
import android.os.Build;

import java.util.Objects;

public final class LocaleResolver {
    public final Context context;

    public LocaleResolver(Context context) {
        this.context = context;
    }

    /**
     * Returns the language tag for the current locale: Norwegian Bokmål or Nynorsk, otherwise English.
     */
    @SuppressWarnings("deprecation")
    public final String getLocaleTag() {
        String language;
        // API 24 and later expose a locale list whose first entry is used; older versions only
        // have the deprecated single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        } else {
            language = context.getResources().getConfiguration().locale.getLanguage();
        }
        // Only the exact codes "nb" and "nn" match, so "no" or "de" yield "en-US".
        return Objects.equals(language, "nb") ? "nb-NO" : Objects.equals(language, "nn") ? "nn-NO" : "en-US";
    }
}
