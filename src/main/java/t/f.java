/*
 * Interface combining x with WritableByteChannel and redeclaring flush to throw IOException. Most
 * methods return f, so calls can be chained on one instance; c returns a d_2, and e takes a z and
 * returns a long.
 */
package t;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface f extends x, WritableByteChannel {
    f C(String string) throws IOException;

    f D(long value) throws IOException;

    d_2 c();

    f d(byte[] source, int offset, int byteCount) throws IOException;

    long e(z source) throws IOException;

    f f(long value) throws IOException;

    @Override
    void flush() throws IOException;

    f i() throws IOException;

    f j(int value) throws IOException;

    f m(int value) throws IOException;

    f q(int value) throws IOException;

    f r(byte[] source) throws IOException;

    f t(h bytes) throws IOException;

    f v() throws IOException;
}
