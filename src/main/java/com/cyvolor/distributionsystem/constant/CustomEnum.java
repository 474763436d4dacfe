/*
 * Role codes for user types, held as int constants inside a source-retention annotation, which the
 * compiler discards after compiling.
 */
package com.cyvolor.distributionsystem.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CustomEnum {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Role {
        int VEHICLE_PERSON = 2;
        int DISPATCH = 3;
        int MANAGER = 4;
        int FINANCE = 5;
        int SALESMAN = 6;
        int SALESMANMain = 7;
    }
}
