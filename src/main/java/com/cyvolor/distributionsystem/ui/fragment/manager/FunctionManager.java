/*
 * Holds one shared registry mapping names to Function objects, so fragments can call behavior
 * registered elsewhere by name. Callers register with addFunction, which chains, then invoke
 * through one of four methods matching the subclass shape: no argument or result, argument only,
 * result only, or both. Each invoke looks the name up, casts to the expected subclass and calls
 * it; an empty name or a missing entry does nothing or returns null, and a missing entry also
 * prints a stack trace. Entries stay until removeFunction is called or a later add uses the same
 * name.
 */
package com.cyvolor.distributionsystem.ui.fragment.manager;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * Fragment 函数管理类
 */

public class FunctionManager {
    private static FunctionManager mManager = null;
    private HashMap<String, Function> mFunctions = new HashMap<>();

    /**
     * 获取单例
     *
     * @return
     */
    public static FunctionManager getInstance() {
        // Double-checked lock: only the first call creates the instance, and later calls skip the
        // lock.
        if (mManager == null) {
            synchronized (FunctionManager.class) {
                if (mManager == null) {
                    mManager = new FunctionManager();
                }
            }
        }
        return mManager;
    }

    /**
     * 添加函数
     *
     * @param baseFunction
     * @return
     */
    public FunctionManager addFunction(Function baseFunction) {
        // A second function with the same name replaces the first.
        mFunctions.put(baseFunction.mFunctionName, baseFunction);
        return this;
    }

    /**
     * 调用函数，没有参数，没有返回值
     *
     * @param functionName
     */
    public void invokeFunc(String functionName) {
        if (TextUtils.isEmpty(functionName)) return;
        // The name must be registered with a FunctionNormal; another subclass makes this cast
        // throw ClassCastException.
        FunctionNormal function = (FunctionNormal) mFunctions.get(functionName);
        if (function != null) {
            function.func();
        }else{
            try {
                // The exception is thrown and caught here, so a missing name only prints a trace
                // and never reaches the caller.
                throw new FunctionException("has no this function:"+functionName);
            } catch (FunctionException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 调用函数，有参数，没有返回值
     *
     * @param functionName
     * @param params
     * @param <Params>
     */
    public <Params> void invokeWithParams(String functionName, Params params) {
        if (TextUtils.isEmpty(functionName)) return;
        FunctionWithParams function = (FunctionWithParams<Params>) mFunctions.get(functionName);
        if (function != null) {
            function.funcWithParams((Params) params);
        }else{
            try {
                throw new FunctionException("has no this function:"+functionName);
            } catch (FunctionException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取结果
     *
     * @param functionName
     * @param <Result>
     * @return
     */
    public <Result> Result invokeWithResult(String functionName) {
        // Null is returned for both an empty name and a missing one, so callers cannot tell these
        // apart from a function that returns null.
        if (TextUtils.isEmpty(functionName)) return null;
        FunctionWithResult function = (FunctionWithResult<Result>) mFunctions.get(functionName);
        if (function != null) {
            return (Result) function.funcWithResult();
        }else{
            try {
                throw new FunctionException("has no this function:"+functionName);
            } catch (FunctionException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 有参数且有返回结果的调用
     *
     * @param functionName
     * @param params
     * @param <Params>
     * @param <Result>
     * @return
     */
    public <Params, Result> Result invokeWithParamAndResult(String functionName, Params params) {
        if (TextUtils.isEmpty(functionName)) return null;
        FunctionWithParamAndResult<Params, Result> function = (FunctionWithParamAndResult<Params, Result>) mFunctions.get(functionName);
        if (function != null) {
            return (Result) function.funcWithParamAndResult(params);
        }else{
            try {
                throw new FunctionException("has no this function:"+functionName);
            } catch (FunctionException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void removeFunction(String methodName) {
        synchronized (FunctionManager.class){
            mFunctions.remove(methodName);
        }
    }
}
