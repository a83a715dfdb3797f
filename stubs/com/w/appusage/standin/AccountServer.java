// Sign-in and billing stand-in for the app's web service (the paths of app.usage2.UserApi). It keeps
// accounts, mail codes and login tokens in memory. Every user is unpaid (VIP level 0), an order is
// never paid, and /user/activateSN (the licence) always refuses. Only a test's own call to
// setVipLevel changes a level; no setting, file or environment variable does.
package com.w.appusage.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountServer extends StandInServer {

    /** The header that carries the token issued at login (AuthInterceptor's tokenHeaderName). */
    public static final String TOKEN_HEADER = "Authorization";

    private static final class Account {
        final String mail;
        final String openId = UUID.randomUUID().toString().replace("-", "");
        volatile String password;
        volatile int vipLevel;

        Account(String mail, String password) {
            this.mail = mail;
            this.password = password;
        }
    }

    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Login token to account name. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Account name to the last mail code sent for it. */
    private final Map<String, String> mailCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** The goods list, a List<GoodsInfo> as JSON, from goods.json. */
    private final JsonElement goods;

    public AccountServer() throws IOException {
        goods = loadData("goods.json");
        route("POST", "/reg", this::register);
        route("POST", "/loginByPass", this::loginByPass);
        route("POST", "/sendMailCode", this::sendMailCode);
        route("POST", "/findPassWord", this::findPassword);
        route("GET", "/goods/goodsList", exchange -> reply(exchange, true, "200", "ok", goods));
        route("GET", "/user/getInfo", exchange -> {
            Account account = loggedIn(exchange);
            if (account != null) {
                reply(exchange, true, "200", "ok", userJson(account));
            }
        });
        route("GET", "/user/getOpenInfo", exchange -> {
            Account account = loggedIn(exchange);
            if (account != null) {
                JsonObject openInfo = new JsonObject();
                openInfo.addProperty("openId", account.openId);
                openInfo.add("userInfo", userJson(account));
                reply(exchange, true, "200", "ok", openInfo);
            }
        });
        route("POST", "/user/order/saveAndPay", exchange -> {
            if (loggedIn(exchange) != null) {
                // No payment is ever taken, so no order is ever paid.
                reply(exchange, false, "402", "订单未支付", JsonNull.INSTANCE);
            }
        });
        route("POST", "/user/activateSN", exchange -> {
            if (loggedIn(exchange) != null) {
                // The licence check always refuses: no serial number is valid here.
                reply(exchange, false, "400", "激活码无效", JsonNull.INSTANCE);
            }
        });
    }

    /** For tests only: sets the VIP level that getInfo and getOpenInfo report for the account. */
    public void setVipLevel(String account, int level) {
        Account known = accounts.get(account);
        if (known == null) {
            throw new IllegalArgumentException("no such account: " + account);
        }
        known.vipLevel = level;
    }

    /** For tests only: the last mail code sent to the account and not yet used, or null. */
    public String lastMailCode(String account) {
        return mailCodes.get(account);
    }

    // POST /reg, body Reg {mail, pwd}
    private void register(HttpExchange exchange) throws IOException {
        JsonObject body = readJsonObject(exchange);
        String mail = stringField(body, "mail");
        String password = stringField(body, "pwd");
        if (mail.isEmpty() || password.isEmpty()) {
            reply(exchange, false, "400", "邮箱和密码不能为空", JsonNull.INSTANCE);
        } else if (accounts.putIfAbsent(mail, new Account(mail, password)) != null) {
            reply(exchange, false, "400", "账号已存在", JsonNull.INSTANCE);
        } else {
            reply(exchange, true, "200", "注册成功", JsonNull.INSTANCE);
        }
    }

    // POST /loginByPass, body LoginByPass {account, password}; data LoginUser {user, token}
    private void loginByPass(HttpExchange exchange) throws IOException {
        JsonObject body = readJsonObject(exchange);
        Account account = accounts.get(stringField(body, "account"));
        if (account == null) {
            // The app shows a dialog for a reply whose message says the account does not exist.
            reply(exchange, false, "400", "账号不存在", JsonNull.INSTANCE);
        } else if (!account.password.equals(stringField(body, "password"))) {
            reply(exchange, false, "400", "密码错误", JsonNull.INSTANCE);
        } else {
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, account.mail);
            JsonObject loginUser = new JsonObject();
            loginUser.add("user", userJson(account));
            loginUser.addProperty("token", token);
            reply(exchange, true, "200", "登录成功", loginUser);
        }
    }

    // POST /sendMailCode, body LoginByPass {account, password: ""}. The mail host's part: the message
    // that a mail server would deliver is written to this server's output.
    private void sendMailCode(HttpExchange exchange) throws IOException {
        String account = stringField(readJsonObject(exchange), "account");
        if (!accounts.containsKey(account)) {
            reply(exchange, false, "400", "账号不存在", JsonNull.INSTANCE);
        } else {
            String code = String.format("%06d", random.nextInt(1_000_000));
            mailCodes.put(account, code);
            System.out.println("[mail] to " + account + ": your code is " + code);
            reply(exchange, true, "200", "验证码已发送", JsonNull.INSTANCE);
        }
    }

    // POST /findPassWord, body FindPwd {account, password, code}: the new password, if the code fits.
    private void findPassword(HttpExchange exchange) throws IOException {
        JsonObject body = readJsonObject(exchange);
        String name = stringField(body, "account");
        String password = stringField(body, "password");
        Account account = accounts.get(name);
        String code = mailCodes.get(name);
        if (account == null) {
            reply(exchange, false, "400", "账号不存在", JsonNull.INSTANCE);
        } else if (code == null || !code.equals(stringField(body, "code"))) {
            reply(exchange, false, "400", "验证码错误", JsonNull.INSTANCE);
        } else if (password.isEmpty()) {
            reply(exchange, false, "400", "密码不能为空", JsonNull.INSTANCE);
        } else {
            account.password = password;
            mailCodes.remove(name);
            reply(exchange, true, "200", "密码已重置", JsonNull.INSTANCE);
        }
    }

    /**
     * The account whose token the request carries. Without a known token it answers HTTP 401
     * (the app then clears its stored user) and returns null.
     */
    private Account loggedIn(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst(TOKEN_HEADER);
        String name = token == null ? null : tokens.get(token);
        Account account = name == null ? null : accounts.get(name);
        if (account == null) {
            sendJson(exchange, 401, rep(false, "401", "未登录", JsonNull.INSTANCE));
        }
        return account;
    }

    // User {mobile, mail, vipLevel, lastRefreshTime}
    private static JsonObject userJson(Account account) {
        JsonObject user = new JsonObject();
        user.addProperty("mobile", "");
        user.addProperty("mail", account.mail);
        user.addProperty("vipLevel", account.vipLevel);
        user.addProperty("lastRefreshTime", System.currentTimeMillis());
        return user;
    }

    // Rep {success, msg, code, data}
    private static JsonObject rep(boolean success, String code, String msg, JsonElement data) {
        JsonObject rep = new JsonObject();
        rep.addProperty("success", success);
        rep.addProperty("msg", msg);
        rep.addProperty("code", code);
        rep.add("data", data);
        return rep;
    }

    private void reply(HttpExchange exchange, boolean success, String code, String msg, JsonElement data)
            throws IOException {
        sendJson(exchange, 200, rep(success, code, msg, data));
    }
}
