/*
 * Static helpers used across screens: click debouncing, one-shot LiveData observation, toasts,
 * number formatting and parsing, intent checks, payment dialogs and the stored state of a pending
 * payment order, plus a few mapping and arithmetic helpers. The order-pending flag and the order
 * time live in one private preferences file, which this class opens through vippsPrefs. Everything
 * else is stateless.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.math.BigDecimal;
import java.util.List;

import app.di.module.DatabaseModule;
import app.ui.events.DebouncedClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.db.KvoteAppDatabase;
import no.selnevex.fortolling.kvoteapp.model.calculation.QuotaGroupForCalc;
import no.selnevex.fortolling.kvoteapp.model.entities.QuotaGroup;

/**
 * The app's shared helpers.
 */
public final class SharedHelpers {
    /**
     * Name of the preferences file; the two keys below are stored in it.
     */
    public static final String VIPPS_PREFS = "pref_vipps_file_key";
    public static final String VIPPS_ORDER_TIME = "pref_vipps_order_time";
    public static final String VIPPS_ORDER_PENDING = "pref_vipps_order_pending";

    private SharedHelpers() {
    }

    /** Click listener that drops taps coming less than a second after the last accepted one. */
    public static void setOnSafeClickListener(View view, Function1<View, Unit> onSafeClick) {
        view.setOnClickListener(new DebouncedClickListener(0, onSafeClick, 1));
    }

    /** The same safe click listener on every view the group references. */
    public static void setAllOnSafeClickListener(Group group, Function1<View, Unit> onSafeClick) {
        // A Group holds only ids, so the views are found through its parent; every referenced id
        // must belong to a view under that same parent.
        ViewGroup parent = (ViewGroup) group.getParent();
        for (int id : group.getReferencedIds()) {
            setOnSafeClickListener(parent.findViewById(id), onSafeClick);
        }
    }

    /** Hands the next value of liveData to onChanged, then stops observing. */
    public static <T> void observeOnce(LiveData<T> liveData, LifecycleOwner owner, Function1<? super T, Unit> onChanged) {
        liveData.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T value) {
                // Removed before the callback runs, so a value set from inside onChanged is not
                // delivered again; if liveData already holds a value, that value is the one
                // delivered once owner is started.
                liveData.removeObserver(this);
                onChanged.invoke(value);
            }
        });
    }

    public static void showToast(Context context, int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
    }

    // With bit 0 of defaults set, the grouping flag takes its default
    public static String formatToString(double value, boolean grouping, int defaults) {
        // Bit 0 forces grouping on, matching the Kotlin default: defaults 1 with grouping false
        // still groups, while defaults 0 uses grouping as passed.
        return NumberFormattingKt.formatToString(value, (defaults & 1) != 0 || grouping);
    }

    public static String formatToString(BigDecimal value, boolean grouping, int defaults) {
        return NumberFormattingKt.formatToString(value, (defaults & 1) != 0 || grouping);
    }

    public static String formatToString(double value, boolean grouping) {
        return NumberFormattingKt.formatToString(value, grouping);
    }

    public static String formatToString(BigDecimal value, boolean grouping) {
        return NumberFormattingKt.formatToString(value, grouping);
    }

    /** Typed decimal number, with comma or dot; null when the text is no number. */
    public static Double parseDecimal(CharSequence text) {
        // Only the comma is swapped, so 12,5 parses as 12.5, but 1.234,5 becomes 1.234.5 and gives
        // null.
        return StringsKt.toDoubleOrNull(String.valueOf(text).replace(',', '.'));
    }

    public static boolean canHandle(Context context, Intent intent) {
        // resolveActivity returns null when no installed activity matches the intent.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** Dialog for 0 = Vipps not installed, 1 = Vipps too old, 5 = a Vipps payment is still open. */
    public static AlertDialog.Builder vippsDialog(Context context, int kind, Object unused) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        switch (kind) {
            case 0:
                return builder.setTitle(R.string.vipps_missing_title).setMessage(R.string.vipps_missing_message)
                        .setPositiveButton(android.R.string.ok, null);
            case 1:
                return builder.setTitle(R.string.vipps_outdated_title).setMessage(R.string.vipps_outdated_message)
                        .setPositiveButton(android.R.string.ok, null);
            // Not cancelable and without a button, so back and outside taps leave it open until
            // code holding the dialog dismisses it.
            case 5:
                return builder.setTitle(R.string.vipps_pending_title).setMessage(R.string.vipps_pending_message).setCancelable(false);
            default:
                // Any other kind fails; for example, 2 throws with the message dialog 2.
                throw new IllegalArgumentException("dialog " + kind);
        }
    }

    private static SharedPreferences vippsPrefs(Context context) {
        // MODE_PRIVATE keeps the file readable by this app only.
        return context.getSharedPreferences(VIPPS_PREFS, Context.MODE_PRIVATE);
    }

    /** Stores when the Vipps order was started (0 when reset). */
    public static void saveVippsOrderTime(Context context, long millis) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // it already sees the new value.
        vippsPrefs(context).edit().putLong(VIPPS_ORDER_TIME, millis).apply();
    }

    /** Marks a Vipps order as started and not yet checked. */
    public static void setVippsOrderPending(Context context, boolean pending) {
        vippsPrefs(context).edit().putBoolean(VIPPS_ORDER_PENDING, pending).apply();
    }

    public static boolean isVippsOrderPending(Context context) {
        // False when nothing has been stored yet.
        return vippsPrefs(context).getBoolean(VIPPS_ORDER_PENDING, false);
    }

    public static QuotaGroupForCalc toQuotaGroupForCalc(QuotaGroup group, List<QuotaGroupForCalc> changeableTo) {
        // Null fields become neutral values: no changeable quantity gives 0.0, no description
        // gives an empty string, a null flag gives false and no target group id gives 0. The same
        // quantity fills both quantity arguments.
        double changeable = group.getChangeableQuantity() != null ? group.getChangeableQuantity() : 0.0;
        return new QuotaGroupForCalc(group.getQuotaGroupId(), group.getDescription() != null ? group.getDescription() : "",
                Boolean.TRUE.equals(group.getInterChangeable()), changeableTo, changeable, changeable,
                Boolean.TRUE.equals(group.getPartiallyChangeable()),
                group.getChangeableToQuotaGroupId() != null ? group.getChangeableToQuotaGroupId() : 0);
    }

    /** The database, as the database module builds it. */
    public static KvoteAppDatabase provideDatabase(DatabaseModule module, Context context) {
        return module.provideDatabase(context);
    }

    /** minOf(a, b, c), which the stdlib inlines and so has no member to call. */
    public static int minOf(int a, int b, int c) {
        // For 3, 1, 2 the inner min gives 1 and the outer min gives 1.
        return Math.min(a, Math.min(b, c));
    }

    /** Micro-kroner to kroner. */
    public static double microToKroner(long microKroner) {
        // Dividing by a double keeps the fraction: 1_500_000 gives 1.5, and 500_000 gives 0.5
        // rather than 0.
        return microKroner / 1_000_000.0;
    }
}
