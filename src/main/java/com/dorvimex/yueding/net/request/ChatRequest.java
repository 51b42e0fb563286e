/*
 * Sends a chat request whose JSON comes entirely from ApiHelper.createChatRequestJson, fed with
 * the url, room id, BookOrder, session and chat type. getPostParams wraps the JSON text, after
 * DataCipher.encrypt, in the data form field beside handle and shandle. parseNetworkResponse turns
 * the reply bytes into a Volley success with cache headers, or into an error.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.RewardResponse;
import com.dorvimex.yueding.bean2.BookOrder;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a request built from roomId, chatParams and chatType; the reply parses to RewardResponse.
 */
public class ChatRequest implements JsonPostRequest.RequestDelegate<RewardResponse> {
  static final String TAG = ChatRequest.class.getSimpleName();
  private final BookOrder chatParams;
  private final LoginSession loginBean;
  private final String url;
  private final int roomId;
  private final int chatType;


  /**
   * Arguments are stored as given with no checks; the order puts roomId before chatParams, and
   * chatType last.
   */
  public ChatRequest(String url, int roomId, BookOrder chatParams, LoginSession loginBean, int chatType) {
    this.url = url;
    this.chatParams = chatParams;
    this.loginBean = loginBean;
    this.roomId = roomId;
    this.chatType = chatType;
  }

  @Override
  public Response<RewardResponse> parseNetworkResponse(NetworkResponse response) {
    byte[] bytes = response.data;
    RewardResponse repParser;
    try {
      // Any exception while parsing or casting ends in Response.error with a fixed message; the
      // stack trace is only printed.
      repParser = (RewardResponse) ApiHelper.parseResponse(bytes, true, RewardResponse.class);

    } catch (Exception e) {
      e.printStackTrace();
      return Response.error(new VolleyError(" return not ResultHeaderBean obj"));
    }

    return Response.success(repParser,
        HttpHeaderParser.parseCacheHeaders(response));
  }

  @Override
  public Map<String, String> getPostParams() {
    Map<String, String> params = new HashMap<String, String>();
    params.put("handle", "1");
    String data;
    // Nothing is added to the object after the helper builds it, so every field sent comes from
    // createChatRequestJson.
    data = ApiHelper.createChatRequestJson(url, roomId, chatParams, loginBean, chatType).toString();

    // The literals are equal, so the payload is always encrypted.
    if ("1".equals("1")) {
      data = DataCipher.encrypt(data);
    }
    params.put("data", data);
    params.put("shandle", "1");
    return params;
  }
}
