/*
 * Fills the trailing error-correction slots of a codeword array with the remainder of dividing its
 * data part by a generator polynomial over the given GaloisField. Generators are built step by
 * step and cached per degree, so reusing one instance avoids rebuilding them.
 */
package app.codec;

import java.util.ArrayList;
import java.util.List;

public final class ReedSolomonEncoder {

    private final GaloisField field;
    /**
     * Index d holds the generator of degree d; index 0 is the constant polynomial 1.
     */
    private final List<GenericPolynomial> cachedGenerators;

    public ReedSolomonEncoder(GaloisField field) {
        this.field = field;
        this.cachedGenerators = new ArrayList<>();
        cachedGenerators.add(new GenericPolynomial(field, new int[]{1}));
    }

    // Extends the cache of generator polynomials up to the requested degree.
    private GenericPolynomial buildGenerator(int degree) {
        if (degree >= cachedGenerators.size()) {
            GenericPolynomial last = cachedGenerators.get(cachedGenerators.size() - 1);
            // Each new degree multiplies the previous generator by the linear factor with
            // coefficients 1 and exp(d-1+base). Asking for degree 3 on a fresh cache adds entries
            // 1, 2 and 3, using exp(base), exp(base+1) and exp(base+2).
            for (int d = cachedGenerators.size(); d <= degree; d++) {
                GenericPolynomial next = last.multiply(
                        new GenericPolynomial(field, new int[]{1, field.exp(d - 1 + field.getGeneratorBase())}));
                cachedGenerators.add(next);
                last = next;
            }
        }
        return cachedGenerators.get(degree);
    }

    public void encode(int[] codewords, int ecBytes) {
        if (ecBytes == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        int dataBytes = codewords.length - ecBytes;
        if (dataBytes <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        GenericPolynomial generator = buildGenerator(ecBytes);
        int[] info = new int[dataBytes];
        System.arraycopy(codewords, 0, info, 0, dataBytes);
        GenericPolynomial infoPoly = new GenericPolynomial(field, info);
        infoPoly = infoPoly.multiplyByMonomial(ecBytes, 1);
        GenericPolynomial[] divResult = infoPoly.divide(generator);
        int[] remainder = divResult[1].getCoefficients();
        // A remainder shorter than ecBytes gets leading zeros. With ecBytes 4 and a 3-term
        // remainder, one zero goes at dataBytes and the remainder starts at dataBytes+1.
        int prefixPad = ecBytes - remainder.length;
        for (int i = 0; i < prefixPad; i++) {
            codewords[dataBytes + i] = 0;
        }
        System.arraycopy(remainder, 0, codewords, dataBytes + prefixPad, remainder.length);
    }
}
