/*
 * Rebuilds the alcohol and tobacco list adapter whenever the observed list of goods changes. The
 * current calculation mode decides which products each goods keeps: in quota mode, those with a
 * quota calculation map name and no custom unit; otherwise, those for sale. Goods left with no
 * products are dropped and the rest are sorted. In declaration mode a map from goods id to
 * regulated products is also built. The new adapter, with the three handlers wired to the
 * fragment, replaces lorveFenModel and is set on the expandable list.
 */
package app.lorvefen.alcohol;

import android.content.Context;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import no.selnevex.fortolling.kvoteapp.model.calculation.ProductForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenForCalc;
import no.selnevex.fortolling.kvoteapp.model.enums.CalculationMode;
import no.selnevex.fortolling.kvoteapp.ui.lorvefen.AlcoholTobaccoFragment;
import no.selnevex.fortolling.kvoteapp.viewmodel.AlcoholTobaccoViewModel;

import app.flow.ProductComparator;
import app.ui.adapters.LorveFenAdapter;

import unnamed.QuotaSortComparator;

public final class AlcoholTobaccoListObserver implements Observer {
    public final AlcoholTobaccoFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        AlcoholTobaccoFragment alcoholTabacco = this.fragment;
        List list = (List) obj;
        CalculationMode value = alcoholTabacco.getMainViewModel().calculationMode.getValue();
        // With no mode set yet, the emission is ignored and the previous adapter, if any, stays in
        // place.
        if (value != null) {
            AlcoholTobaccoViewModel alcoholTViewModel = alcoholTabacco.getAlcoholViewModel();
            // Throws a NullPointerException when the fragment has no alcohol view model.
            Objects.requireNonNull(alcoholTViewModel);
            List sortedGoods;
            if (value == CalculationMode.QUOTA) {
                // collectionSizeOrDefault sizes the new list to the input's size, or to 10 when
                // the input is not a Collection.
                ArrayList goodsWithProducts = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (LorveFenForCalc lorveFen : (Iterable<LorveFenForCalc>) list) {
                    List products = lorveFen.getProducts();
                    List arrayList = new ArrayList();
                    for (Object product : products) {
                        ProductForCalc productForCalc = (ProductForCalc)product;
                        boolean hasMapName = false;
                        // A map name of length zero means the product has none, so it is filtered
                        // out in quota mode.
                        if (productForCalc.getQuotaCalculationMapName().length() > 0) {
                            hasMapName = true;
                        }
                        if (hasMapName && !productForCalc.getCustomUnit()) {
                            arrayList.add(product);
                        }
                    }
                    // Copies the goods with every other field unchanged, putting in only the kept
                    // products sorted by the comparator built with 1.
                    goodsWithProducts.add(lorveFen.copy(lorveFen.getGoodsId(), lorveFen.getName(), lorveFen.getDescription(), kotlin.collections.CollectionsKt.sortedWith(arrayList, new QuotaSortComparator<>(1)), lorveFen.getSortOrder(), lorveFen.getGoodsNumber(), lorveFen.getIconName(), lorveFen.getQuantityRestriction(), lorveFen.getQuota(), lorveFen.getQuotaCalculationMapName()));
                }
                // Example: goods with products A (map name set, no custom unit) and B (custom
                // unit) keep only A. Goods whose products all fail the filter end up empty and are
                // removed here; the survivors are then ordered with the comparator built with 0.
                ArrayList nonEmptyGoods = new ArrayList();
                for (Object collection : goodsWithProducts) {
                    if (!((LorveFenForCalc)collection).getProducts().isEmpty()) {
                        nonEmptyGoods.add(collection);
                    }
                }
                sortedGoods = kotlin.collections.CollectionsKt.sortedWith(nonEmptyGoods, new QuotaSortComparator<>(0));
            } else {
                ArrayList goodsWithProducts = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (Object object : list) {
                    LorveFenForCalc lorveFen = (LorveFenForCalc)object;
                    List products = lorveFen.getProducts();
                    List arrayList = new ArrayList();
                    for (Object product : products) {
                        // Outside quota mode, including declaration mode, only products marked for
                        // sale remain.
                        if (((ProductForCalc)product).getForSale()) {
                            arrayList.add(product);
                        }
                    }
                    goodsWithProducts.add(lorveFen.copy(lorveFen.getGoodsId(), lorveFen.getName(), lorveFen.getDescription(), kotlin.collections.CollectionsKt.sortedWith(arrayList, new QuotaSortComparator<>(1)), lorveFen.getSortOrder(), lorveFen.getGoodsNumber(), lorveFen.getIconName(), lorveFen.getQuantityRestriction(), lorveFen.getQuota(), lorveFen.getQuotaCalculationMapName()));
                }
                ArrayList nonEmptyGoods = new ArrayList();
                for (Object collection : goodsWithProducts) {
                    if (!((LorveFenForCalc)collection).getProducts().isEmpty()) {
                        nonEmptyGoods.add(collection);
                    }
                }
                sortedGoods = kotlin.collections.CollectionsKt.sortedWith(nonEmptyGoods, new QuotaSortComparator<>(0));
            }
            // Stays null outside declaration mode, so the adapter then receives no sections map.
            Map declarationSectionsMap = null;
            if (value == CalculationMode.DECLARATION) {
                Objects.requireNonNull(alcoholTabacco.getAlcoholViewModel());
                ArrayList sections = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                // Reads the unfiltered input list, so goods dropped above for having no kept
                // products still get an entry here, possibly with an empty product list.
                for (Object lorveFenForCalc : list) {
                    LorveFenForCalc calculation = (LorveFenForCalc) lorveFenForCalc;
                    Integer goodsId = calculation.getGoodsId();
                    List goodsProducts = calculation.getProducts();
                    List regulatedProducts = new ArrayList();
                    for (Object product : goodsProducts) {
                        ProductForCalc productForCalc = (ProductForCalc)product;
                        if (productForCalc.getDefinedInRegulations()) {
                            regulatedProducts.add(product);
                        }
                    }
                    kotlin.Pair pair = new kotlin.Pair(goodsId, kotlin.collections.CollectionsKt.sortedWith(regulatedProducts, new ProductComparator<>()));
                    sections.add(pair);
                }
                // toMap keeps the last pair when two goods share an id.
                declarationSectionsMap = kotlin.collections.MapsKt.toMap(sections);
            }
            String title = alcoholTabacco.getMainViewModel().getTitle() + " - Alkohol Og Tobakk";
            Context requireContext = alcoholTabacco.requireContext();
            // A fresh adapter is built on every emission and stored on the fragment before it is
            // attached to the list, so other observers that read lorveFenModel see the newest one.
            alcoholTabacco.lorveFenModel = new LorveFenAdapter(title, requireContext, sortedGoods, kotlin.collections.CollectionsKt.emptyList(), declarationSectionsMap, new ProductSelectedHandler(alcoholTabacco), new ChosenProductRemovedHandler(alcoholTabacco), new AmountInputHandler(alcoholTabacco));
            alcoholTabacco.binding.expandableList.setAdapter(alcoholTabacco.lorveFenModel);
        }
    }

    public AlcoholTobaccoListObserver(AlcoholTobaccoFragment fragment) {
        this.fragment = fragment;
    }
}
