package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The rules of the replacement backend that the app relies on. */
public class StubServerTest {
	private StubServer server;
	private String uid = "0", token = "";

	@Before
	public void setUp() {
		server = StubServer.start(0);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private JsonObject call(int code, String keys) throws Exception {
		String url = server.getUrl() + "/jx/common?funid=17&rd=" + code;
		String json = "{\"header\":{\"url\":\"" + url + "\",\"uid\":\"" + uid + "\",\"token\":\"" + token + "\",\"mark\":\"\"}" + keys + "}";
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(("handle=1&data=" + URLEncoder.encode(Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)), "UTF-8")
					+ "&shandle=1").getBytes(StandardCharsets.UTF_8));
		}
		byte[] body = c.getInputStream().readAllBytes();
		return JsonParser.parseString(new String(Base64.getDecoder().decode(body), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	private void login(String openId) throws Exception {
		JsonObject r = call(1201, ",\"type\":2,\"account\":\"" + openId + "\",\"password\":\"\",\"unionId\":\"\"");
		uid = r.get("userId").getAsString();
		token = r.get("token").getAsString();
	}

	private int errorCode(JsonObject reply) {
		return reply.getAsJsonObject("result").get("errorCode").getAsInt();
	}

	@Test
	public void wrongOrExpiredTokenGivesErrorCode5() throws Exception {
		login("a");
		assertEquals(0, errorCode(call(1101, "")));
		token = "not-a-token";
		assertEquals(5, errorCode(call(1101, "")));
		server.tokenTtl = 1;
		login("a");
		Thread.sleep(20);
		assertEquals(5, errorCode(call(1101, "")));
	}

	@Test
	public void listsPageByOffsetAndMarkTheirVersion() throws Exception {
		JsonObject first = call(1005, ",\"start\":0,\"size\":1"), second = call(1005, ",\"start\":1,\"size\":1");
		assertEquals(1, first.getAsJsonArray("userInfos").size());
		assertNotEquals(first.getAsJsonArray("userInfos"), second.getAsJsonArray("userInfos"));
		String mark = first.getAsJsonObject("result").get("mark").getAsString();
		assertEquals(mark, second.getAsJsonObject("result").get("mark").getAsString());
		login("b");
		assertNotEquals(mark, call(1005, ",\"start\":0,\"size\":1").getAsJsonObject("result").get("mark").getAsString());
	}

	@Test
	public void giftAboveTheBalanceGivesErrorCode12() throws Exception {
		login("c");
		long before = call(2010, "").get("amount").getAsLong();
		JsonObject r = call(1602, ",\"handselUserId\":1,\"giftId\":2,\"giftCount\":" + (before / 50 + 1) + ",\"entrance\":2");
		assertEquals(-2, r.getAsJsonObject("result").get("status").getAsInt());
		assertEquals(12, errorCode(r));
		assertEquals(before, call(2010, "").get("amount").getAsLong());
	}
}
