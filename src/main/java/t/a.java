/*
 * At class load, stores in a the g_2 bytes of the value the h companion builds from the standard
 * Base64 alphabet; the URL-safe alphabet is passed to the same builder.
 */
package t;

public final class a {
    public static final byte[] a;

    static {
        h.a companion = h.d_3;
        a = companion.c("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").g_2;
        companion.c("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
