/*
 * An OutputStream that forwards every write to the d_2 given at construction: single bytes go to
 * b0, array slices to a0 with their offset and count. close and flush are empty, so closing this
 * stream does nothing to the target, and toString names the target followed by ".outputStream()".
 */
package t;

import java.io.OutputStream;

public final class e extends OutputStream {
    public final d_2 c;

    public e(d_2 target) {
        c = target;
    }

    @Override
    public String toString() {
        return c + ".outputStream()";
    }

    @Override
    public void write(int i) {
        c.b0(i);
    }

    @Override
    public void write(byte[] data, int offset, int byteCount) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(data, "data");
        c.a0(data, offset, byteCount);
    }

    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }
}
