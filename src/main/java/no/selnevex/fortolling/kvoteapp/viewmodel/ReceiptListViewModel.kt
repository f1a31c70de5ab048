package no.selnevex.fortolling.kvoteapp.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.ReceiptRepository

/**
 * View model of the receipt list; the list screen observes the receipts through its repository.
 */
class ReceiptListViewModel(val receiptRepository: ReceiptRepository) : ViewModel()
