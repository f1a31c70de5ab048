/*
 * Describes the navigation action from the receipt list into the receipt graph, carrying one
 * receipt id. getArguments puts that id into a Bundle under the key "id". Equality and hashing
 * compare only the id, because the action id is the same for every instance.
 */
package app.receipt.listeners;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import no.selnevex.fortolling.kvoteapp.R;

public final class ReceiptListToNavGraphDirections implements NavDirections {
    public final long receiptId;

    public ReceiptListToNavGraphDirections() {
        // The no-argument form navigates with id 0.
        this.receiptId = 0L;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ReceiptListToNavGraphDirections) {
            return this.receiptId == ((ReceiptListToNavGraphDirections) obj).receiptId;
        }
        return false;
    }

    @Override
    public int getActionId() {
        return R.id.action_receiptListFragment_to_receiptNavGraph;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key has to match the argument name the destination reads, so receiptId 42 gives a
        // bundle with id=42.
        bundle.putLong("id", this.receiptId);
        return bundle;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.receiptId);
    }

    @Override
    public String toString() {
        // For receiptId 42 this produces ActionReceiptListFragmentToReceiptNavGraph(id=42).
        StringBuilder builder = new StringBuilder("ActionReceiptListFragmentToReceiptNavGraph(id=");
        builder.append(this.receiptId);
        builder.append(')');
        return builder.toString();
    }

    public ReceiptListToNavGraphDirections(long receiptId) {
        this.receiptId = receiptId;
    }
}
