package app.ui.drawermenu

import android.content.Intent
import android.net.Uri
import android.view.View

import app.util.SharedHelpers
import no.selnevex.fortolling.kvoteapp.model.entities.ContactInfo
import no.selnevex.fortolling.kvoteapp.ui.drawermenu.ContactFragment

/**
 * Suspends on the contact info fetch, then writes to the binding. A null result leaves the fields
 * unchanged and sets no click actions.
 */
suspend fun fillOutContactInfo(fragment: ContactFragment)  {
    fragment.contactViewModel.value.apply {
        val contactInfoOnline =
                contactRepository.contactInfoDao.fetchContactInfo()

        if (contactInfoOnline != null) {

            // phone number, key selection and opening hours
            fragment.binding!!.totalValue.text = contactInfoOnline.phoneNumber
            fragment.binding!!.amountLabel.text = contactInfoOnline.phoneKeySelection
            fragment.binding!!.totalLabel.text = contactInfoOnline.phoneOpeningHours

            // website/facebook descriptions
            fragment.binding!!.footerValue.text = contactInfoOnline.websiteDescription
            fragment.binding!!.feeValue.text = contactInfoOnline.facebookDescription

            // click actions for the phone, website and facebook groups
            fragment.binding!!.run {
                // The first argument to contactInfoAction selects the group: 0 for phone, 1 for
                // web and 2 for facebook.
                SharedHelpers.setAllOnSafeClickListener(
                        phoneGroup,
                        contactInfoAction(0, fragment, contactInfoOnline)
                )

                SharedHelpers.setAllOnSafeClickListener(
                        webGroup,
                        contactInfoAction(1, fragment, contactInfoOnline)
                )

                SharedHelpers.setAllOnSafeClickListener(
                        facebookGroup,
                        contactInfoAction(2, fragment, contactInfoOnline)
                )
            }
        }
    }
}

/**
 * Click action of a contact group: 0 dials the phone number, 1 opens the website, 2 opens the facebook page in
 * its app when one can show it, else in the browser.
 */
fun contactInfoAction(group: Int, fragment: ContactFragment, contactInfo: ContactInfo): (View) -> Unit = {
    val intent = when (group) {
        0 -> Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactInfo.phoneNumber))
        1 -> Intent(Intent.ACTION_VIEW, Uri.parse(contactInfo.website))
        else -> Intent(Intent.ACTION_VIEW, Uri.parse(contactInfo.facebookAppLink)).let {
            if (SharedHelpers.canHandle(fragment.requireContext(), it)) it else Intent(Intent.ACTION_VIEW, Uri.parse(contactInfo.facebookWebLink))
        }
    }
    fragment.startActivity(intent)
}
