/*
 * Base of all callable entries; its name is their registry key.
 */
package com.cyvolor.distributionsystem.ui.fragment.manager;

/**
 * 函数基类
 */

public abstract class Function {
    public String mFunctionName;
    public Function(String functionName){
        mFunctionName = functionName;
    }
}
