/*
 * Request builders start from buildRequestJson's header and add their own top-level keys.
 * Signed-in requests take uid and token from a LoginSession, while the others send uid "0" or a
 * bare user id with an empty token. Replies pass through bodyText, which decodes UTF-8, trims and
 * decrypts a ciphered body with DataCipher. parseResponse then maps the text with no status check,
 * and parseChecked throws ApiError for any reply whose status is not 1. parseConfig turns every
 * failure into null, while the other checked parsers let ApiError reach the caller.
 */
package com.dorvimex.yueding.loader;

import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.bean.ConfigResponse;
import com.dorvimex.yueding.bean.LoginResponse;
import com.dorvimex.yueding.bean.VideoCategoryRepBean;
import com.dorvimex.yueding.bean2.BookOrder;
import com.dorvimex.yueding.bean2.DetailBundle;
import com.dorvimex.yueding.login.LoginSession;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the request JSON ({"header":{url,uid,token,mark}, ...the request's own keys}) and parses
 * replies ({"result":{status,errorCode,errorMessage,mark}, ...payload keys}).
 */
public class ApiHelper {

    private static final Gson GSON = new Gson();

    public static JSONObject buildRequestJson(String url, String uid, String token, String mark) {
        JSONObject header = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            header.put("url", url);
            header.put("uid", uid);
            // Null token and mark become empty strings, so both keys are always sent; a null uid
            // would instead leave the key out, since put with null removes it.
            header.put("token", token == null ? "" : token);
            header.put("mark", mark == null ? "" : mark);
            json.put("header", header);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static JSONObject createLoginRequestJson(String url, LoginSession session) {
        // The mark is always empty here, so these requests carry no cached version mark.
        return buildRequestJson(url, String.valueOf(session.getUserId()), session.getToken(), "");
    }

    /**
     * For example, type 1, keyword "a", start 0 and size 20 give the header plus "type":1,
     * "keyword":"a", "start":0 and "size":20 at the top level.
     */
    public static JSONObject buildPagedJson(String url, LoginSession session, int type, String keyword, long start, int size) {
        JSONObject json = createLoginRequestJson(url, session);
        try {
            json.put("type", type);
            // A null keyword leaves the key out instead of sending null, so the server then sees
            // no keyword.
            json.put("keyword", keyword);
            json.put("start", start);
            json.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static JSONObject buildPagedJson(String url, LoginSession session, int type, String keyword, long start, int size, int mode) {
        JSONObject json = buildPagedJson(url, session, type, keyword, start, size);
        try {
            json.put("mode", mode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static JSONObject buildSearchParams(String url, int starId, BookOrder order, LoginSession session, int status, int source) {
        JSONObject json = createLoginRequestJson(url, session);
        try {
            json.put("starId", starId);
            // The order is turned into Gson text and re-parsed, so it nests as an object rather
            // than an escaped string; a null order gives "null", which JSONObject rejects, so
            // status and source are then left unset.
            json.put("customInfo", new JSONObject(GSON.toJson(order)));
            json.put("status", status);
            json.put("source", source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static JSONObject createChatRequestJson(String url, int roomId, BookOrder order, LoginSession session, int chatType) {
        JSONObject json = createLoginRequestJson(url, session);
        try {
            json.put("starId", roomId);
            json.put("customInfo", new JSONObject(GSON.toJson(order)));
            json.put("type", chatType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Sign-in body: type (LoginResponse.ACCOUNT_TYPE_*), account, password and unionId.
     */
    public static JSONObject buildTypedRequestJson(int type, String account, String password, String url, String unionId) {
        // There is no session yet at sign-in, so the header carries uid "0" and an empty token and
        // mark.
        JSONObject json = buildRequestJson(url, "0", "", "");
        try {
            json.put("type", type);
            json.put("account", account);
            json.put("password", password);
            json.put("unionId", unionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static JSONObject buildUserRequestJson(String url, long userId) {
        return buildRequestJson(url, String.valueOf(userId), "", "");
    }

    /**
     * The reply text; a ciphered body is decrypted first, and a body that starts with '{' is
     * taken as plain JSON.
     */
    static String bodyText(byte[] body, boolean ciphered) {
        // Trimming first lets a body with leading whitespace or a newline still be recognised as
        // JSON by its '{'.
        String text = new String(body, StandardCharsets.UTF_8).trim();
        // For example, with ciphered true, text beginning '{"result"' is returned unchanged while
        // any other text is decrypted; with ciphered false, nothing is ever decrypted.
        return ciphered && !text.startsWith("{") ? DataCipher.decrypt(text) : text;
    }

    public static <T> T parseResponse(byte[] body, boolean ciphered, Class<T> cls) {
        // With no status check, a failed reply still parses and callers must read its header
        // themselves; empty text yields null, and malformed text throws JsonSyntaxException.
        return GSON.fromJson(bodyText(body, ciphered), cls);
    }

    public static <T> T parse(byte[] body, boolean ciphered, Class<T> cls) {
        return parseResponse(body, ciphered, cls);
    }

    public static <T> T parseBean(byte[] body, boolean ciphered, Class<T> cls) {
        return parseResponse(body, ciphered, cls);
    }

    /**
     * The reply's result header; a reply whose status is not 1 throws ApiError.
     */
    private static JsonObject parseChecked(byte[] body, boolean ciphered) throws ApiError {
        JsonObject json;
        try {
            // Any parse failure, including a body that is not a JSON object, is wrapped in
            // ApiError, so callers handle one checked type.
            json = JsonParser.parseString(bodyText(body, ciphered)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(e);
        }
        // A missing "result" key gives a null header, which is reported as "no result".
        ApiResult result = GSON.fromJson(json.get("result"), ApiResult.class);
        // Status -2 throws with the server's errorMessage; status 0, as from a header that lacks
        // status, also throws.
        if (result == null || result.getStatus() != 1) {
            throw new ApiError(result == null ? "no result" : result.getErrorMessage());
        }
        return json;
    }

    public static LoginResponse parseLoginResponse(byte[] body, boolean ciphered) throws ApiError {
        return GSON.fromJson(parseChecked(body, ciphered), LoginResponse.class);
    }

    public static ArrayList<DetailBundle> parseDetailList(byte[] body, boolean ciphered) throws ApiError {
        ArrayList<DetailBundle> list = GSON.fromJson(parseChecked(body, ciphered).get("videoList"),
                new TypeToken<ArrayList<DetailBundle>>() {}.getType());
        // A missing videoList key yields an empty list rather than null.
        return list == null ? new ArrayList<DetailBundle>() : list;
    }

    public static ConfigResponse parseConfig(byte[] body, boolean ciphered) {
        try {
            return GSON.fromJson(parseChecked(body, ciphered), ConfigResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static VideoCategoryRepBean parseVideoCategoryResponse(byte[] body, boolean ciphered) {
        try {
            // This uses the unchecked path, so a reply with a failing status still returns a bean;
            // only unparsable text gives null.
            return parseResponse(body, ciphered, VideoCategoryRepBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
