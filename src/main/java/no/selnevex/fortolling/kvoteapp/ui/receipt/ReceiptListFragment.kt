/*
 * Lists the user's receipts in sections for active, expired and pending items inside a scrolling
 * layout. onCreateView finds eight views, builds NestedListBinding, registers a back-press
 * callback and subscribes two observers to the repository, one for COMPLETED receipts and one for
 * EXPIRED receipts. Each of these registrations uses viewLifecycleOwner, so they end with the
 * view, when onDestroyView also drops binding. onViewCreated then sets the toolbar, and
 * openReceipt navigates to a single receipt by id.
 */
package no.selnevex.fortolling.kvoteapp.ui.receipt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NestedListBinding
import app.receipt.listeners.HiltReceiptListFragment
import app.receipt.listeners.ReceiptListBackCallback
import app.receipt.listeners.ReceiptListObserver
import app.receipt.listeners.ReceiptListSplitObserver
import app.receipt.listeners.ReceiptListToNavGraphDirections
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus
import no.selnevex.fortolling.kvoteapp.viewmodel.ReceiptListViewModel

class ReceiptListFragment : HiltReceiptListFragment() {

    companion object {
        const val STATIC_INIT = 0

        /**
         * JvmStatic exposes this as a static method to Java callers; the receipt id is passed
         * unchanged into ReceiptListToNavGraphDirections.
         */
        @JvmStatic
        fun openReceipt(fragment: ReceiptListFragment, id: Long) =
            fragment.navigateTo(
                ReceiptListToNavGraphDirections(
                    id
                )
            )
    }

    /**
     * Scoped to this fragment, unlike the nav-graph scoped models in the other receipt screens; it
     * is created lazily on first access and survives configuration changes.
     */
    private val viewModel by viewModels<ReceiptListViewModel>()

    @JvmField var binding: NestedListBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_receipt_list, container, false)
        // Id of the view being looked up, reported if it is missing from the layout
        var missingId = R.id.active_receipts_barrier
        val activeReceiptsBarrier = view.findViewById<Barrier>(R.id.active_receipts_barrier)
        if (activeReceiptsBarrier != null) {
            missingId = R.id.active_receipts_header
            val activeReceiptsHeader = view.findViewById<TextView>(R.id.active_receipts_header)
            if (activeReceiptsHeader != null) {
                missingId = R.id.active_receipts_list
                val activeReceiptsList = view.findViewById<RecyclerView>(R.id.active_receipts_list)
                if (activeReceiptsList != null) {
                    missingId = R.id.expired_receipts_header
                    val expiredReceiptsHeader = view.findViewById<TextView>(R.id.expired_receipts_header)
                    if (expiredReceiptsHeader != null) {
                        missingId = R.id.expired_receipts_list
                        val expiredReceiptsList = view.findViewById<RecyclerView>(R.id.expired_receipts_list)
                        if (expiredReceiptsList != null) {
                            missingId = R.id.no_active_receipts_text
                            val noActiveReceiptsText = view.findViewById<TextView>(R.id.no_active_receipts_text)
                            if (noActiveReceiptsText != null) {
                                missingId = R.id.pending_receipts_header
                                val pendingReceiptsHeader = view.findViewById<TextView>(R.id.pending_receipts_header)
                                if (pendingReceiptsHeader != null) {
                                    missingId = R.id.pending_receipts_list
                                    val pendingReceiptsList = view.findViewById<RecyclerView>(R.id.pending_receipts_list)
                                    if (pendingReceiptsList != null) {
                                        // Reached only when all eight lookups succeeded. The root
                                        // cast assumes a NestedScrollView; a different root throws
                                        // ClassCastException.
                                        binding = NestedListBinding(
                                            view as NestedScrollView,
                                            activeReceiptsBarrier,
                                            activeReceiptsHeader,
                                            activeReceiptsList,
                                            expiredReceiptsHeader,
                                            expiredReceiptsList,
                                            noActiveReceiptsText,
                                            pendingReceiptsHeader,
                                            pendingReceiptsList
                                        )

                                        // Tied to viewLifecycleOwner, so the callback is removed
                                        // when the view is destroyed and added again on the next
                                        // onCreateView rather than piling up.
                                        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
                                            ReceiptListBackCallback(this))

                                        // The two subscriptions use separate LiveData, so their
                                        // observers are called independently and in no fixed order
                                        // relative to each other.
                                        viewModel.receiptRepository.observeReceipts(CustomsClearanceStatus.COMPLETED)
                                            .observe(viewLifecycleOwner, ReceiptListSplitObserver(this))

                                        viewModel.receiptRepository.observeReceipts(CustomsClearanceStatus.EXPIRED)
                                            .observe(viewLifecycleOwner, ReceiptListObserver(this))

                                        return binding!!.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId names the first missing view in lookup order; for example, if the headers and
        // active list exist but expired_receipts_list does not, the message names
        // expired_receipts_list.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not hold the old view tree while it sits on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has returned the bound view, so the toolbar title is read from
        // resources while the fragment is attached.
        setToolbarState(true, false, false, getString(R.string.toolbar_my_receipts))
    }
}
