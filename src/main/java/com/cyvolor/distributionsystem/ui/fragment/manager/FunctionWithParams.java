/*
 * Entry for invokeWithParams: a named action consuming one argument and returning nothing.
 */
package com.cyvolor.distributionsystem.ui.fragment.manager;

public abstract class FunctionWithParams<Param> extends Function{
    public abstract void funcWithParams(Param param);
    public FunctionWithParams(String functionName) {
        super(functionName);
    }
}
