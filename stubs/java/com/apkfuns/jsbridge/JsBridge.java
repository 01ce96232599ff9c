/*
 * Stand-in for the JsBridge library (com.apkfuns.jsbridge), which no reachable registry serves.
 * injectJs puts the protocol object and one JS object per module into the page; each module method
 * becomes a JS function that calls prompt("<protocol>:" + JSON {module, method, args}). The chrome
 * client hands that prompt to callJsPrompt, which finds the module and its @JSBridgeMethod, converts
 * the arguments (String, int, JBMap from an object, JBCallback from a function), invokes it and
 * confirms the prompt with {"result": value}.
 */
package com.apkfuns.jsbridge;

import android.content.Context;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.apkfuns.jsbridge.common.IWebView;
import com.apkfuns.jsbridge.module.JBCallback;
import com.apkfuns.jsbridge.module.JBMap;
import com.apkfuns.jsbridge.module.JSBridgeMethod;
import com.apkfuns.jsbridge.module.JsListenerModule;
import com.apkfuns.jsbridge.module.JsModule;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JsBridge {
    private static final String TAG = "JsBridge";
    private final String protocol = JsBridgeConfig.getSetting().getProtocol();
    private final List<JsModule> modules = new ArrayList<>();
    private IWebView webView;

    public static JsBridge loadModule() {
        JsBridge bridge = new JsBridge();
        for (Class<? extends JsModule> moduleClass : JsBridgeConfig.getSetting().getModules()) {
            try {
                bridge.modules.add(moduleClass.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create module " + moduleClass, e);
            }
        }
        return bridge;
    }

    public void injectJs(final WebView view) {
        webView = new IWebView() {
            @Override
            public void loadUrl(String url) {
                view.loadUrl(url);
            }

            @Override
            public Context getContext() {
                return view.getContext();
            }
        };
        StringBuilder js = new StringBuilder("javascript:(function(){var P=window.").append(protocol)
                .append("=window.").append(protocol).append("||{};P.__cb=P.__cb||{};P.__id=P.__id||0;")
                .append("P.__call=function(m,f,args){var a=[];for(var i=0;i<args.length;i++){var v=args[i];")
                .append("if(typeof v==='function'){P.__cb[++P.__id]=v;v={__callback:P.__id};}a.push(v===undefined?null:v);}")
                .append("var r=prompt('").append(protocol).append(":'+JSON.stringify({module:m,method:f,args:a}));")
                .append("return r?JSON.parse(r).result:undefined;};")
                .append("P.__invoke=function(id,args){var f=P.__cb[id];if(f)f.apply(null,args);};")
                .append("function ns(p){var o=window;p.split('.').forEach(function(k){o=o[k]=o[k]||{};});return o;}");
        for (JsModule module : modules) {
            module.setWebView(webView);
            String name = module.getModuleName();
            String path = module instanceof JsListenerModule ? protocol + "." + name : name;
            js.append("(function(o){");
            for (Method method : module.getClass().getMethods()) {
                if (method.isAnnotationPresent(JSBridgeMethod.class)) {
                    js.append("o.").append(method.getName()).append("=function(){return P.__call('")
                            .append(name).append("','").append(method.getName()).append("',arguments);};");
                }
            }
            js.append("})(ns('").append(path).append("'));");
        }
        webView.loadUrl(js.append("})();").toString());
    }

    /**
     * Answers a prompt sent by the injected script; other prompts are left to the WebView (false).
     */
    public boolean callJsPrompt(String message, JsPromptResult result) {
        if (message == null || !message.startsWith(protocol + ":")) {
            return false;
        }
        if (JsBridgeConfig.getSetting().isDebug()) {
            Log.d(TAG, message);
        }
        JSONObject answer = new JSONObject();
        try {
            JSONObject call = new JSONObject(message.substring(protocol.length() + 1));
            JsModule module = findModule(call.getString("module"));
            Method method = findMethod(module, call.getString("method"));
            JSONArray args = call.optJSONArray("args");
            Class<?>[] types = method.getParameterTypes();
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                values[i] = convert(types[i], args == null ? null : args.opt(i));
            }
            answer.put("result", JSONObject.wrap(method.invoke(module, values)));
        } catch (Exception e) {
            Log.e(TAG, "Bridge call failed: " + message, e);
        }
        result.confirm(answer.toString());
        return true;
    }

    /**
     * The web view the script was last injected into; null before the first page has finished loading.
     */
    public IWebView getWebView() {
        return webView;
    }

    public void release() {
        for (JsModule module : modules) {
            module.setWebView(null);
        }
        webView = null;
    }

    private JsModule findModule(String name) {
        for (JsModule module : modules) {
            if (module.getModuleName().equals(name)) {
                return module;
            }
        }
        throw new IllegalArgumentException("No module " + name);
    }

    private static Method findMethod(JsModule module, String name) throws NoSuchMethodException {
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(JSBridgeMethod.class)) {
                return method;
            }
        }
        throw new NoSuchMethodException(module.getModuleName() + "." + name);
    }

    private Object convert(Class<?> type, Object value) {
        if (value == null || value == JSONObject.NULL) {
            return type == int.class ? 0 : null;
        }
        if (type == String.class) {
            return String.valueOf(value);
        }
        if (type == int.class || type == Integer.class) {
            return ((Number) value).intValue();
        }
        if (type == JBMap.class) {
            return new JBMap((JSONObject) value);
        }
        if (type == JBCallback.class) {
            final int id = ((JSONObject) value).optInt("__callback");
            final IWebView target = webView;
            return (JBCallback) args -> target.loadUrl("javascript:" + protocol + ".__invoke(" + id + ","
                    + new JSONArray(Arrays.asList(args)) + ")");
        }
        return value;
    }
}
