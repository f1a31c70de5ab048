/*
 * Shows payment methods in a RecyclerView that is the whole layout, observing paymentMethods on a
 * view model shared across the payment navigation graph.
 */
package no.selnevex.fortolling.kvoteapp.ui.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecyclerPairBinding
import app.payment.HiltPaymentMethodFragment
import app.payment.PaymentMethodsObserver
import java.util.Objects
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.viewmodel.PaymentViewModel

class PaymentMethodFragment : HiltPaymentMethodFragment() {
    /**
     * Lives as long as pay_nav_graph is on the back stack, so each destination in that graph gets
     * the same instance; the factory is the fragment's default one.
     */
    val paymentViewModel: PaymentViewModel by navGraphViewModels(R.id.pay_nav_graph) { defaultViewModelProviderFactory }

    @JvmField var binding: RecyclerPairBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_payment_method, container, false)
        Objects.requireNonNull(rootView, "rootView")
        // Throws ClassCastException unless the layout root is a RecyclerView, which fills both
        // binding slots.
        val recyclerView = rootView as RecyclerView
        binding = RecyclerPairBinding(recyclerView, recyclerView)

        paymentViewModel.paymentMethods.observe(viewLifecycleOwner, PaymentMethodsObserver(this))

        return binding!!.primaryList
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val defaultCode = 0 
    }
}
