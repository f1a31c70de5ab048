/*
 * Handles a declare result on the payment screen. For a Vipps payment it first checks that the
 * Vipps app is installed and recent enough, and if not it shows a dialog and stops. For a result
 * with a fee it then starts CreateDeclarationFlow and hands its output to PaymentLoadObserver. The
 * package checks go through getVippsPackageInfo and isVippsUpToDate, which compare the installed
 * version name with MIN_VIPPS_VERSION part by part.
 */
package app.payment

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.lifecycle.liveData
import app.util.SharedHelpers
import kotlinx.coroutines.Dispatchers
import app.flow.CreateDeclarationFlow
import app.model.declaration.DeclareResult
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.model.payment.PaymentType
import no.selnevex.fortolling.kvoteapp.ui.payment.PaymentFragment

/**
 * Holds only the fragment, so each invocation reads the fragment's current view model and binding.
 */
class QuotaDialogObserver(

    private val fragment: PaymentFragment

) : (DeclareResult) -> Unit {

    override fun invoke(result: DeclareResult) {
        fragment.apply {

            // Only Vipps payments are checked for an installed, recent enough app; other methods
            // go straight to creating the declaration.
            if (paymentViewModel.selectedPaymentMethod.value?.paymentType == PaymentType.VIPPS) {

                // Vipps has to be installed in at least the minimum supported version
                val permissionGranted =
                    if (getVippsPackageInfo(paymentViewModel.vippsRepository.vippsLockDownUtilsService.context) == null) {
                        // The not-installed case and the out-of-date case show the same helper
                        // dialog, each with a different second argument.
                        SharedHelpers.vippsDialog(requireContext(), 0, null).show()
                        false
                    } else if (!isVippsUpToDate(paymentViewModel.vippsRepository.vippsLockDownUtilsService.context)) {
                        SharedHelpers.vippsDialog(requireContext(), 1, null).show()
                        false
                    } else true

                // Returning here means no declaration is created for this result.
                if (!permissionGranted) return
            }

            // A result without a fee creates no declaration.
            result.fee?.let { fee ->

                paymentViewModel
                    .run {
                        // The liveData builder starts the flow only once the result is observed
                        // while active. Observing with viewLifecycleOwner drops
                        // PaymentLoadObserver when the view is destroyed. The message string and
                        // toggle state are taken when this runs, and each invocation creates a new
                        // LiveData and a new observer.
                        liveData(
                            Dispatchers.IO, block = CreateDeclarationFlow(
                                this,
                                result.customsClearanceAboveQuota,
                                getString(R.string.swed_bank_pay_message),
                                binding!!.toggle.checkBox.isChecked,

                                fee
                            )
                        )
                    }
                    .observe(
                        viewLifecycleOwner,
                        PaymentLoadObserver(
                            fragment,
                            result.customsClearanceAboveQuota
                        )
                    )
            }
        }
    }

    /**
     * A package that is not installed yields null rather than an exception.
     */
    private fun getVippsPackageInfo(context: Context): PackageInfo? = try {
        // GET_ACTIVITIES only widens the returned info, and the caller reads only the version
        // name.
        context.packageManager.getPackageInfo(VIPPS_PACKAGE, PackageManager.GET_ACTIVITIES)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    private fun isVippsUpToDate(context: Context): Boolean {
        // A missing app counts as out of date.
        val info = getVippsPackageInfo(context) ?: return false
        // Trailing empty parts are dropped, so "1.4." compares like "1.4".
        val installed = info.versionName.split(".").dropLastWhile { it.isEmpty() }
        // MIN_VIPPS_VERSION has no trailing dot, so it is split without dropping empty parts.
        val required = MIN_VIPPS_VERSION.split(".")
        var index = 0
        // Parts are compared as numbers, not text. For example, "1.10.0" against "1.4.0" differs
        // at index 1, and 10 > 4, so it counts as newer. "1.4" against "1.4.0" shares every part,
        // is shorter, and so counts as older.
        while (index < installed.size && index < required.size && installed[index] == required[index]) {
            index++
        }
        // The first differing part decides numerically, otherwise the longer version is the newer one
        val comparison = if (index < installed.size && index < required.size) {
            // This is reached only after a mismatch, when both lists still have a part at index.
            installed[index].toInt().compareTo(required[index].toInt())
        } else {
            // When one list runs out, the size difference decides, and equal sizes give 0, which
            // passes.
            installed.size - required.size
        }
        // A version equal to the minimum passes.
        return comparison >= 0
    }

    private companion object {
        /**
         * This is the package name queried on the device, and it must match the installed Vipps
         * app for either check to pass.
         */
        const val VIPPS_PACKAGE = "no.dnb.vipps"
        const val MIN_VIPPS_VERSION = "1.4.0"
    }
}
