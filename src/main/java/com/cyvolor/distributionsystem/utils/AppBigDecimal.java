package com.cyvolor.distributionsystem.utils;

import java.math.BigDecimal;

public class AppBigDecimal {

    /**
     * The exact decimal product as plain text, e.g. 7.5 × 3.33 gives "24.975", so callers can
     * round it without binary floating-point error.
     */
    public static String multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).toPlainString();
    }
}
