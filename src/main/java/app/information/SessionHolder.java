/*
 * Keeps an Android Context in a final field for later use.
 */
package app.information;

import android.content.Context;

public final class SessionHolder {
    public final Context context;

    public SessionHolder(Context context) {
        this.context = context;
    }
}
