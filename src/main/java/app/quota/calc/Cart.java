/*
 * Holds goods lines that can be iterated directly and printed, and supplies the static first
 * packing pass that Basket.distributeItems runs on each box: for selected product types it sums
 * all their lines' amounts and re-cuts them into at most one whole-package line and one remainder
 * line, leaving other types' lines unchanged.
 */
package app.quota.calc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Cart implements Iterable<LorveFenLine2> {
    public final GoodsLineList items = new GoodsLineList();

    /**
     * Appends to newLines and returns that same list. lines is only passed to filter.
     */
    public static List<LorveFenLine2> splitIntoUnits(List<LorveFenLine2> newLines, List<LorveFenLine2> lines) {
        // Handles every ProductType in declaration order, so newLines ends up grouped by type in
        // that order; a packed type whose amounts sum to 0 adds nothing.
        for (ProductType element : ProductType.values()) {
            boolean isCommon;
            // Varetyper som pakkes i hele pakker; de andre legges inn uendret.
            switch (element.ordinal()) {
                case 2:
                case 7:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 19:
                case 21:
                case 25:
                case 27:
                case 31:
                case 32:
                case 33:
                    isCommon = false;
                    break;
                case 3:
                case 4:
                case 8:
                case 9:
                case 20:
                case 24:
                case 26:
                    isCommon = true;
                    break;
                default:
                    newLines.addAll(element.filter(lines));
                    continue;
            }
            // Disse skal vi alltid legge opp i hele pakker!
            List<LorveFenLine2> lines3 = element.filter(lines);
            List<LorveFenLine2> baseLines = new ArrayList<LorveFenLine2>();
            List<LorveFenLine2> unitLines = new ArrayList<LorveFenLine2>();
            
            baseLines.addAll(lines3);
            int everything = 0;
            for (LorveFenLine2 line : baseLines) {
                everything += line.amount;
            }
            
            // Example with helMengde 10 and amounts 7 and 8: everything 15 gives a whole line of
            // 10 and a delType line of 5.
            int wholeUnits = everything / element.helMengde;
            int remains = everything % element.helMengde;
            if (wholeUnits > 0) {
                // Only isCommon types keep their own type for the whole part; the others are
                // relabelled delType like the remainder.
                unitLines.add(new LorveFenLine2(isCommon ? element : element.delType,
                    wholeUnits * element.helMengde));
            }
            if (remains > 0) {
                unitLines.add(new LorveFenLine2(element.delType,
                    remains));
            }
            newLines.addAll(unitLines);
        }

        return newLines;
    }

    @Override
    public Iterator<LorveFenLine2> iterator() {
        return items.lines.iterator();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("KURV:");
        for (LorveFenLine2 line : items.lines) {
            builder.append(" ");
            builder.append(line);
        }
        return builder.toString();
    }
}
