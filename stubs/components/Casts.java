// Stand-in for Dagger's UnsafeCasts under the renamed name the first commit imports.
package components;

public final class Casts {

    private Casts() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T unsafeCast(Object instance) {
        return (T) instance;
    }
}
