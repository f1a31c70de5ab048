package app.ui.drawermenu

import d.a.a.a.v0.m.j1.c

import no.selnevex.fortolling.kvoteapp.ui.drawermenu.ContactFragment

/**
 * Suspends on the contact info fetch, then writes to the binding. A null result leaves the fields
 * unchanged and sets no click actions.
 */
suspend fun fillOutContactInfo(fragment: ContactFragment)  {
    fragment.contactViewModel.value.apply {
        val contactInfoOnline =
                repository.contactInfoDao.fetchContactInfo()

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
                c.d0(
                        phoneGroup,
                        contactInfoAction(0, fragment, contactInfoOnline)
                )

                c.d0(
                        webGroup,
                        contactInfoAction(1, fragment, contactInfoOnline)
                )

                c.d0(
                        facebookGroup,
                        contactInfoAction(2, fragment, contactInfoOnline)
                )
            }
        }
    }
}
