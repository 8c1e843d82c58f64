/*
 * Polynomial arithmetic over a GaloisField. Every result is built through the constructor, which
 * strips leading zeros, so equal polynomials always have the same array form. Addition XORs
 * coefficients of equal powers, multiplication adds up field products, and divide does long
 * division by cancelling the remainder's leading term one step at a time. Each operation returns a
 * new polynomial, while getCoefficients hands out the stored array itself.
 */
package app.codec;

/**
 * A polynomial over a GaloisField, its coefficients from the highest power down, kept without
 * leading zeros (the zero polynomial is {0}).
 */
public final class GenericPolynomial {

    private final GaloisField field;
    private final int[] coefficients;

    public GenericPolynomial(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException("no coefficients");
        }
        this.field = field;
        int first = 0;
        // The scan stops one short of the end so an all-zero input keeps a single 0: {0,0,5,1}
        // becomes {5,1}, and {0,0} becomes {0}.
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        int[] kept = new int[coefficients.length - first];
        System.arraycopy(coefficients, first, kept, 0, kept.length);
        this.coefficients = kept;
    }

    public int[] getCoefficients() {
        return coefficients;
    }

    int getDegree() {
        return coefficients.length - 1;
    }

    boolean isZero() {
        // This is correct only because leading zeros are stripped, so the first coefficient is 0
        // only for the polynomial {0}.
        return coefficients[0] == 0;
    }

    /** The coefficient of x^degree. */
    int getCoefficient(int degree) {
        // Coefficients run from the highest power down, so x^0 is the last element: for {5,1},
        // getCoefficient(1) is 5 and getCoefficient(0) is 1.
        return coefficients[coefficients.length - 1 - degree];
    }

    GenericPolynomial addOrSubtract(GenericPolynomial other) {
        int[] longer = coefficients.length >= other.coefficients.length ? coefficients : other.coefficients;
        int[] shorter = longer == coefficients ? other.coefficients : coefficients;
        int[] sum = longer.clone();
        // Aligns the arrays on their right ends so that equal powers meet: {1,2,3} plus {4,5} XORs
        // 2 with 4 and 3 with 5 and keeps the 1.
        int offset = longer.length - shorter.length;
        for (int i = 0; i < shorter.length; i++) {
            sum[offset + i] = GaloisField.addOrSubtract(shorter[i], longer[offset + i]);
        }
        return new GenericPolynomial(field, sum);
    }

    public GenericPolynomial multiply(GenericPolynomial other) {
        // The degrees add, so m and n coefficients give m+n-1 coefficients.
        int[] product = new int[coefficients.length + other.coefficients.length - 1];
        for (int i = 0; i < coefficients.length; i++) {
            for (int j = 0; j < other.coefficients.length; j++) {
                product[i + j] = GaloisField.addOrSubtract(product[i + j], field.multiply(coefficients[i], other.coefficients[j]));
            }
        }
        return new GenericPolynomial(field, product);
    }

    /** This polynomial times coefficient * x^degree. */
    public GenericPolynomial multiplyByMonomial(int degree, int coefficient) {
        if (coefficient == 0) {
            return new GenericPolynomial(field, new int[]{0});
        }
        // The trailing zeros left in the new array raise every power by degree.
        int[] product = new int[coefficients.length + degree];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GenericPolynomial(field, product);
    }

    /** {quotient, remainder} of this polynomial divided by other. */
    public GenericPolynomial[] divide(GenericPolynomial other) {
        if (other.isZero()) {
            throw new ArithmeticException("divide by 0");
        }
        GenericPolynomial quotient = new GenericPolynomial(field, new int[]{0});
        GenericPolynomial remainder = this;
        // The divisor's leading coefficient is inverted once and reused in every step.
        int inverseLeading = field.inverse(other.getCoefficient(other.getDegree()));
        // Each pass makes the remainder's leading term cancel, since XOR of two equal values is 0
        // and the constructor then drops it. The degree therefore falls every time, and the loop
        // ends below the divisor's degree or at zero.
        while (remainder.getDegree() >= other.getDegree() && !remainder.isZero()) {
            int degree = remainder.getDegree() - other.getDegree();
            int scale = field.multiply(remainder.getCoefficient(remainder.getDegree()), inverseLeading);
            quotient = quotient.addOrSubtract(new GenericPolynomial(field, new int[]{scale}).multiplyByMonomial(degree, 1));
            remainder = remainder.addOrSubtract(other.multiplyByMonomial(degree, scale));
        }
        return new GenericPolynomial[]{quotient, remainder};
    }
}
