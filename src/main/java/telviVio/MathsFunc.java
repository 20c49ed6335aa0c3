/*
 * Maps function and constant symbols to index positions in the two public arrays, then evaluates
 * by index through java.lang.Math. Callers look up an ID with getFuncId or getConstId and pass it
 * to calc or getConstant. An unknown symbol yields -1, and that ID reaches no switch case, so the
 * result stays 0.0. The angle flag converts trig inputs, or inverse trig outputs, between degrees
 * and radians. fraction formats an integer quotient as a whole number or as a mixed fraction
 * string.
 */
package telviVio;

public class MathsFunc {
    /**
     * Array order defines the IDs: each symbol's index must equal its private ID constant below,
     * or calc runs the wrong function.
     */
    public static String[] funcs = {"cos", "sin", "tan", "√", "ln", "log", "!", "∛", "acos",
            "asin", "atan"};
    public static String[] constants = {"π", "e"};

    // function ID
    final private int COS = 0, SIN = 1, TAN = 2, SQRT = 3, LN = 4, LOG = 5, FACT = 6, CUBERT = 7;
    final private int ACOS = 8, ASIN = 9, ATAN = 10;
    // constant ID
    final private int PI = 0, E = 1;

    final public char PI_CHAR = '\u03C0';
    final public char SQRT_CHAR = '\u221A';
    final public char CUBERT_CHAR = '\u221B';
    final public char FACT_CHAR = '!';
    final public char FRACTION_CHAR = '\u230b';

    public int getFuncId(String function) {
        for (int i = 0; i < funcs.length; i++) {
            if (function.equals(funcs[i]))
                return i;
        }
        return -1;

    }

    public int getConstId(String constant) {
        for (int i = 0; i < constants.length; i++) {
            if (constant.equals(constants[i])) {
                return i;
            }
        }
        return -1;
    }

    public double calc(int funcId, double num, boolean isRad) {
        double result = 0.0;
        double temp = num;
        // Only cos, sin and tan read temp as an angle; every other case reads the raw num.
        if (!isRad) {
            temp = Math.toRadians(temp);
        }

        switch (funcId) {
            case COS:
                result = Math.cos(temp);
                break;
            case SIN:
                result = Math.sin(temp);
                break;
            case TAN:
                result = Math.tan(temp);
                break;
            case ACOS:
                // Inverse trig takes num as a ratio and converts the returned angle instead, e.g.
                // asin(1) = π/2, reported as 90 in degree mode.
                temp = Math.acos(num);
                if (!isRad) {
                    result = Math.toDegrees(temp);
                } else {
                    result = temp;
                }
                break;
            case ASIN:
                temp = Math.asin(num);
                if (!isRad) {
                    result = Math.toDegrees(temp);
                } else {
                    result = temp;
                }
                break;
            case ATAN:
                temp = Math.atan(num);
                if (!isRad) {
                    result = Math.toDegrees(temp);
                } else {
                    result = temp;
                }
                break;
            case SQRT:
                result = Math.sqrt(num);
                break;
            case LN:
                result = Math.log(num);
                break;
            case LOG:
                result = Math.log10(num);
                break;
            case FACT:
                // The cast truncates toward zero, so 3.7 gives fact(3) = 6.
                result = fact((int) num);
                break;
            case CUBERT:
                result = Math.cbrt(num);
                break;
        }

        return result;
    }

    public double getConstant(int constId) {
        double constant = 0.0;

        switch (constId) {
            case PI:
                constant = Math.PI;
                break;
            case E:
                constant = Math.E;
                break;
        }

        return constant;
    }

    /**
     * Zero or negative input returns 1. A double, so 13! and above do not overflow.
     */
    public double fact(int num) {
        if (num > 0) {
            return fact(num - 1) * num;
        }
        return 1;
    }

    public String fraction(int num1, int num2) {
        String result;

        if (num2 != 0) {
            if (num1 % num2 == 0) {
                // Integer division runs before the cast, and removeZero strips the ".0", e.g. 6/3
                // → 2.0 → "2".
                result = removeZero(String.valueOf((double) (num1 / num2)));
            } else {
                // Truncated whole part: 7,2 gives (7-1)/2 = 3 → "3+1/2"; -7,2 gives -7%2 = -1,
                // (-7+1)/2 = -3 → "-3-1/2".
                int finalInt = (num1 - num1 % num2) / num2;

                if (finalInt != 0) {
                    if (finalInt > 0) {
                        result = finalInt + "+" + num1 % num2 + "/" + num2;
                    } else {
                        result = finalInt + "-" + (num1 % num2) * -1 + "/" + num2;
                    }
                } else {
                    // Reached when |num1| < |num2|, e.g. "1/2".
                    result = num1 + "/" + num2;
                }
            }
        } else {
            // A zero denominator is echoed without dividing, with spaces around the slash.
            result = num1 + " / " + num2;
        }

        return result;
    }

    /**
     * Only an exact trailing ".0" is cut, so "2.05" is unchanged.
     */
    public String removeZero(String str) {
        // removes zero after point if zero is the only next digit
        return str.endsWith(".0") ? str.substring(0, str.length() - 2) : str;
    }
}
