/*
 * Computes a DeclareResult for one clearance and posts it to a MediatorLiveData. An IN_PROGRESS
 * clearance is checked against the quantity restriction groups. An empty line list gives EMPTY; a
 * group whose summed quantities exceed its amount times the traveller count gives CAN_NOT_DECLARE;
 * otherwise the calculator's total value goes with a DECLARE result. Any other status runs the
 * quota allocation: lines become product units in a Cart, a QuotaAllocator spreads them over
 * category groups, and the units left over become lines of a new QUOTA clearance whose total value
 * settles WITHIN_QUOTA or DECLARE.
 */
package app.flow;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.information.CustomsCalculator;
import app.model.declaration.DeclareCode;
import app.model.declaration.DeclareResult;
import app.model.declaration.LorveFenList;
import app.quota.calc.Basket;
import app.quota.calc.Cart;
import app.quota.calc.CategoryGroup;
import app.quota.calc.GoodsLineList;
import app.quota.calc.LorveFenLine2;
import app.quota.calc.ProductType;
import app.quota.calc.QuotaAllocator;
import app.quota.calc.QuotaCalculatorResult;
import app.quota.calc.QuotaProductMap;
import app.quota.calc.QuotaSnapshot;
import app.repository.CustomsClearanceRepository;
import kotlin.ResultKt;

import no.selnevex.fortolling.kvoteapp.model.calculation.CustomsClearanceForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.ProductForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.QuantityRestrictionForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenLineForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoLineForCalc;
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus;
import no.selnevex.fortolling.kvoteapp.viewmodel.MainViewModel;

@DebugMetadata(c = "no.selnevex.fortolling.kvoteapp.viewmodel.MainViewModel$lorveFenResult$2$1$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
public final class QuotaResultSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediatorLiveData<DeclareResult> result;
    public final CustomsClearanceForCalc customsClearance;
    public final MainViewModel viewModel;

    @Override
    public Object invoke(Object scopeObject, Object continuation) {
        Continuation completion = (Continuation) continuation;
        QuotaResultSuspend next = new QuotaResultSuspend(result, customsClearance, viewModel, completion);
        Unit unit = Unit.INSTANCE;
        next.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        ResultKt.throwOnFailure(data);
        MutableLiveData output = this.result;
        DeclareResult declareResult;
        if (this.customsClearance.getStatus() == CustomsClearanceStatus.IN_PROGRESS) {
            CustomsClearanceRepository repository = this.viewModel.customsClearanceRepository;
            final CustomsClearanceForCalc cc = this.customsClearance;
            Intrinsics.checkNotNullExpressionValue(cc, "cc");
            if (!cc.getLorveFenLines().isEmpty()) {
                CustomsCalculator serv = repository.calculatorService;
                // The restriction groups come from a static field on CustomsCalculator, not from
                // the serv instance; if that field was never set, this throws an uninitialised
                // property error.
                LorveFenList ql = CustomsCalculator.clearanceCalculator;
                if (ql == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("quantityRestrictionChecker");
                    throw null;
                }
                // set when the lines in one restriction group go above the quota for all travellers
                boolean exceeded = false;
                // Each entry in ql.goods is matched against the clearance lines by goods id, and
                // entries with no matching line are never checked against their limit.
                Iterator<LorveFenForCalc> mainLoop = ql.goods.iterator();
                goodsLoop:
                while (mainLoop.hasNext()) {
                    LorveFenForCalc qg = mainLoop.next();
                    Iterator<LorveFenLineForCalc> lineIter = cc.getLorveFenLines().iterator();

                    while (lineIter.hasNext()) {
                        ProductForCalc pp = lineIter.next().getLineProduct();
                        if (qg.getGoodsId() != pp.getGoodsId()) continue;

                        // The sum restarts at zero for each matching line, and the first entry
                        // found above its limit ends both loops through the labelled break.
                        BigDecimal oppdatertMengde = BigDecimal.ZERO;
                        QuantityRestrictionForCalc qRestriction = qg.getQuantityRestriction();
                        List<LorveFenForCalc> goodsList = ql.goods;

                        ArrayList lorveFen = new ArrayList<>();
                        if (goodsList != null && !goodsList.isEmpty()) {
                            for (Object qGood : goodsList) {
                                LorveFenForCalc qgcal = (LorveFenForCalc) qGood;
                                Intrinsics.checkNotNullParameter(qRestriction, "$quantityRestriction");
                                if (qgcal.getRestriction().getQuantityRestrictionId() == qRestriction.getQuantityRestrictionId()) {
                                    lorveFen.add(qGood);
                                }
                            }
                        }
                        Intrinsics.checkNotNullExpressionValue(lorveFen,
                                "ListFilter().filter(goodsList) { (_, _, _, _, _, _, _, restriction) ->\n            restriction.quantityRestrictionId == quantityRestriction.quantityRestrictionId\n        }");

                        // Adds the total quantity of every clearance line whose product goods id
                        // equals the getId of a member that shares the restriction.
                        for (LorveFenLineForCalc qgc : cc.getLorveFenLines()) {
                            for (LorveFenForCalc gForCalc : (ArrayList<LorveFenForCalc>) lorveFen) {
                                int goodsId = gForCalc.getId();
                                if (qgc.getProduct().getGoodsId() == goodsId) {
                                    oppdatertMengde = oppdatertMengde.add(qgc.getTotalQuantity());
                                }
                            }
                        }

                        // The limit is the restriction amount times the traveller count, rounded
                        // to three decimals half-up. For example, amount 1.5 with 3 travellers
                        // gives 4.500, so a sum of 4.501 exceeds it while 4.500 does not.
                        if (oppdatertMengde.compareTo(BigDecimal.valueOf(qg.getQuantityRestriction().getRestrictionAmount().getAmount())
                                .multiply(BigDecimal.valueOf(cc.getNumberOfTravellers())).setScale(3, RoundingMode.HALF_UP)) > 0) {
                            exceeded = true;
                            break goodsLoop;
                        }
                    }
                }

                if (exceeded) {
                    // No total value is computed once any group is over its limit.
                    declareResult = new DeclareResult(DeclareCode.CAN_NOT_DECLARE, cc, null, 4);
                } else {
                    serv = repository.calculatorService;
                    BigDecimal totalValue = serv.calculateTotalValue(cc);
                    declareResult = new DeclareResult(DeclareCode.DECLARE, cc, totalValue);
                }
            } else {
                // A clearance with no lines is EMPTY without consulting any restriction group or
                // the calculator.
                declareResult = new DeclareResult(DeclareCode.EMPTY, cc, null, 4);
            }
        } else {
            CustomsClearanceRepository repository = this.viewModel.customsClearanceRepository;
            CustomsClearanceForCalc cc = this.customsClearance;
            Intrinsics.checkNotNullExpressionValue(cc, "cc");
            CustomsCalculator serv = repository.calculatorService;
            // The shared product map's cache is replaced with an empty Cart on each run, so units
            // from an earlier calculation do not carry over.
            QuotaProductMap productMap = CustomsCalculator.lorveFenCalculator.getValue();
            productMap.cache = new Cart();
            // one unit in the basket per counted item of each known product
            for (LorveFenLineForCalc line : cc.getLorveFenLines()) {
                ProductForCalc product = line.getProduct();
                int count = line.getCount();
                // Products missing from typesByProduct add no units and drop out of the quota
                // calculation; a line with count 3 of a known product adds three units.
                ProductType productType = productMap.typesByProduct.get(product);
                for (int i = 0; i < count; i++) {
                    if (productType != null) {
                        GoodsLineList items = productMap.cache.items;
                        LorveFenLine2 unit = new LorveFenLine2(productType);
                        items.lines.add(unit);
                    }
                }
            }

            int travellers = cc.getNumberOfTravellers();
            boolean norwegianResident = cc.getNorwegianResident();
            Cart basket = productMap.cache;
            QuotaAllocator allocator = new QuotaAllocator(travellers, norwegianResident, basket);
            QuotaSnapshot calculatorResult;
            try {
                Basket allocation = new Basket(allocator.travellers, allocator.norwegianResident);
                // A basket without units yields EMPTY before any allocation is attempted.
                if (allocator.scratch.items.isEmpty()) {
                    calculatorResult = new QuotaSnapshot(DeclareCode.EMPTY, allocation);
                } else {
                    Cart allocatorBasket = allocator.scratch;
                    // assignAllGroups works on a copy of the basket lines, and filterFit is later
                    // checked against that same copy.
                    LinkedList<LorveFenLine2> units = new LinkedList<>();
                    Cart.splitIntoUnits(units, allocatorBasket.items.lines);
                    allocator.assignAllGroups(allocation, units);
                    Iterator<CategoryGroup> groups = allocation.allGroups.iterator();
                    while (groups.hasNext()) {
                        GoodsLineList group = groups.next();
                        // Every group first marks all its lines as excluded, and then the rusBrus
                        // and wine groups have their exclusions cleared.
                        group.excludedLines.addAll(group.lines);
                    }
                    allocation.rusBrusGroup.excludedLines.clear();
                    allocation.wineGroup.excludedLines.clear();
                    // A non-empty filterFit result throws QuotaException, which the catch below
                    // turns into CAN_NOT_DECLARE with no Basket.
                    if (!allocator.filterFit(allocation, units).isEmpty()) {
                        throw new QuotaAllocator.QuotaException();
                    }
                    // balance runs only when there is excess. distributeItems always runs, and a zero
                    // excess after settling means WITHIN_QUOTA.
                    if (allocation.totalValue() > 0L) {
                        allocator.balance(allocation);
                    }
                    allocation.distributeItems();
                    DeclareCode allocationCode = allocation.totalValue() == 0L ? DeclareCode.WITHIN_QUOTA : DeclareCode.DECLARE;
                    calculatorResult = new QuotaSnapshot(allocationCode, allocation);
                }
            } catch (QuotaAllocator.QuotaException exception) {
                // Only the ordinal 2 path below reads the Basket, so this null state is not
                // dereferenced on that path.
                calculatorResult = new QuotaSnapshot(DeclareCode.CAN_NOT_DECLARE, null);
            }

            DeclareCode code = calculatorResult.config;
            int travellerCount = cc.getNumberOfTravellers();
            boolean clearanceNorwegianResident = cc.getNorwegianResident();
            Boolean optionFlag = cc.getAbove24Hours();
            CustomsClearanceStatus status = CustomsClearanceStatus.QUOTA;
            // The quota clearance starts with id 0, status QUOTA, the original's beldaZo lines and
            // no lorveFen lines; the code-specific paths below fill the lines in.
            List<LorveFenLineForCalc> lorveFenLines = Collections.emptyList();
            List<BeldaZoLineForCalc> beldaZoLines = cc.getBeldaZoLines();
            CustomsClearanceForCalc quotaClearance = new CustomsClearanceForCalc(0L, travellerCount, clearanceNorwegianResident, optionFlag, status, lorveFenLines, beldaZoLines);
            int ordinal = code.ordinal();
            QuotaCalculatorResult evaluation;
            // The path is chosen by enum ordinal. Ordinals 0 and 1 set a new empty line list,
            // ordinal 2 rebuilds lines from the cleared groups, and any other ordinal keeps the
            // empty list set at construction.
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal != 2) {
                    evaluation = new QuotaCalculatorResult(calculatorResult, quotaClearance);
                } else {
                    // turn the units left for declaration back into quota goods lines
                    Basket allocation = calculatorResult.state;
                    ArrayList<LorveFenLineForCalc> declareLines = new ArrayList<>();
                    ArrayList<LorveFenLine2> units = new ArrayList<>();
                    // Only these six cleared groups are read, so units in any other group do not
                    // come back as lines.
                    units.addAll(allocation.rusBrusClearedGroup.lines);
                    units.addAll(allocation.wineClearedGroup.lines);
                    units.addAll(allocation.brennevinClearedGroup.lines);
                    units.addAll(allocation.snusClearedGroup.lines);
                    units.addAll(allocation.cigaretteClearedGroup.lines);
                    units.addAll(allocation.papirClearedGroup.lines);
                    HashMap<ProductType, Double> amounts = new HashMap<>();
                    for (LorveFenLine2 unit : units) {
                        ProductType productType = unit.product;
                        // Each unit adds its amount as a fraction of its product type's helMengde;
                        // for example, amounts 500 and 250 with a helMengde of 1000 sum to 0.75
                        // for that type.
                        double share = (double) unit.amount / productType.helMengde;
                        amounts.put(productType, (amounts.containsKey(productType) ? amounts.get(productType).doubleValue() : 0.0) + share);
                    }
                    for (Map.Entry<ProductType, Double> entry : amounts.entrySet()) {
                        ProductType productType = entry.getKey();
                        ProductForCalc product = productMap.productsByType.get(productType);
                        // Custom products become a single line with count 1 that carries the
                        // summed fraction as its quantity, for example 0.75.
                        if (product.isCustom()) {
                            double quantity = entry.getValue();
                            LorveFenLineForCalc line = new LorveFenLineForCalc(product, 1, quantity);
                            // Lines that fail isActiveLine are dropped without notice.
                            if (productMap.isActiveLine(line)) {
                                declareLines.add(line);
                            }
                            continue;
                        }
                        // Other products truncate the summed fraction to a whole count with
                        // quantity 1.0, so 2.9 becomes count 2 and a sum below 1 becomes count 0.
                        int count = entry.getValue().intValue();
                        LorveFenLineForCalc line = new LorveFenLineForCalc(product, count, 1.0);
                        if (productMap.isActiveLine(line)) {
                            declareLines.add(line);
                        }
                    }
                    // The rebuilt lines replace the empty list only on this path.
                    quotaClearance.setLorveFenLines(declareLines);
                    evaluation = new QuotaCalculatorResult(calculatorResult, quotaClearance);
                }
            } else {
                quotaClearance.setLorveFenLines(new ArrayList<>());
                evaluation = new QuotaCalculatorResult(calculatorResult, quotaClearance);
            }

            DeclareCode evaluatedCode = evaluation.result.config;
            DeclareCode declare = DeclareCode.DECLARE;
            // A DECLARE result whose leftover clearance has a calculated total equal to
            // BigDecimal.ZERO is posted as WITHIN_QUOTA, with no total value.
            if (evaluatedCode == declare && Intrinsics.areEqual(serv.calculateTotalValue(evaluation.customsClearanceAboveQuota), BigDecimal.ZERO)) {
                CustomsClearanceForCalc evaluated = evaluation.customsClearanceAboveQuota;
                declareResult = new DeclareResult(DeclareCode.WITHIN_QUOTA, evaluated, null);
            } else {
                DeclareCode resultCode = evaluation.result.config;
                Intrinsics.checkNotNullExpressionValue(resultCode, "it.result.code");
                CustomsClearanceForCalc evaluated = evaluation.customsClearanceAboveQuota;
                // Only a DECLARE code carries a total value; every other code is posted with a
                // null total.
                BigDecimal totalValue = evaluation.result.config == declare ? serv.calculateTotalValue(evaluated) : null;
                declareResult = new DeclareResult(resultCode, evaluated, totalValue);
            }
        }
        // postValue hands the result to the main thread, so this body can run on a background
        // dispatcher.
        output.postValue(declareResult);
        return Unit.INSTANCE;
    }

    public QuotaResultSuspend(MediatorLiveData<DeclareResult> result, CustomsClearanceForCalc customsClearance, MainViewModel viewModel,
            Continuation<? super QuotaResultSuspend> completion) {
        // Arity 2 matches the scope and continuation that invoke takes.
        super(2, (Continuation) completion);
        this.result = result;
        this.customsClearance = customsClearance;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Returns a fresh copy bound to the new completion; the value argument is not used.
        return (Continuation<Unit>) (Continuation) new QuotaResultSuspend(result, customsClearance, viewModel, (Continuation) completion);
    }
}
