/*
 * Lists the available payment methods in a RecyclerView so the user can pick one.
 * onCreateViewHolder inflates the row and builds an ImageRowBinding from its image and text views.
 * onBindViewHolder sets the caption from PaymentMethodLabels and wires a tap on the binding's
 * inner view to choosePaymentMethod with that row's method. One payment type also gets a dedicated
 * caption color. What happens after a choice is left to the caller.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.model.payment.PaymentMethod;
import no.selnevex.fortolling.kvoteapp.model.payment.PaymentType;

import app.ui.binding.ImageRowBinding;
import app.ui.payment.PaymentMethodLabels;

public final class PaymentMethodAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<PaymentMethod> paymentMethods;
    public final Function1<PaymentMethod, Unit> choosePaymentMethod;

    public final class PaymentMethodViewHolder extends RecyclerView.ViewHolder {
        public final ImageRowBinding binding;
        public PaymentMethodViewHolder(ImageRowBinding paymentMethodBinding) {
            super(paymentMethodBinding.getRoot());

            this.binding = paymentMethodBinding;
        }
    }

    /**
     * Captures the PaymentMethod at bind time; since every bind sets a new listener, a recycled
     * row reports the method it currently shows.
     */
    class PaymentMethodClickListener implements View.OnClickListener {

        private final PaymentMethod paymentMethod;

        private PaymentMethodClickListener(PaymentMethod paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        @Override
        public void onClick(View view) {
            choosePaymentMethod.invoke(paymentMethod);
        }
    }

    public PaymentMethodAdapter(Context context, List<PaymentMethod> paymentMethods, Function1<? super PaymentMethod, Unit> choosePaymentMethod) {
        this.context = context;
        this.paymentMethods = paymentMethods;
        // The cast lets the callback be stored and invoked with a PaymentMethod; one declared for
        // any supertype accepts it too.
        this.choosePaymentMethod = (Function1<PaymentMethod, Unit>) choosePaymentMethod;
    }

    @Override
    public int getItemCount() {
        return paymentMethods.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PaymentMethodViewHolder h = (PaymentMethodViewHolder) holder;
        PaymentMethod paymentMethod = paymentMethods.get(position);

        ImageRowBinding binding = h.binding;

        binding.caption.setText(PaymentMethodLabels.getLabel(context, paymentMethod));
        // Enum constants compare by identity, so == is enough here; a matching method's caption
        // takes a dedicated color resource.
        if (paymentMethod.getPaymentType() == PaymentType.VIPPS) {
            binding.caption.setTextColor(ContextCompat.getColor(context, R.color.vipps));
        }
        binding.inner.setOnClickListener(new PaymentMethodClickListener(paymentMethod));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_payment_method, parent, false);

        // Bind the views by hand; the first missing one is reported by its resource name
        int missingId = R.id.payment_method_image;
        ImageView paymentMethodImage = view.findViewById(R.id.payment_method_image);
        if (paymentMethodImage != null) {
            // The root is cast to ConstraintLayout before the text lookup and passed twice to the
            // binding; a layout with another root type throws ClassCastException.
            ConstraintLayout root = (ConstraintLayout) view;
            TextView paymentMethodText = view.findViewById(R.id.payment_method_text);
            if (paymentMethodText != null) {
                ImageRowBinding binding = new ImageRowBinding(root, paymentMethodImage, root, paymentMethodText);

                return new PaymentMethodViewHolder(binding);
            }
            // Here missingId is advanced after the text lookup fails rather than before it, which
            // yields the same name in the exception.
            missingId = R.id.payment_method_text;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
