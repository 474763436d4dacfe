/*
 * Entry for invokeWithParamAndResult: a named function mapping one argument of type Param to a
 * Result.
 */
package com.cyvolor.distributionsystem.ui.fragment.manager;

public abstract class FunctionWithParamAndResult<Param, Result> extends Function{
    public abstract Result funcWithParamAndResult(Param param);
    public FunctionWithParamAndResult(String functionName) {
        super(functionName);
    }
}
