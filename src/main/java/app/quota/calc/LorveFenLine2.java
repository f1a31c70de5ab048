package app.quota.calc;

import java.util.Comparator;

/**
 * A goods line
 */
public final class LorveFenLine2 {
    public final ProductType product;
    /**
     * With the one-argument constructor this is one whole unit, helMengde.
     */
    public final int amount;

    public LorveFenLine2(ProductType productType) {
        this.amount = productType.helMengde;
        this.product = productType;
    }

    public LorveFenLine2(ProductType productType, int i) {
        this.product = productType;
        this.amount = i;
    }

    /**
     * Price per unit
     *@return price in microkroner
     */
    public final long pricePerUnit() {
        // A zero amount would divide by zero, so the whole-unit price spread over helMengde is
        // used instead.
        if (this.amount == 0) {
            return this.product.pris() / this.product.helMengde;
        }
        // Integer division drops any remainder below one microkrone.
        return totalPrice() / this.amount;
    }

    /**
     * Total price of this line
     *@return price in microkroner
     */
    public final long totalPrice() {
        // Example: helMengde 70 and amount 150 give 2 whole units at pris() and 10 singles at
        // delType's pris().
        int bulks = this.amount / this.product.helMengde; //number of whole units
        int singles = this.amount % this.product.helMengde; //amount left over beyond the whole units
        long sum = (long) bulks * this.product.pris(); //price for all whole units
        return sum + (long) this.product.delType.pris() * singles;
    }

    /**
     * Splits this line in two
     * @param amount amount wanted in the first line, at most the amount of this line
     * @return the first line and a line with the remaining amount
     */
    public final LorveFenLine2[] split(int amount) {
        // Capped at this line's amount, so the second part can be 0. split(80) on a line of 50
        // gives 50 and 0.
        int x = Math.min(amount, this.amount);
        return new LorveFenLine2[]{
                new LorveFenLine2(this.product, x),
                new LorveFenLine2(this.product, this.amount - x)};
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Vare ");
        sb.append(this.amount);
        sb.append(" av ");
        sb.append(this.product.toString());
        return sb.toString();
    }

    public static class PriceComparator implements Comparator {
        public final int direction;

        public PriceComparator(boolean cheapestFirst) {
            // true sorts cheapest per unit first, and false sorts dearest first.
            this.direction = cheapestFirst ? 1 : -1;
        }

        @Override
        public int compare(Object obj, Object obj2) {
            LorveFenLine2 line = (LorveFenLine2) obj;
            return Long.valueOf(line.pricePerUnit())
                    .compareTo(Long.valueOf(((LorveFenLine2) obj2)
                            .pricePerUnit()))
                    * this.direction;
        }
    }
}
