package app.ads;

/**
 * Single shared instance; with no state, one object serves every caller.
 */
public final class NoOpAdCallback implements d.c.b.b.a.b0.c_2.c_3 {
    public static final NoOpAdCallback INSTANCE = new NoOpAdCallback();
}
