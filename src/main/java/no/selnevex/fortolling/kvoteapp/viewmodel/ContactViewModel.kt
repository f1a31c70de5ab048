/*
 * Only hands the contact repository to the screens that use it.
 */
package no.selnevex.fortolling.kvoteapp.viewmodel

import androidx.lifecycle.ViewModel

import app.repository.ContactRepository

class ContactViewModel(
    val contactRepository: ContactRepository
) : ViewModel()
