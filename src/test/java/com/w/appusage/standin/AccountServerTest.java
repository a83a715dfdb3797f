package com.w.appusage.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;

/** Talks to the sign-in and billing stand-in over HTTP, as the app's client would. */
public class AccountServerTest {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final OkHttpClient client = new OkHttpClient();
    private AccountServer server;
    private String baseUrl;

    @Before
    public void startServer() throws IOException {
        server = new AccountServer();
        baseUrl = server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private JsonObject call(String method, String path, String json, String token, int expectedStatus)
            throws IOException {
        Request.Builder request = new Request.Builder().url(baseUrl + path.substring(1));
        if (token != null) {
            request.header(AccountServer.TOKEN_HEADER, token);
        }
        request.method(method, json == null ? null : RequestBody.create(JSON, json));
        try (Response response = client.newCall(request.build()).execute()) {
            assertEquals(expectedStatus, response.code());
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    private String registerAndLogin(String mail, String password) throws IOException {
        JsonObject reg = call("POST", "/reg", "{\"mail\":\"" + mail + "\",\"pwd\":\"" + password + "\"}", null, 200);
        assertTrue(reg.get("success").getAsBoolean());
        JsonObject login = call("POST", "/loginByPass",
                "{\"account\":\"" + mail + "\",\"password\":\"" + password + "\"}", null, 200);
        assertTrue(login.get("success").getAsBoolean());
        return login.getAsJsonObject("data").get("token").getAsString();
    }

    @Test
    public void registerLoginAndGetInfoShowsAnUnpaidUser() throws IOException {
        String token = registerAndLogin("a@example.com", "password1");

        JsonObject info = call("GET", "/user/getInfo", null, token, 200);
        assertTrue(info.get("success").getAsBoolean());
        JsonObject user = info.getAsJsonObject("data");
        assertEquals("a@example.com", user.get("mail").getAsString());
        assertEquals(0, user.get("vipLevel").getAsInt());

        JsonObject openInfo = call("GET", "/user/getOpenInfo", null, token, 200);
        assertEquals(0, openInfo.getAsJsonObject("data").getAsJsonObject("userInfo").get("vipLevel").getAsInt());
    }

    @Test
    public void wrongPasswordUnknownAccountAndMissingTokenAreRefused() throws IOException {
        registerAndLogin("b@example.com", "password1");
        JsonObject wrong = call("POST", "/loginByPass", "{\"account\":\"b@example.com\",\"password\":\"nope\"}", null, 200);
        assertFalse(wrong.get("success").getAsBoolean());
        JsonObject unknown = call("POST", "/loginByPass", "{\"account\":\"x@example.com\",\"password\":\"p\"}", null, 200);
        assertTrue(unknown.get("msg").getAsString().contains("不存在"));
        call("GET", "/user/getInfo", null, null, 401);
        call("GET", "/user/getInfo", null, "not-a-token", 401);
    }

    @Test
    public void activateSnAndOrdersAreRefused() throws IOException {
        String token = registerAndLogin("c@example.com", "password1");

        JsonObject activate = call("POST", "/user/activateSN", "{\"sn\":\"ANY-SERIAL\"}", token, 200);
        assertFalse(activate.get("success").getAsBoolean());

        JsonObject order = call("POST", "/user/order/saveAndPay",
                "{\"idGoods\":\"g1\",\"count\":1,\"idSku\":\"s1\"}", token, 200);
        assertFalse(order.get("success").getAsBoolean());
        assertEquals(0, call("GET", "/user/getInfo", null, token, 200)
                .getAsJsonObject("data").get("vipLevel").getAsInt());
    }

    @Test
    public void goodsListComesFromTheDataFile() throws IOException {
        JsonObject goods = call("GET", "/goods/goodsList", null, null, 200);
        assertTrue(goods.get("success").getAsBoolean());
        JsonObject first = goods.getAsJsonArray("data").get(0).getAsJsonObject();
        assertNotNull(first.getAsJsonObject("goods").get("id"));
        assertTrue(first.getAsJsonArray("sku").size() > 0);
    }

    @Test
    public void findPasswordNeedsTheMailCode() throws IOException {
        registerAndLogin("d@example.com", "password1");
        assertTrue(call("POST", "/sendMailCode", "{\"account\":\"d@example.com\",\"password\":\"\"}", null, 200)
                .get("success").getAsBoolean());
        String code = server.mailCode("d@example.com");
        assertNotNull(code);

        JsonObject badCode = call("POST", "/findPassWord",
                "{\"account\":\"d@example.com\",\"password\":\"password2\",\"code\":\"x" + code + "\"}", null, 200);
        assertFalse(badCode.get("success").getAsBoolean());
        JsonObject reset = call("POST", "/findPassWord",
                "{\"account\":\"d@example.com\",\"password\":\"password2\",\"code\":\"" + code + "\"}", null, 200);
        assertTrue(reset.get("success").getAsBoolean());

        JsonObject login = call("POST", "/loginByPass", "{\"account\":\"d@example.com\",\"password\":\"password2\"}", null, 200);
        assertTrue(login.get("success").getAsBoolean());
    }

    @Test
    public void onlyTheTestsOwnCallRaisesTheVipLevel() throws IOException {
        String token = registerAndLogin("e@example.com", "password1");
        server.setVipLevel("e@example.com", 9);
        assertEquals(9, call("GET", "/user/getInfo", null, token, 200)
                .getAsJsonObject("data").get("vipLevel").getAsInt());
    }
}
