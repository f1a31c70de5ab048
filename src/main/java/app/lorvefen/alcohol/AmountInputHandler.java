/*
 * Handles an amount typed for a product in a goods group, receiving the goods, the product, the
 * entered text and a share count. A parsed amount is written into the current customs clearance
 * through the alcohol view model, while a zero or negative share removes the product instead. When
 * a non-custom product with the same unit amount exists, the entry is converted to that product
 * and a toast reports the conversion.
 */
package app.lorvefen.alcohol;

import android.content.Context;

import app.util.SharedHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import java.util.Objects;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.model.calculation.CustomsClearanceForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.ProductForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenForCalc;
import no.selnevex.fortolling.kvoteapp.ui.lorvefen.AlcoholTobaccoFragment;
import no.selnevex.fortolling.kvoteapp.viewmodel.AlcoholTobaccoViewModel;

public final class AmountInputHandler extends kotlin.jvm.internal.Lambda implements Function4 {
    public final AlcoholTobaccoFragment fragment;

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        LorveFenForCalc goods = (LorveFenForCalc)p1;
        ProductForCalc product = (ProductForCalc)p2;
        CharSequence string = (CharSequence)p3;
        int share = ((Number)p4).intValue();

        AlcoholTobaccoFragment alcoholTabacco = this.fragment;
        // When the text does not parse, nothing is saved. The invalid-input message appears only
        // when the text is not blank.
        final Double doubleValue = SharedHelpers.parseDecimal(string);
        // Stays true only on the path that swaps in a matching product; every other path either
        // clears it or never reaches the toast.
        boolean converted = true;
        if (doubleValue == null) {
            if (!kotlin.text.StringsKt.isBlank(String.valueOf(string))) {
                final Context requireContext = alcoholTabacco.requireContext();
                SharedHelpers.showToast(requireContext, R.string.invalid_input);
            }
        }
        else {
            double amount = doubleValue;
            // The keyboard is hidden as soon as the input parses, even if no clearance exists.
            alcoholTabacco.hideKeyboard();
            final CustomsClearanceForCalc value = alcoholTabacco.getMainViewModel().customsClearance.getValue();
            // With no current clearance, the parsed amount is dropped without any message.
            if (value != null) {
                long id = value.getId();
                AlcoholTobaccoViewModel viewModel = alcoholTabacco.getAlcoholViewModel();
                Objects.requireNonNull(viewModel);
                if (share > 0) {
                    // A non-custom product whose unit amount equals the input replaces the custom entry
                    ProductForCalc matchingProduct = null;
                    for (ProductForCalc candidate : goods.getProducts()) {
                        // Exact double equality: entering 0.7 matches a non-custom product whose
                        // quantity amount is 0.7, which is then added with quantity 1.0 and the
                        // same share while the custom product is removed.
                        if (candidate.getQuantity().getAmount() == amount && !candidate.getCustomUnit()) {
                            matchingProduct = candidate;
                            break;
                        }
                    }
                    if (matchingProduct != null) {
                        viewModel.updateProductInCustomsClearance(id, matchingProduct, 1.0, share, true);
                        viewModel.removeChosenProduct(id, product.getProductId());
                    } else {
                        viewModel.updateProductInCustomsClearance(id, product, amount, share, false);
                        converted = false;
                    }
                } else {
                    // A share of zero or below removes the product from the clearance, whatever
                    // amount was typed.
                    viewModel.removeChosenProduct(id, product.getProductId());
                    converted = false;
                }
                if (converted) {
                    final Context requireContext = alcoholTabacco.requireContext();
                    SharedHelpers.showToast(requireContext, R.string.custom_unit_convert);
                }
            }
        }
        return Unit.INSTANCE;
    }

    public AmountInputHandler(AlcoholTobaccoFragment fragment) {
        super(4);
        this.fragment = fragment;
    }
}
