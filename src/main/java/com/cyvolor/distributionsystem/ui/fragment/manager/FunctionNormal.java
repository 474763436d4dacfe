/*
 * Entry for invokeFunc: a named action taking no argument and returning nothing.
 */
package com.cyvolor.distributionsystem.ui.fragment.manager;

public abstract class FunctionNormal extends Function {
    public abstract void func();
    public FunctionNormal(String functionName) {
        super(functionName);
    }
}
