package app.quota.calc;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods Line list
 */
public class GoodsLineList {
    public final List<LorveFenLine2> lines = new ArrayList();
    public final List<LorveFenLine2> excludedLines = new ArrayList();

    /**
     * retrieve active lines
     * @return list of active lines
     */
    public final List<LorveFenLine2> activeLines() {

        ArrayList<LorveFenLine2> active = new ArrayList(this.lines);
        // LorveFenLine2 does not override equals, so exclusion works by object identity.
        active.removeAll(excludedLines);
        return active;
    }

    /**
     * is empty check
     * @return boolean empty
     */
    public final boolean isEmpty() {
        // Looks at lines only, so a list whose lines are all excluded is not empty.
        return this.lines.isEmpty();
    }

    /**
     * calculate the combined price of the lines
     * @return price in microkroner
     */
    public final long totalValue() {
        // Excluded lines are counted too.
        long total = 0;
        for (LorveFenLine2 nextLine : this.lines) {
            total += nextLine.totalPrice();
        }
        return total;
    }

    /**
     * calculate the combined amount of the lines
     * @return amount
     */
    public final int totalAmount() {
        // Excluded lines are counted too.
        int total = 0;
        for (LorveFenLine2 nextLine : this.lines) {
            total += nextLine.amount;
        }
        return total;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Vareliste(");
        sb.append(totalAmount());
        sb.append("=");
        sb.append(totalValue());
        sb.append("){");
        sb.append(this.lines);
        sb.append("}");
        return sb.toString();
    }
}
