/*
 * Shadows WXAPIFactory.createWXAPI so it still builds the SDK's own IWXAPI and wraps it in a
 * dynamic proxy. The proxy forwards each call unchanged and also stores the argument of sendReq in
 * the static lastReq, which tests read after a share; a later sendReq replaces it.
 */
package com.cyvolor.distributionsystem;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.lang.reflect.Proxy;

/** Keeps the last request the app hands the WeChat OpenSDK; the SDK's own API still answers every call. */
@Implements(value = WXAPIFactory.class, isInAndroidSdk = false)
public class ShadowWXAPIFactory {
    public static BaseReq lastReq;

    @Implementation
    protected static IWXAPI createWXAPI(Context context, String appId) {
        // @Direct sends this call to WXAPIFactory's own createWXAPI rather than back into this
        // shadow, which would call itself again.
        IWXAPI api = reflector(Factory.class).createWXAPI(context, appId);
        return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) lastReq = (BaseReq) args[0];
            return method.invoke(api, args);
        });
    }

    @ForType(WXAPIFactory.class)
    interface Factory {
        @Static
        @Direct
        IWXAPI createWXAPI(Context context, String appId);
    }
}
