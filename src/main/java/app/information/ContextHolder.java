/*
 * Keeps an Android Context in a final field for later use.
 */
package app.information;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
