/*
 * An x whose write passes byteCount to source.skip instead of storing the bytes anywhere; close
 * and flush do nothing, and timeout always returns a0.NONE.
 */
package t;

import java.io.EOFException;

public final class c implements x {
    @Override
    public a0 timeout() {
        return a0.NONE;
    }

    @Override
    public void write(d_2 source, long byteCount) throws EOFException {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(source, "source");
        source.skip(byteCount);
    }

    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }
}
