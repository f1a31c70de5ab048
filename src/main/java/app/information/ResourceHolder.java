/*
 * Keeps an Android Context in a final field for later use.
 */
package app.information;

import android.content.Context;

public final class ResourceHolder {
    public final Context context;

    public ResourceHolder(Context context) {
        this.context = context;
    }
}
