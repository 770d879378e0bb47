/*
 * Turns each HttpProxy call into a platform request by reflection. A dynamic proxy catches the
 * call, and the method's Api annotation gives the form field names in argument order plus the
 * names of the success and error methods. request builds the form on the calling thread and queues
 * the POST on a shared pool. Callback methods are looked up by name and parameter count on the
 * target's runtime class, so the target must expose public methods with those names: one parameter
 * for success, and two (an int and a String) for failure. Every HttpProxy method must carry Api,
 * and the proxy is built once and shared.
 */
package com.zalbetro.sdk.base.myhttp;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zalbetro.sdk.base.bean.BaseResult;
import com.zalbetro.sdk.base.util.Constance;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The platform calls. Each is a form POST to the platform address on a background thread; the JSON
 * answer, read into the type that the caller's success method takes, is handed to that method on
 * the main thread. A request without an answer, with an HTTP error or with an answer that is not
 * JSON goes to the caller's error method as (code, message): the HTTP status, else -1.
 */
public class ProxyUtils {
    private static final String TAG = "ZALBETRO_HTTP";
    /**
     * Gson instances are thread-safe, so one instance serves every pool thread.
     */
    private static final Gson GSON = new Gson();
    /**
     * A cached pool starts a thread per concurrent request and reuses idle ones. Its threads are
     * daemons named jf-http, so they never hold the JVM open on their own.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "jf-http");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Built on the first getHttpProxy call and kept for the life of the process. It is guarded by
     * that method's lock.
     */
    private static HttpProxy httpProxy;

    /**
     * Runtime retention is required because request reads the annotation from the Method at call
     * time; without it getAnnotation would return null.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @interface Api {
        /**
         * Field names in the same order as the call's arguments after the target. There must be no
         * more names than those arguments.
         */
        String[] fields();

        /**
         * The name of the target's one-parameter method that receives the parsed answer. Its
         * parameter type decides how the answer is read.
         */
        String ok();

        /**
         * The name of the target's two-parameter method, which receives an int status and a
         * message on failure.
         */
        String error();
    }

    /**
     * Every call takes the object that hears the answer first, then the request fields in order.
     */
    public interface HttpProxy {
        @Api(fields = {"appid", "appkey"}, ok = "refreshJFInit", error = "refreshJFErrorInit")
        void jfInit(Object target, String appid, String appkey);

        @Api(fields = {"appid", "thirdType"}, ok = "refreshInit", error = "refreshErrorInit")
        void init(Object target, String appid, String thirdType);

        @Api(fields = {"jfGameId", "thirdType", "thirdUserId", "type", "level", "roleId", "roleName", "serverId", "serverName", "experience", "attach"},
                ok = "refreshSaveRoleInfo", error = "refreshErrorSaveRoleInfo")
        void saveRoleInfo(Object target, String jfGameId, String thirdType, String thirdUserId, String type, String level,
                          String roleId, String roleName, String serverId, String serverName, String experience, String attach);

        @Api(fields = {"token", "deviceType", "thirdType", "jfGameId", "thirdAppid", "timestamp", "thirdUserId"},
                ok = "refreshLogout", error = "refreshErrorLogout")
        void logout(Object target, String token, String deviceType, String thirdType, String jfGameId, String thirdAppid,
                    String timestamp, String thirdUserId);

        @Api(fields = {"token", "thirdUserId", "thirdType", "jfGameId", "thirdAppid", "deviceInfo", "userId", "channelToken", "idCard"},
                ok = "refreshSaveToken", error = "refreshErrorSaveToken")
        void saveToken(Object target, String token, String thirdUserId, String thirdType, String jfGameId, String thirdAppid,
                       String deviceInfo, String userId, String channelToken, String idCard);

        @Api(fields = {"token", "thirdUserId", "thirdType", "jfGameId", "thirdAppid", "deviceInfo", "userId"},
                ok = "refreshSecondRealname", error = "refreshErrorSecondRealname")
        void secondRealname(Object target, String token, String thirdUserId, String thirdType, String jfGameId,
                            String thirdAppid, String deviceInfo, String userId);

        @Api(fields = {"token", "appInfo", "timestamp", "thirdUserId", "thirdType", "money", "remark", "sign"},
                ok = "refreshCheckFcm", error = "refreshErrorCheckFcm")
        void checkFcm(Object target, String token, String appInfo, String timestamp, String thirdUserId, String thirdType,
                      String money, String remark, String sign);

        @Api(fields = {"cpOrderId", "remark", "goodsName", "goodsDesc", "serverId", "serverName", "roleId", "roleName",
                "jfGameId", "thirdType", "money", "thirdAppid", "thirdUserId", "deviceId"},
                ok = "refreshSaveOrderInfo", error = "refreshErrorSaveOrderInfo")
        void saveOrderInfo(Object target, String cpOrderId, String remark, String goodsName, String goodsDesc,
                           String serverId, String serverName, String roleId, String roleName, String jfGameId,
                           String thirdType, String money, String thirdAppid, String thirdUserId, String deviceId);

        @Api(fields = {"token", "appInfo", "timestamp", "thirdUserId", "thirdType", "sign"},
                ok = "refreshHeartBeat", error = "refreshErrorHeartBeat")
        void heartBeat(Object target, String token, String appInfo, String timestamp, String thirdUserId,
                       String thirdType, String sign);

        /**
         * ok and error share the name refreshVerify, and find tells them apart by parameter count:
         * one for success, two for failure.
         */
        @Api(fields = {"token", "realName", "cardId", "timestamp", "appInfo", "sign"},
                ok = "refreshVerify", error = "refreshVerify")
        void verify(Object target, String token, String realName, String cardId, String timestamp, String appInfo,
                    String sign);
    }

    /**
     * Synchronized so that concurrent first calls build only one proxy.
     */
    public static synchronized HttpProxy getHttpProxy() {
        if (httpProxy == null) {
            httpProxy = (HttpProxy) Proxy.newProxyInstance(HttpProxy.class.getClassLoader(),
                    new Class<?>[]{HttpProxy.class}, (proxy, method, args) -> {
                        // Object methods such as hashCode, equals and toString carry no Api
                        // annotation. They are run against the ProxyUtils class object instead of
                        // sending a request.
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(ProxyUtils.class, args);
                        }
                        // Every call returns at once with null, which is why HttpProxy methods are
                        // void; the answer arrives later through the target.
                        request(method.getName(), method.getAnnotation(Api.class), args);
                        return null;
                    });
        }
        return httpProxy;
    }

    /**
     * The throws clause covers the checked exception of URLEncoder.encode, which is raised before
     * anything is queued. All later failures go to the error method instead.
     */
    private static void request(String name, Api api, Object[] args) throws IOException {
        // args[0] is always the target; request fields start at args[1].
        Object target = args[0];
        StringBuilder form = new StringBuilder();
        // Example: init(t, "a b", null) yields appid=a+b&thirdType= . A null argument becomes an
        // empty value, and URLEncoder turns the space into +.
        for (int i = 0; i < api.fields().length; i++) {
            Object value = args[i + 1];
            form.append(i == 0 ? "" : "&").append(api.fields()[i]).append('=')
                    .append(URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8"));
        }
        // Created on the calling thread but bound to the main looper, so both callbacks run on the
        // main thread no matter which thread made the call.
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                String answer = post(Constance.BASE_URL + "api/" + name, form.toString());
                // The success method is found before parsing because its parameter type decides
                // what Gson builds. If it is missing, find throws IllegalStateException, which
                // reaches the error method with -1.
                Method ok = find(target, api.ok(), 1);
                Class<?> type = ok.getParameterTypes()[0];
                // A String parameter receives only the answer's code, and any other type is filled
                // from the whole JSON. An empty answer makes Gson return null. The String path
                // then fails with a NullPointerException and the other path with the
                // JsonParseException below, and both are reported as -1.
                Object result = type == String.class
                        ? GSON.fromJson(answer, BaseResult.class).getCode() : GSON.fromJson(answer, type);
                if (result == null) {
                    throw new JsonParseException("no data in answer");
                }
                // An exception thrown by the success method is rethrown on the main thread by
                // call; it is not routed to the error method.
                main.post(() -> call(ok, target, result));
            } catch (HttpError e) {
                // Example: a 404 from post reaches the error method as (404, "HTTP 404").
                main.post(() -> call(find(target, api.error(), 2), target, e.status, e.getMessage()));
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, name + " failed: " + e);
                main.post(() -> call(find(target, api.error(), 2), target, -1, String.valueOf(e.getMessage())));
            }
        });
    }

    /**
     * Sends the form as one UTF-8 body and returns the whole answer as UTF-8 text. Statuses of 400
     * and above become HttpError, and lower statuses are read as answers.
     */
    private static String post(String url, String form) throws IOException {
        Log.d(TAG, "POST " + url + " " + form);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Ten seconds each for connecting and for waiting between reads, so a stalled request
            // ends in a SocketTimeoutException and reaches the error method with -1.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            byte[] bytes = form.getBytes(StandardCharsets.UTF_8);
            // A streamed body is sent once: a dropped request is not sent again, so no order is
            // saved twice.
            connection.setFixedLengthStreamingMode(bytes.length);
            // The body has to be written in full and the stream closed before getResponseCode
            // waits for the answer.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            // The status is checked before reading because getInputStream throws for an error
            // status instead of returning the error body.
            int status = connection.getResponseCode();
            if (status >= 400) {
                throw new HttpError(status, "HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream, which stops the loop, and chunks are
                // appended in order.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                // Decoded once after all the bytes arrive, so a multi-byte character split across
                // two reads stays whole.
                String answer = body.toString("UTF-8");
                Log.d(TAG, "answer " + url + " " + answer);
                return answer;
            }
        } finally {
            // Runs on success and on every exception, releasing the connection either way.
            connection.disconnect();
        }
    }

    /**
     * Searches the public methods of the target's runtime class, inherited ones included. The
     * first method with a matching name and parameter count is returned, and parameter types are
     * not compared. Among overloads with the same count, which one is found is not defined.
     */
    private static Method find(Object target, String name, int parameters) {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == parameters) {
                return method;
            }
        }
        throw new IllegalStateException(target.getClass().getName() + " has no " + name);
    }

    /**
     * Unwraps InvocationTargetException so a callback's own RuntimeException surfaces unchanged,
     * while checked causes are wrapped in a RuntimeException.
     */
    private static void call(Method method, Object target, Object... args) {
        try {
            method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Extends IOException so that post's throws clause covers it. request catches it ahead of the
     * general IOException branch so the status is kept.
     */
    private static class HttpError extends IOException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
