/*
 * Stand-in for the platform server (sign-in, real-name, anti-addiction and orders), which is not
 * part of the app: a small HTTP server on 127.0.0.1 that answers each platform call from what it
 * is sent. It keeps the channel parameters configured per app id, an account per channel user,
 * the real-name state and the orders. A run can make the next answers to a call fail: "500" (HTTP
 * error), "garbage" (not JSON) or "hangup" (no answer).
 */
package com.zalbetro.platform;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PlatformServer {
    /** Calls whose fields the app sends in Base64. */
    private static final Set<String> BASE64_CALLS = Set.of("jfInit", "logout", "checkFcm", "saveOrderInfo", "heartBeat", "verify");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    public static class Account {
        public final String userId;
        public String token;
        public String realName;
        public String card;
        public int age;

        Account(String userId) {
            this.userId = userId;
        }

        boolean verified() {
            return card != null;
        }
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, Map<String, String>> channelParams = new HashMap<>();
    private final Map<String, String> switchTypes = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Deque<String>> scripted = new HashMap<>();
    /** Every request, as the call's name and its (decoded) fields. */
    private final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());
    private int users;
    private int orders;

    private PlatformServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private static PlatformServer shared;

    public static PlatformServer start() throws IOException {
        return new PlatformServer();
    }

    /**
     * One server for the whole run, started on first use; the app's platform address (the
     * jf.platform.url setting that Constance reads) points at it.
     */
    public static synchronized PlatformServer shared() throws IOException {
        if (shared == null) {
            shared = start();
            System.setProperty("jf.platform.url", shared.url());
        }
        return shared;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized void reset() {
        channelParams.clear();
        switchTypes.clear();
        accounts.clear();
        scripted.clear();
        requests.clear();
    }

    public synchronized void setChannelParams(String appid, Map<String, String> params) {
        channelParams.put(appid, params);
    }

    /** jfInit then answers with the switch flag on and this switch type. */
    public synchronized void setSwitchType(String appid, String switchType) {
        switchTypes.put(appid, switchType);
    }

    public synchronized void script(String call, String... outcomes) {
        scripted.computeIfAbsent(call, k -> new ArrayDeque<>()).addAll(Arrays.asList(outcomes));
    }

    public synchronized Account account(String thirdUserId) {
        return accounts.get(thirdUserId);
    }

    public List<Map<String, String>> requests(String call) {
        List<Map<String, String>> found = new ArrayList<>();
        synchronized (requests) {
            for (Map<String, String> request : requests) {
                if (call.equals(request.get("call"))) {
                    found.add(request);
                }
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().replaceFirst("^/api/", "");
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("call", call);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                if (BASE64_CALLS.contains(call) && !pair.startsWith("sign=")) {
                    value = new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
                }
                fields.put(pair.substring(0, eq), value);
            }
        }
        requests.add(fields);
        String outcome;
        Object answer;
        synchronized (this) {
            Deque<String> planned = scripted.get(call);
            outcome = planned == null ? null : planned.poll();
            answer = outcome == null ? answer(call, fields) : null;
        }
        if ("hangup".equals(outcome)) {
            exchange.close();
            return;
        }
        int status = "500".equals(outcome) ? 500 : answer == null && outcome == null ? 404 : 200;
        String text = "garbage".equals(outcome) ? "<html>not json</html>" : answer == null ? "" : gson.toJson(answer);
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> result(String code, String msg) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        return result;
    }

    private Object answer(String call, Map<String, String> fields) {
        Account account = accounts.get(fields.getOrDefault("thirdUserId", ""));
        switch (call) {
            case "jfInit": {
                Map<String, Object> data = new HashMap<>();
                String switchType = switchTypes.get(fields.get("appid"));
                data.put("switchFlag", switchType != null);
                data.put("switchType", switchType == null ? "" : switchType);
                Map<String, Object> result = result("1", "ok");
                result.put("data", data);
                return result;
            }
            case "init": {
                Map<String, String> params = channelParams.get(fields.get("appid"));
                Map<String, Object> result = params == null ? result("0", "该游戏没有渠道参数") : result("1", "ok");
                result.put("data", params);
                return result;
            }
            case "saveToken": {
                if (account == null) {
                    account = new Account(String.valueOf(100000 + ++users));
                    accounts.put(fields.get("thirdUserId"), account);
                }
                account.token = "jf-token-" + account.userId + "-" + System.nanoTime();
                Map<String, Object> result = result("1", "ok");
                result.put("data", account.userId);
                result.put("token", account.token);
                Map<String, Object> realName = new HashMap<>();
                realName.put("age", account.age);
                if (account.verified()) {
                    realName.put("birthday", account.card.substring(6, 14));
                    realName.put("isAdult", account.age >= 18 ? "1" : "0");
                }
                result.put("realNameInfo", realName);
                return result;
            }
            case "secondRealname":
                return account != null && account.verified() ? result("0", "已实名") : result("1", "请先实名认证");
            case "verify": {
                Account holder = null;
                for (Account each : accounts.values()) {
                    if (fields.get("token").equals(each.token)) {
                        holder = each;
                    }
                }
                int age = ageOf(fields.get("cardId"));
                if (holder == null) {
                    return result("0", "登录已失效");
                }
                if (fields.get("realName").trim().isEmpty() || age < 0) {
                    return result("0", "姓名或身份证号有误");
                }
                holder.realName = fields.get("realName");
                holder.card = fields.get("cardId");
                holder.age = age;
                return result("1", "认证成功");
            }
            case "checkFcm":
                return account == null || !account.verified() ? result("908", "请先实名认证")
                        : account.age < 18 ? result("905", "未成年人暂时无法充值") : result("900", "ok");
            case "heartBeat":
                return account == null || !account.verified() ? result("908", "请先实名认证")
                        : account.age < 18 ? result("901", "未成年人游戏时间已到") : result("900", "ok");
            case "saveOrderInfo": {
                Map<String, Object> result = result("1", "ok");
                result.put("data", "JF" + (1000 + ++orders));
                result.put("thirdData", Collections.singletonMap("ts", String.valueOf(System.currentTimeMillis())));
                return result;
            }
            case "saveRoleInfo":
            case "logout":
                return result("1", "ok");
            default:
                return null;
        }
    }

    /** The age a valid 18-character card number gives, or -1. */
    static int ageOf(String card) {
        if (card == null || !card.matches("[0-9]{17}[0-9X]")) {
            return -1;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (card.charAt(i) - '0') * WEIGHTS[i];
        }
        if ("10X98765432".charAt(sum % 11) != card.charAt(17)) {
            return -1;
        }
        try {
            LocalDate birthday = LocalDate.parse(card.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return birthday.until(LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
