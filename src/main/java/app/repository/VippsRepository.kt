/*
 * Wraps order-status requests, payment-app deep links and local payment flags.
 * fetchVippsOrderStatus maps HTTP results to a body or an exception and can retry once after
 * renewing the token. Building a payment intent records the order time and marks an order pending.
 * hasUncheckedOrderStatus reports that pending mark and resetPaymentState clears it. Context comes
 * from three holder fields, with most flags read through SharedHelpers or the pref_vipps_file_key
 * preference file.
 */
package app.repository

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.data.dao.ConfigParamDao
import app.util.SharedHelpers
import errors.ConnectionLostException
import errors.HttpStatus
import errors.StatusCodeException
import errors.UnknownErrorException
import errors.ValidationException
import app.information.ContextHolder
import app.information.ResourceHolder
import app.information.SessionHolder
import app.information.UserTokenService
import no.selnevex.fortolling.kvoteapp.model.vipps.OrderStatusDto
import no.selnevex.fortolling.kvoteapp.network.VippsRestService
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class VippsRepository(
	private val configParamDao: ConfigParamDao,
	private val userTokenService: UserTokenService,
	private val vippsRestService: VippsRestService,
	val vippsSharedPreferenceService: ResourceHolder,
	val vippsUtilsService: SessionHolder,
	val vippsLockDownUtilsService: ContextHolder
) {

	suspend fun fetchVippsOrderStatus(orderId: Int, ignoreAuth: Boolean): OrderStatusDto {
		val res = vippsRestService.fetchOrderStatus(orderId)
		if (res.isSuccessful) {
			return res.body() ?: throw ValidationException("Invalid order status from backend")
		}
		// ignoreAuth works as a one-shot retry flag: the recursive call passes false, so a second
		// 401 falls through to StatusCodeException instead of looping.
		if (res.code() == HttpStatus.Unauthorized.code && ignoreAuth) {
			userTokenService.renewToken()
			return fetchVippsOrderStatus(orderId, false)
		}
		if (res.code() == HttpStatus.PaymentRequired.code) {
			throw ConnectionLostException()
		} else if (res.code() == HttpStatus.BadRequest.code) {
			resetPaymentState()
			throw UnknownErrorException()
		}
		throw StatusCodeException(res.message(), res.code())
	}

	suspend fun getConfig(key: String) = configParamDao.getValue(key)
		?: throw ValidationException("Invalid Vipps config value")

	suspend fun getVippsDeepLinkPaymentIntent(orderId: String, totalAmount: Int, vippsUrlSchema: String): Intent {
		val merchantSerialNumber = getConfig("VIPPS_MERCHANT_SERIAL_NUMBER")
		val merchantAppId = getConfig("VIPPS_MERCHANT_APP_ID")
		// Setting the package makes the intent target only that app, so starting it fails if the
		// app is not installed.
		return Intent(Intent.ACTION_VIEW).apply {
			setPackage("no.dnb.vipps")
			// Parameters are appended to the given scheme URI in this order, e.g. amount 15000
			// becomes amount=15000; data is sent empty.
			data = Uri.parse(vippsUrlSchema)
				.buildUpon()
				.appendQueryParameter("action", "inAppPayment")
				.appendQueryParameter("appID", merchantAppId)
				.appendQueryParameter("orderID", orderId)
				.appendQueryParameter("amount", totalAmount.toString())
				.appendQueryParameter("merchantSerialNumber", merchantSerialNumber)
				.appendQueryParameter("data", "")
				.appendQueryParameter("fallbackURL", "INTENT")
				.build()
		}.also {
			// Runs after the intent is built but before it is returned, so the pending state
			// exists before the caller starts the payment. The Oslo zone does not change the
			// stored value, since millis is an epoch instant.
			SharedHelpers.saveVippsOrderTime(vippsLockDownUtilsService.context, DateTime.now().withZone(DateTimeZone.forID("Europe/Oslo")).millis)
			SharedHelpers.setVippsOrderPending(vippsLockDownUtilsService.context, true)
		}
	}

	fun isLastUsedPayment(): Boolean = vippsSharedPreferenceService.context
		.getSharedPreferences("pref_vipps_file_key", Context.MODE_PRIVATE)
		.getBoolean("pref_vipps_last_used_payment", false)

	/**
	 * commit writes synchronously and returns whether the write succeeded.
	 */
	fun setLastUsedPayment(lastUsedPayment: Boolean) = vippsSharedPreferenceService.context
		.getSharedPreferences("pref_vipps_file_key", Context.MODE_PRIVATE)
		.edit()
		.putBoolean("pref_vipps_last_used_payment", lastUsedPayment)
		.commit()

	/**
	 * Also true when pref_vipps_unchecked_order_status is set, a flag that resetPaymentState does
	 * not clear.
	 */
	fun hasUncheckedOrderStatus(): Boolean = SharedHelpers.isVippsOrderPending(vippsLockDownUtilsService.context) || vippsLockDownUtilsService.context
		.getSharedPreferences("pref_vipps_file_key", Context.MODE_PRIVATE)
		.getBoolean("pref_vipps_unchecked_order_status", false)

	/**
	 * An order time of zero together with a false pending flag is the cleared state.
	 */
	fun resetPaymentState() {
		// Fully reset payment state
		SharedHelpers.saveVippsOrderTime(vippsLockDownUtilsService.context, 0)
		SharedHelpers.setVippsOrderPending(vippsLockDownUtilsService.context, false)
	}
}
