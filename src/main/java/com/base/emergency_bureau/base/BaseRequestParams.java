/*
 * Builds xUtils request parameters for the app's endpoints, with cookies enabled in every
 * constructor. One constructor sends the map as form fields and files. The others send a JSON body
 * with a 100-second connect timeout, and the two map-based JSON ones also add a token header from
 * BaseApplication. Maps are copied into a LinkedHashMap, so fields keep the caller's iteration
 * order.
 */
package com.base.emergency_bureau.base;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.xutils.http.RequestParams;

public class BaseRequestParams extends RequestParams {

    // 以表单参数提交，文件值作为文件上传
    public BaseRequestParams(String url, Context context, Map<String, Object> map, boolean isfile) {
        super(url);
        LinkedHashMap<String, Object> paramsMap = new LinkedHashMap<>();
        paramsMap.putAll(map);
        setUseCookie(true);
        // put replaces any value the caller gave under these keys, and the key keeps its first
        // position in the order.
        paramsMap.put("client_id", "YOUR_CLIENT_ID");
        paramsMap.put("device_id", "00000000000000");

        Set<Map.Entry<String, Object>> entries = paramsMap.entrySet();
        for (Map.Entry<String, Object> entry : entries) {
            LogUtils.v(entry.getKey() + "===========entry.getValue()========" + entry.getValue());
            // Null values are skipped, so they are not sent at all.
            if (entry.getValue() != null) {
                // A value is uploaded as a file only if it is a File whose string form contains a
                // slash. Everything else is sent as its toString text.
                if (entry.getValue().toString().contains("/") && entry.getValue() instanceof File) {
                    addBodyParameter(entry.getKey(), (File) entry.getValue());
                } else {
                    addBodyParameter(entry.getKey(), entry.getValue() == null ? null : entry.getValue().toString());
                }
            }
            LogUtils.v("参数：" + GsonUtils.toJson(paramsMap));
        }
    }

    // 以JSON请求体提交
    public BaseRequestParams(String url, Context context, Map<String, Object> map) {
        super(url);
        LinkedHashMap<String, Object> paramsMap = new LinkedHashMap<>();
        paramsMap.putAll(map);
        setUseCookie(true);
        // 1000 * 100 ms is 100,000 ms, a 100-second connect timeout.
        setConnectTimeout(1000 * 100);
        addHeader("token", BaseApplication.getInstance().getToken());
        setAsJsonContent(true);
        // The whole map becomes one JSON object; for example, {a=1} is sent as {"a":1}.
        setBodyContent(GsonUtils.toJson(paramsMap));
        setCharset("utf-8");
        LogUtils.e("url" + GsonUtils.toJson(url));
        LogUtils.e("参数：" + GsonUtils.toJson(paramsMap));

    }

    // 以JSON请求体提交，参数同时加入请求头
    public BaseRequestParams(String url, Map<String, Object> map) {
        super(url);
        LinkedHashMap<String, Object> paramsMap = new LinkedHashMap<>();
        paramsMap.putAll(map);
        setUseCookie(true);
        setConnectTimeout(1000 * 100);
        addHeader("token", BaseApplication.getInstance().getToken());
        setAsJsonContent(true);
        setBodyContent(GsonUtils.toJson(paramsMap));
        setCharset("utf-8");
        Set<Map.Entry<String, Object>> entries = paramsMap.entrySet();
        // Each entry is also sent as a header named after its key, carrying the value's toString
        // text or null.
        for (Map.Entry<String, Object> entry : entries) {
            addHeader(entry.getKey(), entry.getValue() == null ? null : entry.getValue().toString());
        }
        LogUtils.e("url" + GsonUtils.toJson(url));
        LogUtils.e("参数：" + GsonUtils.toJson(paramsMap));
    }

    /**
     * Sends an empty JSON object, {}, and unlike the map-based JSON constructors it adds no token
     * header.
     */
    public BaseRequestParams(String url) {
        super(url);
        LinkedHashMap<String, Object> paramsMap = new LinkedHashMap<>();
        setUseCookie(true);
        setConnectTimeout(1000 * 100);
        setAsJsonContent(true);
        setBodyContent(GsonUtils.toJson(paramsMap));
        setCharset("utf-8");
        Set<Map.Entry<String, Object>> entries = paramsMap.entrySet();
        for (Map.Entry<String, Object> entry : entries) {
            addHeader(entry.getKey(), entry.getValue() == null ? null : entry.getValue().toString());
        }
        LogUtils.e("url" + GsonUtils.toJson(url));
        LogUtils.e("参数：" + GsonUtils.toJson(paramsMap));
    }
}
