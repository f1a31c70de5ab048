/*
 * Maps any value to the size of the list captured at construction; the argument passed to apply
 * does not affect the result.
 */
package app.flow;

import androidx.arch.core.util.Function;

import java.util.List;

public final class ListSizeFunction implements Function {
    public final List list;

    public ListSizeFunction(List list) {
        this.list = list;
    }

    @Override
    public final Object apply(Object obj) {
        List list = this.list;
        List expiredList = (List) obj;
        return list.size();
    }
}
