/*
 * Checked exception that FunctionManager creates when a name is not registered.
 */
package com.cyvolor.distributionsystem.ui.fragment.manager;

/**
 * 异常
 */

public class FunctionException extends Exception{
    public FunctionException(String message) {
        super(message);
    }
}
