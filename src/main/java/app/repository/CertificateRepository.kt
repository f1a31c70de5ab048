/*
 * Downloads the certificate image for a customs clearance, re-encodes it as PNG and stores the
 * bytes on that clearance's record through the DAO. A 401 with canRetry true renews the token and
 * retries once with canRetry false. A 503 becomes a ServiceUnavailableException tagged with the
 * certificate service, and any other failure becomes a StatusCodeException.
 */
package app.repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.data.dao.CustomsClearanceDao
import errors.HttpStatus
import errors.ServiceUnavailableException
import errors.StatusCodeException
import errors.UnavailableService
import errors.ValidationException
import app.information.UserTokenService
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import no.selnevex.fortolling.kvoteapp.network.CertificateRestService

class CertificateRepository(
    private val userTokenService: UserTokenService,
    private val certificateRestService: CertificateRestService,
    private val customsClearanceDao: CustomsClearanceDao
) {

    suspend fun fetchAndSaveCertificate(clearanceId: Int, canRetry: Boolean) {

        val fetchCertificateResponse = certificateRestService.fetchCertificate(clearanceId.toString())

        if (!fetchCertificateResponse.isSuccessful) {
            if (fetchCertificateResponse.code() == HttpStatus.Unauthorized.code &&
                canRetry) {
                userTokenService.renewToken()
                fetchAndSaveCertificate(clearanceId, canRetry = false)
                // Returning here stops the outer call from falling through to the throws below
                // once the retried call has finished.
                return
            }

            if (fetchCertificateResponse.code() == HttpStatus.ServiceUnavailable.code)
                throw ServiceUnavailableException(UnavailableService.CERTIFICATE)

            throw StatusCodeException(fetchCertificateResponse.message(),
                fetchCertificateResponse.code())

        } else {

            val responseBody = fetchCertificateResponse.body()

            // A 2xx response without a body becomes a ValidationException instead of being
            // silently skipped.
            responseBody?.let {

                val inputStream = it.byteStream()
                val bufferedInputStream = BufferedInputStream(inputStream)
                val bitmapImage = BitmapFactory.decodeStream(bufferedInputStream)
                val byteArrayOutputStream = ByteArrayOutputStream()
                // PNG is lossless, so the quality argument 0 is ignored and does not degrade the
                // stored image.
                bitmapImage.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream)

                customsClearanceDao.updateControlImage(clearanceId, byteArrayOutputStream.toByteArray())

            } ?: throw ValidationException("Invalid response for fetchCertificate")
        }
    }
}
