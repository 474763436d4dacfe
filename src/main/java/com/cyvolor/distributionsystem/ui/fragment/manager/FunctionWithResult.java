/*
 * Entry for invokeWithResult: a named function taking no argument and producing a Result.
 */
package com.cyvolor.distributionsystem.ui.fragment.manager;

public abstract class FunctionWithResult<Result> extends Function{
    public abstract Result funcWithResult();
    public FunctionWithResult(String functionName) {
        super(functionName);
    }
}
