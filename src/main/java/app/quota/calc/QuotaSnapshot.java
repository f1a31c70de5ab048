/*
 * Pairs a DeclareCode with a Basket. It accepts a null basket; otherwise it computes the basket's
 * totalValue once.
 */
package app.quota.calc;

import app.model.declaration.DeclareCode;

public class QuotaSnapshot {
    public final DeclareCode config;
    public final Basket state;

    public QuotaSnapshot(DeclareCode config, Basket state) {
        this.config = config;
        this.state = state;
        if (state != null) {
            state.totalValue();
        }
    }
}
