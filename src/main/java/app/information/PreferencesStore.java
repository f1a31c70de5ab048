/*
 * Stores app settings and login data in two preference stores, each opened lazily the first time
 * it is read. Plain SharedPreferences come from a private named file. SecurePreferences come from
 * "prefs.xml" and hold the user id, password and valid-to date. getUser and saveValidDate both go
 * through the secure store.
 */
package app.information;

import android.content.Context;
import android.content.SharedPreferences;

import com.securepreferences.SecurePreferences;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import no.selnevex.fortolling.kvoteapp.model.auth.User;

import org.joda.time.DateTime;

public final class PreferencesStore {
    public final Context context;
    public final Lazy sharedPreferences;
    public final Lazy securePreferences;

    public PreferencesStore(Context context) {
        this.context = context;
        // Runs on the first getSharedPreferences call; MODE_PRIVATE limits the file to this app.
        final class SharedPreferencesInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return PreferencesStore.this.context.getSharedPreferences("no.selnevex.fortolling.kvoteapp.PREFERENCES", Context.MODE_PRIVATE);
            }

            public SharedPreferencesInitializer() {
                super(0);
            }
        }
        sharedPreferences = LazyKt.lazy(new SharedPreferencesInitializer());
        // Runs on the first getSecurePreferences call, which getUser and saveValidDate both
        // trigger.
        final class SecurePreferencesInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new SecurePreferences(PreferencesStore.this.context, "", "prefs.xml");
            }

            public SecurePreferencesInitializer() {
                super(0);
            }
        }
        securePreferences = LazyKt.lazy(new SecurePreferencesInitializer());
    }

    /**
     * Returns the stored user, or null when the user id or the password is missing.
     */
    public final User getUser() {
        // A missing key is turned into an empty string, so absent and empty values are handled the
        // same way below.
        String userId = getSecurePreferences().getString("user_id", null);
        if (userId == null) {
            userId = "";
        }
        String password = getSecurePreferences().getString("user_password", null);
        if (password == null) {
            password = "";
        }
        // Both values must be non-empty: id "u1" with no stored password returns null, not a User.
        return userId.length() > 0 && password.length() > 0 ? new User(userId, password) : null;
    }

    public final SecurePreferences getSecurePreferences() {
        return (SecurePreferences) securePreferences.getValue();
    }

    public final SharedPreferences getSharedPreferences() {
        return (SharedPreferences) sharedPreferences.getValue();
    }

    public final void saveValidDate(DateTime validDate) {
        SecurePreferences.Editor editor = getSecurePreferences().edit();
        // Joda's DateTime.toString writes ISO 8601 text, so any reader must parse that format.
        editor.putString("valid_date_to", validDate.toString());
        // apply reports no success result, so this method cannot tell the caller whether the write
        // failed.
        editor.apply();
    }
}
