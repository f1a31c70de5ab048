/*
 * Turns an exception into feedback on a FragmentActivity. A service-outage exception opens an
 * alert dialog whose title and message are looked up by service. Any other exception becomes a
 * string resource shown as a toast. HTTP codes from StatusCodeException or Retrofit's
 * HttpException go through messageForStatus, which gives 500 and 502 their own messages, opens a
 * force-update dialog on 412 and falls back to the unknown-error message. Both lookup maps are
 * built once in the static initializer.
 */
package errors;

import androidx.fragment.app.FragmentActivity;

import app.ui.dialog.AlertDialogFragment;
import app.ui.dialog.ForceUpdateDialogFragment;

import app.util.SharedHelpers;
import java.net.UnknownHostException;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import no.selnevex.fortolling.kvoteapp.R;

import retrofit2.HttpException;

public final class ErrorMessageMapper {
    public static final ErrorMessageMapper INSTANCE = new ErrorMessageMapper();
    /**
     * Maps each network error type to a string resource id; all four types have an entry.
     */
    public static final Map<NetworkErrorType, Integer> errorMessages;
    /**
     * Maps each unavailable service to a pair of string ids, title first and message second.
     */
    public static final Map<UnavailableService, kotlin.Pair<Integer, Integer>> serviceUnavailableMessages;

    /**
     * Returns null only for 412. Any other code besides 500 and 502, such as 400 or 503, gives the
     * unknown-error message.
     */
    public final Integer messageForStatus(FragmentActivity activity, int status) {
        Integer message;
        if (status == HttpStatus.InternalServerError.getCode()) {
            message = errorMessages.get(NetworkErrorType.INTERNAL_SERVER);
        } else if (status == HttpStatus.BadGateway.getCode()) {
            message = errorMessages.get(NetworkErrorType.BAD_GATEWAY);
        } else if (status == HttpStatus.PreconditionFailed.getCode()) {
            // The dialog is shown here as a side effect, and the null result keeps the caller from
            // also showing a toast.
            new ForceUpdateDialogFragment().show(activity.getSupportFragmentManager(), "force update");
            message = null;
        } else {
            message = errorMessages.get(NetworkErrorType.UNKNOWN);
        }
        return message;
    }

    public final void showError(FragmentActivity activity, Exception exception) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        Number messageId;
        // Checked first so an outage never falls through to a toast; service is non-null because
        // its constructor checks it.
        if (exception instanceof ServiceUnavailableException) {
            UnavailableService service = ((ServiceUnavailableException) exception).service;
            kotlin.Pair<Integer, Integer> messages = serviceUnavailableMessages.get(service);

                // All three enum values have an entry, so this only guards against a null lookup.
                if (messages != null) {
                    AlertDialogFragment.newInstance(messages).show(activity.getSupportFragmentManager(), "alert dialog");
                }

        } else {
            if (exception instanceof StatusCodeException) {
                messageId = messageForStatus(activity, ((StatusCodeException) exception).statusCode);
            } else if (exception instanceof HttpException) {
                messageId = messageForStatus(activity, ((HttpException) exception).code());
            } else if (exception instanceof UnknownHostException) {
                messageId = (Number) errorMessages.get(NetworkErrorType.NO_NETWORK);
            } else {
                messageId = (Number) errorMessages.get(NetworkErrorType.UNKNOWN);
            }

            // Null arrives only from the 412 path, where a dialog has already been shown.
            if (messageId != null) {
                SharedHelpers.showToast(activity, messageId.intValue());
            }

        }
    }

    static {
        kotlin.Pair noNetwork = new kotlin.Pair(NetworkErrorType.NO_NETWORK, R.string.error_no_network);
        kotlin.Pair badGateway = new kotlin.Pair(NetworkErrorType.BAD_GATEWAY, R.string.error_no_server_response);
        kotlin.Pair internalServer = new kotlin.Pair(NetworkErrorType.INTERNAL_SERVER, R.string.error_internal_server);
        kotlin.Pair unknown = new kotlin.Pair(NetworkErrorType.UNKNOWN, R.string.error_unknown);
        // Read-only map; a repeated key would keep its last value.
        errorMessages = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{noNetwork, badGateway, internalServer, unknown});
        kotlin.Pair pay = new kotlin.Pair(UnavailableService.PAY, new kotlin.Pair(R.string.service_unavailable_pay_title, R.string.service_unavailable_pay_message));
        kotlin.Pair check = new kotlin.Pair(UnavailableService.CHECK, new kotlin.Pair(R.string.service_unavailable_check_title, R.string.service_unavailable_check_message));
        kotlin.Pair certificate = new kotlin.Pair(UnavailableService.CERTIFICATE, new kotlin.Pair(R.string.service_unavailable_certificate_confirm_title, R.string.service_unavailable_certificate_confirm_message));
        serviceUnavailableMessages = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{pay, check, certificate});
    }
}
