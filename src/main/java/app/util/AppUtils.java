/*
 * Small static helpers for screens: an error display that first checks an activity, an
 * event-property builder and a string-building shortcut. None of them keeps state, and the private
 * constructor means the class cannot be instantiated from outside.
 */
package app.util;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import errors.ErrorMessageMapper;
import kotlin.jvm.internal.Intrinsics;
import no.selnevex.fortolling.kvoteapp.model.Resource;

/**
 * Analytics and error helpers shared by the screens.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** Shows the error carried by resource; expression names the call that gave activity. */
    public static void handleError(FragmentActivity activity, String expression, Resource<?> resource,
                                   ErrorMessageMapper mapper, FragmentActivity target) {
        // Throws when activity is null, with expression in the message, before any error is shown;
        // the error itself goes to target, not to activity.
        Intrinsics.checkNotNullExpressionValue(activity, expression);
        mapper.showError(target, resource.getException());
    }

    /** Properties of an analytics event: the action under key. Screen and action must not be null. */
    public static HashMap<String, String> buildEventProperties(String screen, String screenName, String action,
                                                               String actionName, String key, String value) {
        Intrinsics.checkNotNullParameter(screen, screenName);
        Intrinsics.checkNotNullParameter(action, actionName);
        HashMap<String, String> properties = new HashMap<>();
        properties.put(key, value);
        return properties;
    }

    /**
     * Returns the builder's whole content, and the builder keeps the appended text: with builder
     * holding ab, value c and end ';', the result is abc;.
     */
    public static String appendAndBuild(StringBuilder builder, String value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
