/*
 * Interface combining z with ReadableByteChannel, declaring reads of fixed-size values (readByte,
 * readShort, readInt, readLong), readFully into an array, skip, a String read with a given Charset
 * and an InputStream view from H. Every method except c, H and z declares IOException, so callers
 * must handle or propagate it.
 */
package t;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface g extends z, ReadableByteChannel {
    void B(long byteCount) throws IOException;

    boolean E(long offset, h bytes) throws IOException;

    long F() throws IOException;

    String G(Charset charset) throws IOException;

    InputStream H();

    int I(p_2 options) throws IOException;

    d_2 c();

    h g() throws IOException;

    h h(long byteCount) throws IOException;

    boolean k(long byteCount) throws IOException;

    String n() throws IOException;

    byte[] o() throws IOException;

    boolean p() throws IOException;

    byte readByte() throws IOException;

    void readFully(byte[] sink) throws IOException;

    int readInt() throws IOException;

    long readLong() throws IOException;

    short readShort() throws IOException;

    void skip(long byteCount) throws IOException;

    /**
     * u and y both take a sink argument, a d_2 and an x respectively; only y returns a count as a
     * long.
     */
    void u(d_2 sink, long byteCount) throws IOException;

    long w() throws IOException;

    String x(long limit) throws IOException;

    long y(x sink) throws IOException;

    g z();
}
