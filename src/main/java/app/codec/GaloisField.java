package app.codec;

/**
 * A Galois field GF(size) built from a primitive polynomial, with log and antilog tables, for
 * ReedSolomonEncoder. generatorBase is the power of the generator's first root (0 for QR codes).
 */
public final class GaloisField {

    private final int[] expTable;
    private final int[] logTable;
    private final int size;
    private final int generatorBase;

    public GaloisField(int primitive, int size, int generatorBase) {
        this.size = size;
        this.generatorBase = generatorBase;
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
    }

    /** Addition and subtraction are the same in GF(2^n). */
    static int addOrSubtract(int a, int b) {
        return a ^ b;
    }

    /** The generator to the power a. */
    public int exp(int a) {
        return expTable[a];
    }

    int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException("inverse(0)");
        }
        return expTable[size - logTable[a] - 1];
    }

    int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    public int getGeneratorBase() {
        return generatorBase;
    }
}
