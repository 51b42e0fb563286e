/*
 * Stand-in for the app's backend: the API under /jx/common, the share pages and the file host that the
 * upload SDK stand-in posts to. State lives in memory; what the app only reads (config, gifts, skills, tags,
 * templates, a few seed stars and videos) comes from the data file stubs/server/data.json (system property
 * stubserver.data names another), where "{base}" stands for this server's URL.
 *
 * Routes:
 *   POST /jx/common?funid=17&rd=CODE  form handle=1&data=<Base64 of the UTF-8 JSON>&shandle=1.
 *        Payload {"header":{"url","uid","token","mark"}, ...the request's own keys}. Reply
 *        {"result":{"status":1|-2,"errorCode","errorMessage","mark"}, ...the reply bean's keys}, Base64'd.
 *        errorCode 5: token wrong or expired (or none where one is needed); 12: balance too low;
 *        6: a refused request (message in errorMessage); 20: order can't be cancelled; 22: message refused;
 *        24: withdrawal refused. Lists page with "start" (offset) and "size"; result.mark is the version of
 *        the whole list (it changes exactly when the list does).
 *   POST /upload?name=file.ext[&key=KEY]  raw bytes, stored under the key (without one, "<id>.<ext>") ->
 *        {"key":"<key>","url":"<base>/files/<key, URL-encoded>"}.
 *   GET  /files/<key>  what was uploaded; template_<templateId>.zip
 *        is built from the data file's template.
 *   GET  /jx/newShare/share.jsp?videoId=, /jx/competition_share/muti_video.jsp?competitionId=,
 *        /jx/competition_share/single_video.jsp?competitionId=&userId=  plain HTML pages.
 * The data file's "files" (Base64, or text when it starts with "<") are served the same way.
 * Verify codes (no SMS) are printed on stdout and kept for verifyCode(phone). Payment orders stay unpaid.
 */
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.zip.*;

public class StubServer {
	interface Fn { void run(Call c); }

	static final class Fail extends RuntimeException {
		final int code;
		Fail(int code, String msg) { super(msg); this.code = code; }
	}

	/** One API call: its code, request keys, session user (null when anonymous) and reply keys. */
	final class Call {
		int code; JsonObject q, out = new JsonObject(), me; String mark = "";
		long l(String k) { return L(q, k); }
		int i(String k) { return (int) L(q, k); }
		String s(String k) { return S(q, k); }
		JsonObject me() { if (me == null) throw new Fail(5, "请先登录"); return me; }
		void put(Object... kv) { spread(this, obj(kv)); }
	}

	/** Codes that answer without a session (anonymous reads, sign-in, shared config); sign-in ignores any token sent. */
	static final Set<Integer> OPEN = new HashSet<>(Arrays.asList(1001, 1002, 1003, 1004, 1005, 1006, 1007, 1008,
			1009, 1103, 1104, 1111, 1112, 1113, 1201, 1202, 1203, 1204, 1207, 1302, 1307, 1308, 1405, 1415, 1502,
			1701, 1702, 1904, 1905, 2009, 2011, 2201, 2305, 2306, 2315, 2316, 2317, 2318, 2319, 2322, 2402, 2605));

	final HttpServer http;
	final String url;
	final JsonObject data;
	final Map<Integer, Fn> api = new HashMap<>();
	final Map<String, Map<Long, JsonObject>> db = new HashMap<>();
	final Map<String, long[]> sessions = new HashMap<>(); // token -> {userId, expiry}
	final Map<String, String> codes = new HashMap<>();
	final Map<String, byte[]> files = new HashMap<>();
	final Random random = new Random();
	long nextId = 1000;
	/** How long a token lives after its last use, in ms. */
	long tokenTtl = Long.getLong("stubserver.tokenTtl", 7L * 24 * 3600) * 1000;

	private StubServer(int port) throws IOException {
		// Bound to the loopback address, so only this machine can reach it, while the app's
		// backend answers over the network.
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		url = "http://127.0.0.1:" + http.getAddress().getPort();
		String text = new String(Files.readAllBytes(Paths.get(System.getProperty("stubserver.data", "stubs/server/data.json"))),
				StandardCharsets.UTF_8);
		data = JsonParser.parseString(text.replace("{base}", url)).getAsJsonObject();
		for (String t : new String[] {"users", "videos", "competitions", "joins", "skills", "news", "orders"})
			for (JsonElement e : arr(data, t)) add(t, e.getAsJsonObject().deepCopy());
		t("competitions").values().forEach(x -> { if (!x.has("expireTime")) x.addProperty("expireTime", end()); });
		t("skills").values().forEach(this::kind);
		for (Map.Entry<String, JsonElement> e : O(data, "files") == null ? Set.<Map.Entry<String, JsonElement>>of() : O(data, "files").entrySet())
			files.put(e.getKey(), e.getValue().getAsString().startsWith("<") ? e.getValue().getAsString().getBytes(StandardCharsets.UTF_8)
					: Base64.getDecoder().decode(e.getValue().getAsString()));
		routes();
		http.createContext("/jx/common", this::common);
		http.createContext("/upload", this::upload);
		http.createContext("/files/", this::file);
		http.createContext("/jx/newShare/", this::page);
		http.createContext("/jx/competition_share/", this::page);
		http.start();
	}

	public static StubServer start(int port) {
		try { return new StubServer(port); } catch (IOException e) { throw new UncheckedIOException(e); }
	}

	public String getUrl() { return url; }

	public void stop() { http.stop(0); }

	/** The last verify code issued for a phone number (the SMS it stands for goes nowhere). */
	public synchronized String verifyCode(String phone) { return codes.get(phone); }

	public static void main(String[] args) {
		StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("stub server at " + s.getUrl());
	}

	// ---- JSON and store helpers ----

	static long L(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		if (e == null || !e.isJsonPrimitive()) return 0;
		try { return e.getAsJsonPrimitive().isBoolean() ? (e.getAsBoolean() ? 1 : 0) : (long) Double.parseDouble(e.getAsString()); }
		catch (NumberFormatException x) { return 0; }
	}

	static String S(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
	}

	static JsonObject O(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
	}

	static JsonArray arr(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
	}

	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
					: v == null ? JsonNull.INSTANCE : new JsonPrimitive(String.valueOf(v)));
		}
		return o;
	}

	static void inc(JsonObject o, String k, long by) { o.addProperty(k, L(o, k) + by); }

	static JsonArray list(Stream<? extends JsonElement> s) {
		JsonArray a = new JsonArray();
		s.forEach(e -> a.add(e == null ? JsonNull.INSTANCE : e));
		return a;
	}

	/** A copy without the store's own keys (those starting with "_"). */
	static JsonObject pub(JsonObject o) {
		if (o == null) return null;
		JsonObject c = new JsonObject();
		for (Map.Entry<String, JsonElement> e : o.entrySet())
			if (!e.getKey().startsWith("_")) c.add(e.getKey(), e.getValue().deepCopy());
		if (o.has("_login")) c.addProperty("lastLoginTime", ago(L(o, "_login")));
		return c;
	}

	/** How long ago a time was, as the app shows a user's last sign-in. */
	static String ago(long time) {
		long min = (System.currentTimeMillis() - time) / 60000;
		return min < 1 ? "刚刚" : min < 60 ? min + "分钟前" : min < 1440 ? min / 60 + "小时前" : min / 1440 + "天前";
	}

	Map<Long, JsonObject> t(String table) { return db.computeIfAbsent(table, k -> new LinkedHashMap<>()); }

	/** The public id key; a skill's "ide" names its kind, so skills keep their own id apart. */
	static String idKey(String table) { return table.equals("users") ? "userId" : table.equals("skills") ? "_id" : "ide"; }

	/** Stores o under its id (a new one when it has none) and stamps createTime. */
	JsonObject add(String table, JsonObject o) {
		long id = L(o, idKey(table));
		if (id == 0) o.addProperty(idKey(table), id = nextId++);
		nextId = Math.max(nextId, id + 1);
		if (L(o, "createTime") == 0) o.addProperty("createTime", System.currentTimeMillis());
		o.addProperty("_id", id);
		t(table).put(id, o);
		return o;
	}

	JsonObject get(String table, long id) { return t(table).get(id); }

	JsonObject need(String table, long id) {
		JsonObject o = get(table, id);
		if (o == null) throw new Fail(6, "内容不存在");
		return o;
	}

	/** Newest first. */
	Stream<JsonObject> all(String table) {
		return t(table).values().stream().sorted(Comparator.comparingLong(o -> -L(o, "_id")));
	}

	JsonObject user(long id) { return pub(get("users", id)); }

	JsonObject video(long id) { return pub(get("videos", id)); }

	/** DetailBundle. */
	JsonObject bundle(JsonObject v) {
		JsonObject owner = get("users", L(v, "_uid"));
		return obj("userInfo", pub(owner), "videoInfo", pub(v), "starInfo", L(owner, "jumpType") == 1 ? pub(owner) : null);
	}

	/** RushOrder; an unfinished order past its expireTime reads as status -3 (the customer may cancel it). */
	JsonObject rush(JsonObject o) {
		JsonObject ci = o.get("customInfo").getAsJsonObject().deepCopy();
		if (L(ci, "status") == 1 && L(ci, "expireTime") < System.currentTimeMillis()) ci.addProperty("status", -3);
		return obj("customInfo", ci, "videoInfo", video(L(o, "_video")), "userInfo", user(L(o, "_uid")),
				"starInfo", user(L(o, "_star")), "type", L(O(o, "customInfo"), "type"),
				"rushOrderList", list(arr(o, "_rush").asList().stream().map(e -> user(e.getAsLong()))));
	}

	JsonObject order(long id) {
		for (JsonObject o : t("orders").values()) if (L(O(o, "customInfo"), "ide") == id) return o;
		throw new Fail(6, "订单不存在");
	}

	JsonObject comp(JsonObject c) {
		JsonObject p = pub(c);
		p.addProperty("isExpire", L(c, "expireTime") < System.currentTimeMillis() ? 1 : 2);
		return p;
	}

	List<JsonObject> joins(long compId) {
		return all("joins").filter(j -> L(j, "_comp") == compId)
				.sorted(Comparator.comparingLong(j -> -L(j, "voteCount"))).collect(Collectors.toList());
	}

	/** RankInfo of one entry of a competition. */
	JsonObject rank(JsonObject j) {
		List<JsonObject> js = joins(L(j, "_comp"));
		JsonObject guard = top(O(j, "_voters"));
		return obj("userInfo", user(L(j, "_uid")), "joinUserInfo", user(L(j, "_uid")), "videoInfo", video(L(j, "_video")),
				"voteCount", L(j, "voteCount"), "rankNum", js.indexOf(j) + 1, "rankStr", "第" + (js.indexOf(j) + 1) + "名",
				"competitionInfo", comp(get("competitions", L(j, "_comp"))), "status", 1,
				"guardUserInfo", guard, "guardVoteCount", guard == null ? 0 : L(O(j, "_voters"), S(guard, "userId")));
	}

	/** CompetitionStats. */
	JsonObject stats(JsonObject c) {
		List<JsonObject> js = joins(L(c, "_id"));
		return obj("competitionInfo", comp(c), "userInfo", user(L(c, "_uid")), "commentCount", arr(c, "_comments").size(),
				"joinInfos", list(js.stream().limit(5).map(j -> user(L(j, "_uid")))), "joinUserCount", js.size());
	}

	/** The user with the largest value in a userId -> amount map, as a UserProfile. */
	JsonObject top(JsonObject m) {
		return ranked(m).findFirst().orElse(null);
	}

	Stream<JsonObject> ranked(JsonObject m) {
		if (m == null) return Stream.empty();
		return m.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue().getAsLong(), a.getValue().getAsLong()))
				.map(e -> { JsonObject u = user(Long.parseLong(e.getKey())); if (u != null) u.addProperty("devote", e.getValue().getAsLong()); return u; })
				.filter(Objects::nonNull);
	}

	/** A user's profile with the skills open for booking ("skillList"; "isYd" 1 when there is one). */
	JsonObject bookable(long uid) {
		JsonObject u = pub(need("users", uid));
		List<JsonObject> open = all("skills").filter(s -> L(s, "_uid") == uid && L(s, "isOpen") == 1).collect(Collectors.toList());
		u.addProperty("isYd", open.isEmpty() ? 0 : 1);
		u.add("skillList", list(open.stream().map(StubServer::pub)));
		return u;
	}

	/** VideoUseInfo of a star's skill. */
	JsonObject skillInfo(JsonObject s) {
		return obj("videoUseInfo", pub(s), "videoInfo", video(L(s, "_video")), "userInfo", user(L(s, "_uid")));
	}

	/** Saves a posted VideoInfo as the caller's video and returns it. */
	JsonObject saveVideo(Call c, JsonObject v, long tag) {
		if (v == null) return null;
		v = v.deepCopy();
		v.remove("ide");
		v.addProperty("_uid", L(c.me(), "userId"));
		v.addProperty("_tag", tag);
		v.addProperty("modifyTime", System.currentTimeMillis());
		return add("videos", v);
	}

	JsonObject config() { return O(data, "config"); }

	/** When a competition that starts now ends. */
	long end() { return System.currentTimeMillis() + L(data, "competitionDays") * 86400000L; }

	/** A star's skill takes what it lacks (colour, form fields) from its kind in the data file's skillCatalog. */
	JsonObject kind(JsonObject s) {
		for (JsonElement k : arr(data, "skillCatalog"))
			if (L(k.getAsJsonObject(), "ide") == L(s, "ide"))
				for (Map.Entry<String, JsonElement> e : k.getAsJsonObject().entrySet()) if (!s.has(e.getKey())) s.add(e.getKey(), e.getValue().deepCopy());
		return s;
	}

	/** Moves coins: errorCode 12 when the payer is short. A null receiver holds the coins in escrow. */
	void pay(JsonObject from, JsonObject to, long fee, String kind) {
		if (fee <= 0) return;
		if (L(from, "amount") < fee) throw new Fail(12, "余额不足");
		inc(from, "amount", -fee);
		inc(from, "_spent", fee);
		credit(to, fee, kind, L(from, "userId"));
	}

	void credit(JsonObject to, long fee, String kind, long from) {
		if (to == null || fee <= 0) return;
		inc(to, "income", fee);
		add("ledger", obj("_to", L(to, "userId"), "_from", from, "fee", fee, "kind", kind));
	}

	void refund(JsonObject to, long fee) { if (to != null) inc(to, "amount", fee); }

	/** Puts one page of a list under key: "start" is the offset, "size" the page size; mark = list version. */
	void page(Call c, String key, Stream<JsonObject> items) {
		List<JsonObject> l = items.collect(Collectors.toList());
		c.mark = Integer.toHexString(l.toString().hashCode());
		int start = (int) Math.max(0, c.l("start")), size = c.i("size") > 0 ? c.i("size") : 10;
		c.out.add(key, list(l.stream().skip(start).limit(size)));
	}

	/** The first entries of a list under name + "List" and its length under name + "Count". */
	void preview(Call c, String name, Stream<JsonObject> items) {
		List<JsonObject> l = items.collect(Collectors.toList());
		c.put(name + "List", list(l.stream().limit(10)), name + "Count", l.size());
	}

	void spread(Call c, JsonObject o) {
		if (o != null) for (Map.Entry<String, JsonElement> e : o.entrySet()) c.out.add(e.getKey(), e.getValue().deepCopy());
	}

	/** Takes the profile keys a user may set; balances, counters and the star flag stay the server's. */
	static void merge(JsonObject me, JsonObject in) {
		if (in != null) for (Map.Entry<String, JsonElement> e : in.entrySet())
			if (!Arrays.asList("userId", "userNum", "amount", "income", "jumpType", "charmNum", "devote", "fans", "follow",
					"score", "likeCount").contains(e.getKey()) && !e.getKey().startsWith("_")) me.add(e.getKey(), e.getValue());
	}

	JsonObject byPhone(String phone) {
		return t("users").values().stream().filter(u -> phone.equals(S(u, "_phone"))).findFirst().orElse(null);
	}

	JsonObject newUser() {
		JsonObject u = add("users", obj("name", "", "amount", L(config(), "newuserGive"), "income", 0, "jumpType", 0));
		u.addProperty("userNum", String.valueOf(100000 + L(u, "userId")));
		u.addProperty("name", "用户" + S(u, "userNum"));
		u.addProperty("_new", 1);
		return u;
	}

	void session(Call c, JsonObject u) {
		String token = UUID.randomUUID().toString().replace("-", "");
		sessions.put(token, new long[] {L(u, "userId"), System.currentTimeMillis() + tokenTtl});
		u.addProperty("_login", System.currentTimeMillis());
		c.put("userId", L(u, "userId"), "userNum", L(u, "userNum"), "token", token);
	}

	void checkCode(String phone, String code) {
		if (code.isEmpty() || !code.equals(codes.get(phone))) throw new Fail(6, "验证码错误");
		codes.remove(phone);
	}

	JsonObject msg(JsonObject m) {
		JsonObject p = pub(m);
		p.add("from", user(L(m, "_from")));
		p.add("to", user(L(m, "_to")));
		return p;
	}

	/** Live-match: pairs the caller with a waiting user of the wanted sex (0 any), else waits. */
	JsonObject match(Call c, long sex) {
		long me = L(c.me(), "userId");
		close(me);
		JsonObject s = add("lives", obj("_uid", me, "_sex", sex, "_state", 0));
		all("lives").filter(w -> L(w, "_state") == 0 && L(w, "_uid") != me
				&& (sex == 0 || L(get("users", L(w, "_uid")), "sex") == sex)
				&& (L(w, "_sex") == 0 || L(w, "_sex") == L(c.me, "sex"))).findFirst().ifPresent(w -> {
			w.addProperty("_state", 1); w.addProperty("_peer", me);
			s.addProperty("_state", 1); s.addProperty("_peer", L(w, "_uid"));
		});
		return s;
	}

	/** Ends the user's live sessions and the peer's side of them. */
	void close(long uid) {
		t("lives").values().forEach(s -> { if (L(s, "_uid") == uid || L(s, "_peer") == uid) s.addProperty("_state", 2); });
	}

	JsonObject live(Call c) {
		JsonObject s = need("lives", c.l("videoChatId"));
		if (L(s, "_uid") != L(c.me(), "userId")) throw new Fail(6, "不是你的视频");
		return s;
	}

	/**
	 * Creates (source 1) or revises (source 0) an order; the fee is held until the work is delivered. An order
	 * whose text holds one of the data file's "bannedWords" waits as status -1 (with "orderRejectReason") until
	 * revised; an order runs "orderHours" hours (system property stubserver.orderHours) and is unrated (score -1).
	 */
	void saveOrder(Call c, int type) {
		JsonObject me = c.me(), in = O(c.q, "customInfo");
		if (in == null) throw new Fail(6, "缺少订单内容");
		in = in.deepCopy();
		long now = System.currentTimeMillis();
		JsonObject o;
		if (c.i("source") == 0 && L(in, "ide") != 0) {
			o = order(L(in, "ide"));
			if (L(o, "_uid") != L(me, "userId") || Math.abs(L(O(o, "customInfo"), "status")) != 1) throw new Fail(6, "订单不能修改");
			long diff = L(in, "fee") - L(O(o, "customInfo"), "fee");
			if (diff > 0) pay(me, null, diff, "custom"); else refund(me, -diff);
			in.addProperty("createTime", L(O(o, "customInfo"), "createTime"));
		} else {
			pay(me, null, L(in, "fee"), "custom");
			o = add("orders", obj("_uid", L(me, "userId"), "_star", c.l("starId")));
			in.addProperty("createTime", now);
		}
		in.addProperty("ide", L(o, "_id"));
		in.addProperty("type", type);
		// what the order lists read and the booking form does not send: the protagonist (the booker where none is named),
		// the request's text (from the form's fields, each time), the skill's name and the clothes' name (the form sends
		// the picked clothes' id, or -1 and the first one's picture)
		long use = L(in, "videoUseId"), clothes = L(in, "clothesId");
		String pic = S(in, "clothesPic");
		if (S(in, "protagonist").isEmpty()) in.addProperty("protagonist", S(me, "name"));
		in.addProperty("customStr", arr(in, "pagePros").asList().stream().map(JsonElement::getAsJsonObject)
				.filter(p -> !S(p, "value").isEmpty()).map(p -> S(p, "name") + "：" + S(p, "value")).collect(Collectors.joining("，")));
		if (S(in, "videoUseStr").isEmpty()) in.addProperty("videoUseStr", arr(data, "skillCatalog").asList().stream()
				.map(JsonElement::getAsJsonObject).filter(k -> L(k, "ide") == use).map(k -> S(k, "name")).findFirst().orElse(""));
		in.addProperty("clothesStr", arr(config(), L(get("users", L(o, "_star")), "sex") == 1 ? "maleClothesList" : "femaleClothesList")
				.asList().stream().map(JsonElement::getAsJsonObject).filter(k -> clothes > 0 ? L(k, "ide") == clothes : S(k, "smallPicUrl").equals(pic))
				.map(k -> S(k, "name")).findFirst().orElse(""));
		String text = S(in, "customStr") + S(in, "comment") + S(in, "protagonist") + in.get("pagePros");
		boolean banned = arr(data, "bannedWords").asList().stream().anyMatch(w -> text.contains(w.getAsString()));
		in.addProperty("status", banned ? -1 : 1);
		in.addProperty("reason", banned ? S(data, "orderRejectReason") : "");
		in.addProperty("score", -1);
		in.addProperty("expireTime", now + Long.getLong("stubserver.orderHours", L(data, "orderHours")) * 3600000L);
		in.addProperty("modifyTime", now);
		o.add("customInfo", in);
		c.put("customId", L(o, "_id"), "rewardId", L(o, "_id"), "consumerId", L(me, "userId"), "customInfo", rush(o));
		if (L(o, "_star") != 0) {
			JsonObject m = add("messages", obj("_from", L(me, "userId"), "_to", L(o, "_star"), "ty", 3, "mty", 1,
					"txt", S(in, "videoUseStr") + " " + S(in, "comment"), "status", 1));
			c.out.add("messageInfo", msg(m));
		}
	}

	/** The star delivers the order's video: the held fee goes to the star and the order is finished. */
	void deliver(JsonObject o, long star, long video) {
		JsonObject ci = O(o, "customInfo");
		o.addProperty("_star", star);
		o.addProperty("_video", video);
		ci.addProperty("status", 4);
		ci.addProperty("passTime", System.currentTimeMillis());
		JsonObject s = get("users", star);
		credit(s, L(ci, "fee"), "custom", L(o, "_uid"));
		inc(s, "starCustomNum", 1);
		inc(get("users", L(o, "_uid")), "userCustomNum", 1);
	}

	JsonObject stat(long uid, long since) {
		List<JsonObject> l = t("ledger").values().stream().filter(x -> L(x, "_to") == uid && L(x, "createTime") >= since)
				.collect(Collectors.toList());
		ToLongFunction<String> sum = k -> l.stream().filter(x -> k == null || k.equals(S(x, "kind"))).mapToLong(x -> L(x, "fee")).sum();
		return obj("allCount", sum.applyAsLong(null), "actualCount", sum.applyAsLong(null), "customCount", sum.applyAsLong("custom"),
				"giftCount", sum.applyAsLong("gift"), "rewardCount", sum.applyAsLong("reward"), "officeReward", 0,
				"doneCustom", l.stream().filter(x -> "custom".equals(S(x, "kind"))).count(), "createTime", since);
	}

	JsonObject card(JsonObject s) {
		return obj("skillid", L(s, "ide"), "ty", 1, "logo", S(s, "picUrl"), "color", S(s, "color"), "title", S(s, "name"),
				"content", S(s, "comment"), "pic", S(s, "picUrl"), "coins", L(s, "fee"));
	}

	JsonObject cardMessage(Call c) {
		JsonObject m = need("messages", c.l("gid"));
		if (L(m, "_to") != L(c.me(), "userId")) throw new Fail(6, "不是给你的消息");
		return m;
	}

	// ---- the table: code -> behaviour ----

	void on(int code, Fn f) { api.put(code, f); }

	void routes() {
		// sign-in and sessions
		on(1201, c -> {
			JsonObject u;
			String acc = c.s("account");
			if (c.i("type") == 1) {
				u = byPhone(acc);
				if (u == null || !S(u, "_pwd").equals(c.s("password"))) throw new Fail(6, "手机号或密码错误");
			} else {
				String open = c.i("type") + ":" + acc;
				u = t("users").values().stream().filter(x -> open.equals(S(x, "_open"))).findFirst().orElse(null);
				if (u == null) { u = newUser(); u.addProperty("_open", open); }
			}
			c.out.addProperty("isfirst", u.remove("_new") != null ? 1 : 0); // an account's first sign-in
			session(c, u);
		});
		on(1204, c -> {
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(c.s("phoneNum"), code);
			System.out.println("[stubserver] verify code for " + c.s("phoneNum") + ": " + code);
		});
		on(1207, c -> { if (byPhone(c.s("phoneNum")) != null) throw new Fail(6, "该手机号已注册"); });
		on(1202, c -> {
			String phone = c.s("accountId");
			if (byPhone(phone) != null) throw new Fail(6, "该手机号已注册");
			checkCode(phone, c.s("verifyCode"));
			long[] signedIn = sessions.get(S(O(c.q, "header"), "token")); // bind mode: a signed-in user without a phone binds it
			JsonObject u = signedIn != null && !get("users", signedIn[0]).has("_phone") ? get("users", signedIn[0]) : newUser();
			u.addProperty("_phone", phone);
			u.addProperty("_pwd", c.s("password"));
			session(c, u);
		});
		on(1203, c -> {
			JsonObject u = byPhone(c.s("phoneNum"));
			if (u == null) throw new Fail(6, "该手机号未注册");
			checkCode(c.s("phoneNum"), c.s("verifyCode"));
			u.addProperty("_pwd", c.s("password"));
		});
		on(1205, c -> sessions.values().removeIf(s -> s[0] == L(c.me(), "userId")));
		on(1206, c -> {
			if (!S(c.me(), "_pwd").equals(c.s("oldpwd"))) throw new Fail(6, "原密码错误");
			c.me.addProperty("_pwd", c.s("pwd"));
		});
		// users
		on(1101, c -> c.put("userInfo", pub(c.me()), "taskInfos", arr(data, "tasks")));
		on(1102, c -> { merge(c.me(), O(c.q, "userInfo")); api.get(1101).run(c); });
		on(1113, c -> c.out.add("userInfo", pub(need("users", c.l("userId")))));
		on(2402, c -> {
			long uid = c.l("userId");
			Predicate<JsonObject> shown = o -> L(O(o, "customInfo"), "isPrivate") == 0;
			c.put("userInfo", bookable(uid));
			preview(c, "starSkill", all("skills").filter(s -> L(s, "_uid") == uid && L(s, "isOpen") == 1).map(this::skillInfo));
			preview(c, "dynamic", all("orders").filter(o -> L(o, "_star") == uid && L(o, "_video") != 0 && shown.test(o)).map(this::rush));
			preview(c, "orderDetail", all("orders").filter(o -> L(o, "_star") == uid && L(O(o, "customInfo"), "status") == 4).map(this::rush));
			preview(c, "myBook", all("orders").filter(o -> L(o, "_uid") == uid && L(o, "_star") != 0 && shown.test(o)).map(this::rush));
			preview(c, "holdMatch", all("competitions").filter(x -> L(x, "_uid") == uid).map(this::stats));
			preview(c, "joinMatchVideo", all("joins").filter(j -> L(j, "_uid") == uid).map(this::rank));
			preview(c, "guardUserInfo", ranked(O(get("users", uid), "_devote")));
		});
		on(1103, c -> {
			long uid = c.l("userId");
			List<JsonObject> skills = all("skills").filter(s -> L(s, "_uid") == uid).collect(Collectors.toList());
			List<JsonObject> os = all("orders").filter(o -> L(o, "_star") == uid || L(o, "_uid") == uid).collect(Collectors.toList());
			c.put("userInfo", bookable(uid), "newsList", list(all("news").filter(n -> L(n, "_uid") == uid).map(StubServer::pub)),
					"videoUseList", list(skills.stream().map(this::skillInfo)), "videoUseCount", skills.size(), "count", os.size());
			page(c, "customList", os.stream().map(this::rush));
		});
		on(1104, c -> {
			long star = c.l("starId");
			JsonObject fans = O(need("users", star), "_devote");
			c.put("userInfo", user(star), "isFollow", c.me != null && fans != null && fans.has(S(c.me, "userId")) ? 1 : 0);
			page(c, "newList", all("news").filter(n -> L(n, "_uid") == star).map(StubServer::pub));
		});
		on(1105, c -> {
			long uid = L(c.me(), "userId"), now = System.currentTimeMillis(), day = now - now % 86400000L;
			c.put("allIncome", stat(uid, 0), "dayIncome", stat(uid, day), "weekIncome", stat(uid, day - 6 * 86400000L),
					"mothIncome", list(Stream.of(stat(uid, day - 29 * 86400000L))));
		});
		on(1107, c -> {
			String k = c.i("type") == 2 ? "_spent" : "income";
			page(c, "userInfos", t("users").values().stream().sorted(Comparator.comparingLong(u -> -L(u, k))).map(StubServer::pub));
		});
		on(1108, c -> {
			JsonObject me = c.me(), tag = O(data, "sayHelloTag");
			c.put("status", me.has("_apply") ? L(me, "_apply") : -2, "reason", "", "isNeedBind", me.has("_phone") ? 0 : 1, "userInfo", pub(me));
			if (tag != null) {
				c.put("sayHellowTag", tag);
				all("videos").filter(v -> L(v, "_uid") == L(me, "userId") && L(v, "_tag") == L(tag, "tagId")).findFirst()
						.ifPresent(v -> c.out.getAsJsonObject("sayHellowTag").add("exampleVideo", pub(v)));
			}
		});
		on(1110, c -> {
			JsonObject me = c.me();
			c.put("applyButton", me.has("_apply") ? 1 : 0, "infoButton", get("auths", L(me, "userId")) != null ? 1 : 0, "infoReason", "",
					"videoUseButton", all("skills").anyMatch(s -> L(s, "_uid") == L(me, "userId")) ? 1 : 0, "videoUseReason", "");
		});
		on(1208, c -> {
			JsonObject me = c.me();
			merge(me, O(c.q, "userInfo"));
			saveVideo(c, O(c.q, "videoInfo"), L(O(data, "sayHelloTag"), "tagId"));
			// The outcome comes only from the system property or the data file's flag, with no
			// review, and is settled as soon as the form arrives.
			boolean pass = Long.getLong("stubserver.approveApplications", L(data, "approveApplications")) == 1;
			me.addProperty("_apply", pass ? 1 : 0);
			if (pass) { me.addProperty("jumpType", 1); me.addProperty("type", 1); }
		});
		on(2015, c -> { c.me().remove("_apply"); c.me.addProperty("jumpType", 0); c.me.addProperty("type", 0); });
		on(2320, c -> add("auths", obj("ide", L(c.me(), "userId"), "name", c.s("name"), "IDCard", c.s("IDCard"), "pic", c.s("pic"))));
		on(2321, c -> {
			spread(c, O(data, "drawingConfig"));
			c.out.addProperty("status", get("auths", L(c.me(), "userId")) == null ? 1 : 0);
		});
		on(2014, c -> { JsonArray b = arr(c.me(), "_blocked"); b.add(c.l("userId")); c.me.add("_blocked", b); });
		// feeds
		on(1001, c -> {
			Comparator<JsonObject> by = c.i("tag") == 1 ? Comparator.comparingLong(v -> -L(v, "likeCount")) : Comparator.comparingLong(v -> -L(v, "_id"));
			c.out.add("bannerList", arr(data, "banners"));
			page(c, "videoList", all("videos").filter(v -> L(v, "_private") == 0).sorted(by).map(this::bundle));
		});
		on(1002, c -> {
			c.out.add("bannerList", arr(data, "banners"));
			page(c, "customList", all("orders").filter(o -> L(O(o, "customInfo"), "status") == 4 && L(O(o, "customInfo"), "isPrivate") == 0
					&& (c.l("videoUseId") <= 0 || L(O(o, "customInfo"), "videoUseId") == c.l("videoUseId"))).map(this::rush));
		});
		on(1003, c -> page(c, "videoList", all("videos").filter(v -> L(v, "_private") == 0
				&& (c.l("starId") == 0 || L(v, "_uid") == c.l("starId"))).map(this::bundle)));
		on(1302, api.get(1003));
		on(1004, c -> {
			String tags = c.s("tags");
			page(c, "starInfos", all("users").filter(u -> L(u, "jumpType") == 1 && (c.l("sex") <= 0 || L(u, "sex") == c.l("sex"))
					&& (tags.isEmpty() || arr(u, "userTagList").asList().stream().anyMatch(g -> Arrays.asList(tags.split("[#,]"))
							.contains(S(g.getAsJsonObject(), "ide"))))).map(StubServer::pub));
			c.out.add("videoList", list(c.out.getAsJsonArray("starInfos").asList().stream().map(u -> all("videos")
					.filter(v -> L(v, "_uid") == L(u.getAsJsonObject(), "userId") && L(v, "_private") == 0).findFirst().orElse(null))
					.filter(Objects::nonNull).map(this::bundle)));
		});
		on(1005, c -> page(c, "userInfos", all("users").map(StubServer::pub)));
		on(2304, api.get(1005));
		on(1006, c -> page(c, "videoInfos", all("videos").filter(v -> L(v, "_private") == 0 && L(get("users", L(v, "_uid")), "jumpType") == 1)
				.map(this::bundle)));
		on(1007, c -> page(c, "userInfos", all("users").filter(u -> L(u, "jumpType") == 1)
				.sorted(Comparator.comparingLong(u -> -L(u, "fans"))).map(StubServer::pub)));
		on(1009, c -> page(c, "userInfos", all("users").filter(u -> L(u, "jumpType") != 1 && u.has("_apply") && L(u, "_apply") >= 0)
				.map(StubServer::pub)));
		on(1309, c -> c.out.add("tagVideos", list(arr(data, "tagVideos").asList().stream().map(e -> {
			JsonObject tag = e.getAsJsonObject().deepCopy();
			List<JsonObject> vs = all("videos").filter(v -> c.me != null && L(v, "_uid") == L(c.me, "userId")
					&& L(v, "_tag") == L(tag, "tagId")).map(StubServer::pub).collect(Collectors.toList());
			tag.add("videoInfos", list(vs.stream().limit(c.i("size") > 0 ? c.i("size") : vs.size())));
			tag.addProperty("videoCount", vs.size());
			return tag;
		}))));
		on(1405, c -> c.out.add("videoCategoryList", arr(data, "videoCategories")));
		on(2009, c -> spread(c, config()));
		on(2605, c -> spread(c, O(data, "callConfig")));
		on(2305, c -> spread(c, O(data, "activityRule")));
		on(2306, c -> spread(c, O(data, "templates")));
		on(2502, c -> c.out.add("videoUses", arr(data, "skillCatalog")));
		on(2011, c -> {
			c.put("bannerList", arr(data, "banners"), "helpComment", S(data, "helpComment"));
			page(c, "activeInfos", all("orders").filter(o -> L(O(o, "customInfo"), "score") > 0 && L(O(o, "customInfo"), "isPrivate") == 0)
					.map(o -> obj("userInfo", user(L(o, "_uid")), "videoInfo", video(L(o, "_video")), "title", "已完成预约：" + S(O(o, "customInfo"), "videoUseStr"),
							"comment", S(O(o, "customInfo"), "comment"), "userScore", O(o, "customInfo").get("score"),
							"createTime", L(O(o, "customInfo"), "passTime"))));
		});
		// videos, counters, comments
		on(1307, c -> {
			JsonObject v = need("videos", c.l("videoId"));
			c.put("videoInfo", bundle(v));
			// customInfo is the RushOrder the detail page reads: type 1 an order's video, 2 a competition entry, 0 a dynamic.
			JsonObject j = all("joins").filter(x -> L(x, "_video") == L(v, "_id")).findFirst().orElse(null);
			c.out.add("customInfo", all("orders").filter(o -> L(o, "_video") == L(v, "_id")).findFirst().map(o -> { JsonObject r = rush(o); r.addProperty("type", 1); return r; })
					.orElseGet(() -> obj("videoInfo", pub(v), "userInfo", user(L(v, "_uid")), "starInfo", user(L(v, "_uid")), "type", j == null ? 0 : 2,
							"competitionStr", j == null ? null : S(get("competitions", L(j, "_comp")), "name"))));
			List<JsonObject> cs = all("comments").filter(x -> L(x, "_video") == L(v, "_id")).collect(Collectors.toList());
			int mine = c.me != null && arr(c.me, "_collects").contains(new JsonPrimitive(L(v, "_id"))) ? 1 : 0;
			O(O(c.out, "customInfo"), "videoInfo").addProperty("isCollect", mine);
			O(O(c.out, "videoInfo"), "videoInfo").addProperty("isCollect", mine);
			c.put("type", c.out.has("customInfo") ? 2 : 1, "commentInfos", list(cs.stream().limit(10).map(StubServer::pub)), "commentCount", cs.size());
		});
		on(1308, c -> { JsonObject v = need("videos", c.l("videoId")); inc(v, "playCount", 1); c.out.addProperty("playcount", L(v, "playCount")); });
		on(2008, c -> {
			JsonObject v = need("videos", c.l("videoId"));
			JsonArray who = arr(v, "_likers");
			if (!who.contains(new JsonPrimitive(L(c.me(), "userId")))) {
				who.add(L(c.me, "userId")); v.add("_likers", who); inc(v, "likeCount", 1);
				inc(get("users", L(v, "_uid")), "likeCount", 1);
			}
			c.out.addProperty("likecount", L(v, "likeCount"));
		});
		on(2012, c -> {
			need("videos", c.l("videoId"));
			JsonArray col = arr(c.me(), "_collects");
			col.remove(new JsonPrimitive(c.l("videoId")));
			if (c.i("type") == 1) col.add(c.l("videoId"));
			c.me.add("_collects", col);
		});
		on(2013, c -> page(c, "collectInfos", arr(c.me(), "_collects").asList().stream().map(e -> get("videos", e.getAsLong()))
				.filter(Objects::nonNull).sorted(Comparator.comparingLong(v -> -L(v, "_id")))
				.map(v -> obj("videoInfo", pub(v), "userInfo", user(L(v, "_uid")), "type", 0))));
		on(1303, c -> saveVideo(c, O(c.q, "videoInfo"), c.l("tagId")));
		on(1310, c -> add("shares", obj("_uid", L(c.me(), "userId"), "videoInfo", O(c.q, "videoInfo"), "fromName", c.s("fromName"),
				"toName", c.s("toName"), "comment", c.s("comment"))));
		on(1311, c -> add("reports", obj("_uid", L(c.me(), "userId"), "videoId", c.l("videoId"), "userId", c.l("userId"),
				"type", c.l("type"), "entrance", c.l("entrance"), "reason", c.s("reason"))));
		on(2201, c -> page(c, "commentInfos", all("comments").filter(x -> L(x, "_video") == c.l("videoId")).map(StubServer::pub)));
		on(2203, c -> {
			JsonObject v = need("videos", c.l("videoId"));
			JsonObject m = add("comments", obj("_video", L(v, "_id"), "_uid", L(c.me(), "userId"), "content", c.s("content"),
					"fromUserInfo", pub(c.me), "toUserInfo", user(c.l("toId"))));
			m.addProperty("ide", String.valueOf(L(m, "_id")));
			inc(v, "commentCount", 1);
		});
		Fn delComment = c -> {
			long id = c.l("commentId") != 0 ? c.l("commentId") : c.l("starId");
			JsonObject m = need("comments", id), v = get("videos", L(m, "_video"));
			long me = L(c.me(), "userId");
			if (L(m, "_uid") != me && L(v, "_uid") != me) throw new Fail(6, "不能删除别人的评论");
			if (c.code == 2001 && c.i("type") != 2) { m.addProperty("status", c.i("type")); return; }
			t("comments").remove(id);
			inc(v, "commentCount", -1);
		};
		on(2001, delComment);
		on(2202, delComment);
		// news
		on(1501, c -> {
			JsonObject n = O(c.q, "news");
			n = n == null ? new JsonObject() : n.deepCopy();
			n.remove("ide");
			JsonObject v = saveVideo(c, O(n, "videoInfo"), 0);
			if (v != null) n.add("videoInfo", pub(v));
			n.addProperty("_uid", L(c.me(), "userId"));
			add("news", n);
			c.out.addProperty("videoId", v != null ? L(v, "_id") : L(n, "_id"));
		});
		on(1502, c -> page(c, "newsList", all("news").map(n -> obj("userInfo", user(L(n, "_uid")), "news", pub(n)))));
		on(1503, c -> {
			if (L(need("news", c.l("newsId")), "_uid") != L(c.me(), "userId")) throw new Fail(6, "不能删除别人的动态");
			t("news").remove(c.l("newsId"));
		});
		on(1112, c -> page(c, "newList", all("orders").filter(o -> L(o, "_star") == c.l("userId") && L(o, "_video") != 0
				&& L(O(o, "customInfo"), "isPrivate") == 0).map(this::rush)));
		// orders
		on(1401, c -> saveOrder(c, L(O(c.q, "customInfo"), "type") == 2 ? 2 : 1));
		on(1403, c -> saveOrder(c, 2));
		on(2302, c -> { JsonObject d = O(c.q, "customInfo"); add("drafts", obj("ide", L(c.me(), "userId"), "customInfo", d)); });
		on(1402, c -> {
			JsonObject o = order(c.l("rewardId"));
			if (L(o, "_uid") != L(c.me(), "userId") || L(O(o, "customInfo"), "status") != 1) throw new Fail(6, "订单不能加价");
			pay(c.me, null, c.l("fee"), "custom");
			inc(O(o, "customInfo"), "fee", c.l("fee"));
		});
		on(1404, c -> {
			long me = L(c.me(), "userId");
			String mine = c.i("mode") == 2 ? "_star" : "_uid";
			boolean done = c.i("type") == 2;
			c.out.addProperty("cancelOrderTxt", S(data, "cancelOrderTxt"));
			page(c, "orderList", all("orders").filter(o -> L(o, mine) == me && (L(O(o, "customInfo"), "status") == 4) == done
					&& (c.i("mode") != 2 || L(O(o, "customInfo"), "status") != -1)).map(this::rush)); // a star sees no order held for revision
		});
		on(1406, c -> page(c, "orderList", all("orders").filter(o -> L(O(o, "customInfo"), "type") == 2 && L(o, "_star") == 0).map(this::rush)));
		on(1407, c -> page(c, "userInfos", arr(order(c.l("rewardId")), "_rush").asList().stream().map(e -> user(e.getAsLong()))));
		on(1409, c -> {
			JsonObject o = order(c.l("rewardId"));
			String key = "_rv" + c.l("starId");
			if (L(o, "_uid") != L(c.me(), "userId") || !o.has(key) || L(O(o, "customInfo"), "status") != 1) throw new Fail(6, "不能选择该明星");
			deliver(o, c.l("starId"), L(o, key));
			c.out.addProperty("customId", L(o, "_id"));
		});
		on(1301, c -> {
			JsonObject o = order(c.l("customId")), me = c.me();
			long uid = L(me, "userId");
			if (L(O(o, "customInfo"), "status") != 1 || (L(o, "_star") != uid && !(L(o, "_star") == 0 && L(O(o, "customInfo"), "type") == 2)))
				throw new Fail(6, "不能为该订单上传视频");
			JsonObject v = saveVideo(c, O(c.q, "videoInfo"), 0);
			v.addProperty("_private", L(O(o, "customInfo"), "isPrivate"));
			if (L(o, "_star") == uid) deliver(o, uid, L(v, "_id"));
			else { JsonArray r = arr(o, "_rush"); r.add(uid); o.add("_rush", r); o.addProperty("_rv" + uid, L(v, "_id")); }
		});
		on(1412, c -> {
			long me = L(c.me(), "userId"), star = c.l("starId");
			page(c, "orderList", all("orders").filter(o -> (L(o, "_uid") == me && L(o, "_star") == star || L(o, "_uid") == star && L(o, "_star") == me)
					&& (c.i("customType") <= 0 || L(O(o, "customInfo"), "type") == c.i("customType"))).map(this::rush));
		});
		on(1413, c -> c.out.add("customInfo", rush(order(c.l("rewardId")))));
		on(1417, c -> {
			JsonObject o = order(c.l("customId"));
			if (L(o, "_uid") != L(c.me(), "userId") || L(O(o, "customInfo"), "status") != 1 || arr(o, "_rush").size() > 0)
				throw new Fail(20, "订单已在进行中，不能取消");
			refund(c.me, L(O(o, "customInfo"), "fee"));
			t("orders").remove(L(o, "_id"));
		});
		on(2006, c -> {
			JsonObject o = order(c.l("customId"));
			if (L(o, "_uid") != L(c.me(), "userId") || L(O(o, "customInfo"), "status") != 4) throw new Fail(6, "订单还不能评分");
			O(o, "customInfo").add("score", c.q.get("score"));
			JsonObject star = get("users", L(o, "_star"));
			star.addProperty("score", t("orders").values().stream().filter(x -> L(x, "_star") == L(star, "userId")
					&& L(O(x, "customInfo"), "score") > 0).mapToDouble(x -> O(x, "customInfo").get("score").getAsDouble()).average().orElse(0));
		});
		on(2604, c -> {
			JsonObject o = order(c.l("customId"));
			if (L(o, "_uid") != L(c.me(), "userId")) throw new Fail(6, "不是你的订单");
			O(o, "customInfo").addProperty("isPrivate", c.i("type") == 1 ? 1 : 0); // 1 private, 2 public
			JsonObject v = get("videos", L(o, "_video"));
			if (v != null) v.addProperty("_private", c.i("type") == 1 ? 1 : 0);
		});
		on(2318, c -> page(c, "rewardInfos", all("orders").filter(o -> L(O(o, "customInfo"), "status") == 4 && L(O(o, "customInfo"), "isPrivate") == 0)
				.sorted(Comparator.comparingLong(o -> -L(O(o, "customInfo"), "fee"))).map(this::rush)));
		on(2301, c -> {
			List<JsonObject> os = all("orders").filter(o -> L(o, "_uid") == L(c.me(), "userId") && L(O(o, "customInfo"), "type") == 2)
					.collect(Collectors.toList());
			c.put("userDoneWishCount", os.stream().filter(o -> L(O(o, "customInfo"), "status") == 4).count(),
					"wishStatus", os.stream().anyMatch(o -> L(O(o, "customInfo"), "status") == 1) ? 1 : 0);
			page(c, "customInfos", os.stream().map(this::rush));
		});
		// skills
		on(1415, c -> {
			List<JsonObject> ss = all("skills").filter(s -> L(s, "ide") == c.l("videoUseId") && L(s, "isOpen") == 1).collect(Collectors.toList());
			c.put("count", ss.size(), "starInfos", list(ss.stream().map(s -> user(L(s, "_uid")))));
			page(c, "videoUseInfos", ss.stream().map(this::skillInfo));
		});
		on(2501, c -> c.out.add("videoUseInfos", list(all("skills").filter(s -> L(s, "_uid") == L(c.me(), "userId")
				&& L(s, "isOpen") == (c.i("type") == 1 ? 1 : 0)).map(this::skillInfo))));
		on(2503, c -> {
			JsonObject s = O(c.q, "videoUse");
			if (s == null) throw new Fail(6, "缺少技能");
			s = s.deepCopy();
			long uid = L(c.me(), "userId"), kind = L(s, "ide");
			t("skills").values().removeIf(x -> L(x, "_uid") == uid && L(x, "ide") == kind);
			JsonObject v = saveVideo(c, O(c.q, "videoInfo"), 0);
			s.addProperty("_uid", uid);
			s.addProperty("_video", v == null ? 0 : L(v, "_id"));
			s.addProperty("status", 1);
			s.addProperty("isOpen", 1);
			add("skills", kind(s));
		});
		on(2504, c -> {
			long uid = L(c.me(), "userId");
			JsonObject s = t("skills").values().stream().filter(x -> L(x, "_uid") == uid && L(x, "ide") == c.l("videoUseId"))
					.findFirst().orElseThrow(() -> new Fail(6, "技能不存在"));
			if (c.i("type") == 3) t("skills").remove(L(s, "_id"));
			else s.addProperty("isOpen", c.i("type") == 2 ? 1 : 0);
		});
		on(2322, c -> {
			c.put("cardList", list(all("skills").filter(s -> L(s, "_uid") == c.l("starId") && L(s, "isOpen") == 1).map(this::card)),
					"cardDefaultCoin", L(data, "cardDefaultCoin"), "chatMethod", 1);
		});
		// coins
		on(1602, c -> {
			JsonObject to = need("users", c.l("handselUserId"));
			long price = arr(config(), "giftList").asList().stream().filter(g -> L(g.getAsJsonObject(), "ide") == c.l("giftId"))
					.findFirst().map(g -> L(g.getAsJsonObject(), "price")).orElseThrow(() -> new Fail(6, "礼物不存在")) * Math.max(1, c.l("giftCount"));
			pay(c.me(), to, price, "gift");
			inc(c.me, "giveGift", price);
			inc(to, "receiveGift", price);
			inc(to, "charmNum", price);
			JsonObject dv = O(to, "_devote") == null ? new JsonObject() : O(to, "_devote");
			dv.addProperty(S(c.me, "userId"), L(dv, S(c.me, "userId")) + price);
			to.add("_devote", dv);
			c.out.add("devoteTopList", list(ranked(dv).limit(10)));
		});
		on(1905, c -> page(c, "userList", ranked(O(need("users", c.l("userId")), "_devote"))));
		on(2003, c -> {
			JsonObject owner = get("users", L(need("videos", c.l("videoId")), "_uid"));
			pay(c.me(), owner, c.l("fee"), "reward");
			inc(c.me, "giveReward", c.l("fee"));
			inc(owner, "receiveReward", c.l("fee"));
		});
		on(1408, c -> {
			JsonObject v = need("videos", c.l("videoId"));
			pay(c.me(), get("users", L(v, "_uid")), c.l("fee"), "video");
			JsonArray paid = arr(c.me, "_paid"); paid.add(c.l("videoId")); c.me.add("_paid", paid);
		});
		on(2303, c -> {
			String key = "_bonus" + c.l("videoid");
			need("videos", c.l("videoid"));
			long coins = c.me().has(key) ? 0 : L(data, "videoBonusCoin");
			c.me.addProperty(key, 1);
			inc(c.me, "amount", coins);
			c.put("coins", coins, "msg", coins > 0 ? "获得" + coins + "金币" : "红包已领过");
		});
		on(2307, c -> {
			long income = L(c.me(), "income");
			if (income <= 0) throw new Fail(12, "收益不足");
			inc(c.me, "income", -income);
			inc(c.me, "amount", income);
		});
		on(2310, c -> {
			long fee = c.l("fee");
			if (get("auths", L(c.me(), "userId")) == null) throw new Fail(24, "请先实名认证");
			if (fee <= 0 || fee > L(c.me, "income")) throw new Fail(24, "可提现收益不足");
			inc(c.me, "income", -fee);
			add("withdrawals", obj("_uid", L(c.me, "userId"), "fee", fee, "status", 0, "_accountName", c.s("accountName"), "_account", c.s("account")));
		});
		on(1109, c -> c.out.add("recordInfos", list(all("withdrawals").filter(w -> L(w, "_uid") == L(c.me(), "userId")).map(StubServer::pub))));
		on(2010, c -> { c.out.addProperty("amount", L(c.me(), "amount")); c.out.addProperty("income", L(c.me, "income")); });
		on(1802, c -> {
			JsonObject p = add("payOrders", obj("_uid", L(c.me(), "userId"), "fee", c.l("fee"), "hasSdk", c.l("hasSdk"),
					"linkedOrderId", c.l("linkedOrderId"), "status", 0));
			c.put("orderId", L(p, "_id"), "status", 0);
		});
		on(1904, c -> {
			List<JsonObject> us = all("users").filter(u -> L(u, "_spent") > 0).sorted(Comparator.comparingLong(u -> -L(u, "_spent")))
					.collect(Collectors.toList());
			c.out.addProperty("location", c.me == null ? 0 : us.indexOf(c.me) + 1);
			page(c, "rewardList", us.stream().map(u -> obj("userInfo", pub(u), "rewardFeeCount", L(u, "_spent"),
					"rewardCount", t("ledger").values().stream().filter(x -> L(x, "_from") == L(u, "userId")).count())));
		});
		on(2308, c -> {
			spread(c, O(data, "invite"));
			c.out.remove("rewardCoin");
			c.out.addProperty("inviteNum", S(c.me(), "userNum"));
			List<JsonObject> got = all("invites").filter(x -> L(x, "_by") == L(c.me, "userId")).collect(Collectors.toList());
			c.put("totalCoin", got.stream().mapToLong(x -> L(x, "coin")).sum(), "isShow", c.me.has("_invited") ? 0 : 1);
			page(c, "rewardList", got.stream().map(x -> obj("userName", S(get("users", L(x, "_uid")), "name"), "coin", L(x, "coin"))));
		});
		on(2309, c -> {
			JsonObject by = t("users").values().stream().filter(u -> S(u, "userNum").equals(c.s("inviteNum"))).findFirst().orElse(null);
			if (by == null || by == c.me() || c.me.has("_invited")) throw new Fail(6, "邀请码无效");
			long coin = L(O(data, "invite"), "rewardCoin");
			c.me.addProperty("_invited", L(by, "userId"));
			inc(c.me, "amount", coin);
			inc(by, "amount", coin);
			add("invites", obj("_by", L(by, "userId"), "_uid", L(c.me, "userId"), "coin", coin));
			c.out.addProperty("comment", "获得" + coin + "金币");
		});
		// fans groups (one per star; the group id is the star's user id)
		Function<JsonObject, JsonObject> group = u -> obj("fansJunto", obj("ide", L(u, "userId"), "starId", L(u, "userId"),
				"avatarUrl", S(u, "avatarUrl"), "name", S(u, "name"), "total", O(u, "_devote") == null ? 0 : O(u, "_devote").size()),
				"newsCount", t("news").values().stream().filter(n -> L(n, "_uid") == L(u, "userId")).count());
		on(1701, c -> {
			Predicate<JsonObject> mine = u -> c.me != null && (O(u, "_devote") != null && O(u, "_devote").has(S(c.me, "userId"))
					|| t("groupmsgs").values().stream().anyMatch(m -> L(m, "circleid") == L(u, "userId") && L(m, "_uid") == L(c.me, "userId")));
			c.out.add("guessLikeJuntoList", list(all("users").filter(u -> L(u, "jumpType") == 1 && !mine.test(u)).limit(10).map(group)));
			page(c, "fansJuntoList", all("users").filter(u -> L(u, "jumpType") == 1 && mine.test(u)).map(group));
		});
		on(1702, c -> {
			JsonObject star = need("users", c.l("fansJuntoId"));
			c.put("starInfo", pub(star),
					"newsList", list(all("news").filter(n -> L(n, "_uid") == L(star, "userId")).limit(10).map(StubServer::pub)),
					"devoteTop", list(ranked(O(star, "_devote")).limit(3)));
			List<JsonObject> ms = all("groupmsgs").filter(m -> L(m, "circleid") == L(star, "userId")).limit(20).collect(Collectors.toList());
			Collections.reverse(ms);
			c.out.add("historyMessageList", list(ms.stream().map(StubServer::pub)));
		});
		on(1703, c -> {
			JsonObject m = O(c.q, "chatInfo");
			if (m == null) throw new Fail(22, "消息为空");
			m = m.deepCopy();
			if (L(m, "ts") == 0) m.addProperty("ts", System.currentTimeMillis());
			m.addProperty("_uid", L(c.me(), "userId"));
			add("groupmsgs", m).remove("ide");
			if (S(m, "msgid").isEmpty()) m.addProperty("msgid", String.valueOf(L(m, "_id")));
		});
		on(1704, c -> page(c, "userInfos", all("groupmsgs").filter(m -> L(m, "circleid") == c.l("fansJuntoId"))
				.map(m -> L(m, "_uid")).distinct().map(this::user)));
		// competitions
		on(1008, c -> {
			c.out.add("bannerList", arr(data, "banners"));
			page(c, "competitionInfos", all("competitions").filter(x -> L(x, "status") == 1).map(this::stats));
		});
		on(2317, c -> page(c, "holdInfos", all("competitions").filter(x -> L(x, "_uid") == c.l("userId")).map(this::stats)));
		on(2316, c -> page(c, "joinVideoInfos", all("joins").filter(j -> L(j, "_uid") == c.l("userId")).map(j -> {
			JsonObject r = rank(j), info = O(r, "competitionInfo");
			r.add("userInfo", user(L(get("competitions", L(j, "_comp")), "_uid"))); // the sponsor
			info.addProperty("isExpire", L(info, "isExpire") == 1 ? 1 : 0); // this list reads 0 as running
			return r;
		})));
		on(1111, c -> {
			JsonObject x = need("competitions", c.l("competitionId"));
			for (String k : new String[] {"comment", "fee", "sharePic", "shareTitle", "shareComment"}) if (x.has(k)) c.out.add(k, x.get(k));
			c.out.add("comVideoInfos", list(joins(L(x, "_id")).stream().map(this::rank)));
		});
		on(2315, c -> {
			JsonObject x = need("competitions", c.l("competitionId")), info = comp(x);
			boolean open = L(info, "isExpire") == 2;
			c.put("competitionInfo", info, "userInfo", user(L(x, "_uid")), "rewardStr", "奖金" + L(x, "fee") + "金币",
					"canVote", open ? 1 : 0,
					"canJoin", open && (c.me == null || joins(L(x, "_id")).stream().noneMatch(j -> L(j, "_uid") == L(c.me, "userId"))) ? 1 : 0,
					"comments", list(arr(x, "_comments").asList().stream().map(e -> new JsonPrimitive(S(e.getAsJsonObject(), "content")))),
					"voteToast", S(data, "voteToast"));
			Stream<JsonObject> js = joins(L(x, "_id")).stream();
			if (c.i("type") == 1) js = js.sorted(Comparator.comparingLong(j -> -L(j, "_id")));
			page(c, "comVideoInfos", js.map(this::rank));
		});
		on(2319, c -> c.out.add("comments", list(arr(need("competitions", c.l("competitionId")), "_comments").asList().stream()
				.map(e -> new JsonPrimitive(S(e.getAsJsonObject(), "content"))))));
		on(2311, c -> {
			JsonObject x = need("competitions", c.l("competitionId"));
			JsonArray cs = arr(x, "_comments");
			cs.add(obj("_uid", L(c.me(), "userId"), "videoId", c.l("videoId"), "content", c.s("content")));
			x.add("_comments", cs);
		});
		on(2314, c -> {
			long id = c.l("competitionId"), fee = c.l("fee");
			JsonObject x;
			if (id != 0) {
				x = need("competitions", id);
				if (L(x, "_uid") != L(c.me(), "userId")) throw new Fail(6, "不是你的比赛");
				if (fee > L(x, "fee")) { pay(c.me, null, fee - L(x, "fee"), "competition"); x.addProperty("fee", fee); }
				x.addProperty("status", 1); // an edited (refused) competition is resubmitted; the replacement approves at once, as for a new one
				x.addProperty("expireTime", end());
			} else {
				pay(c.me(), null, fee, "competition");
				x = add("competitions", obj("_uid", L(c.me, "userId"), "fee", fee, "status", 1, "playCount", 0, "expireTime", end()));
			}
			x.addProperty("name", c.s("name"));
			x.addProperty("comment", c.s("comment"));
			x.addProperty("shareTitle", c.s("name"));
			x.addProperty("shareComment", c.s("comment"));
		});
		on(2313, c -> {
			JsonObject x = need("competitions", c.l("competitionId"));
			if (L(comp(x), "isExpire") == 1) throw new Fail(6, "比赛已结束");
			long uid = L(c.me(), "userId");
			JsonObject v = saveVideo(c, O(c.q, "videoInfo"), 0);
			JsonObject j = joins(L(x, "_id")).stream().filter(y -> L(y, "_uid") == uid).findFirst()
					.orElseGet(() -> add("joins", obj("_comp", L(x, "_id"), "_uid", uid, "voteCount", 0)));
			j.addProperty("_video", v == null ? 0 : L(v, "_id"));
		});
		on(2312, c -> {
			JsonObject x = need("competitions", c.l("competitionId"));
			if (L(comp(x), "isExpire") == 1) throw new Fail(6, "比赛已结束");
			JsonObject j = joins(L(x, "_id")).stream().filter(y -> L(y, "_uid") == c.l("joinUserId")).findFirst()
					.orElseThrow(() -> new Fail(6, "参赛者不存在"));
			long n = Math.max(1, c.l("voteCount"));
			pay(c.me(), get("users", L(j, "_uid")), c.l("fee"), "vote");
			inc(j, "voteCount", n);
			JsonObject voters = O(j, "_voters") == null ? new JsonObject() : O(j, "_voters");
			voters.addProperty(S(c.me, "userId"), L(voters, S(c.me, "userId")) + n);
			j.add("_voters", voters);
			JsonObject r = rank(j);
			long mine = joins(L(x, "_id")).stream().mapToLong(y -> L(O(y, "_voters"), S(c.me, "userId"))).sum();
			c.put("voteCount", L(j, "voteCount"), "voteRank", L(r, "rankNum"), "userVoteStr", "你已投" + L(voters, S(c.me, "userId")) + "票",
					"guardUserInfo", r.get("guardUserInfo"), "guardVoteCount", r.get("guardVoteCount"), "userAllVoteCount", mine);
		});
		// one-to-one messages and cards
		on(2401, c -> {
			JsonObject to = need("users", c.l("toId"));
			if (arr(to, "_blocked").contains(new JsonPrimitive(L(c.me(), "userId")))) throw new Fail(22, "对方已拒收你的消息");
			int mty = !c.s("videoUrl").isEmpty() ? 3 : !c.s("videoPic").isEmpty() ? 2 : 1;
			add("messages", obj("_from", L(c.me, "userId"), "_to", c.l("toId"), "ty", 1, "mty", mty, "txt", c.s("comment"),
					"pic", c.s("videoPic"), "videourl", c.s("videoUrl"), "img_w", c.l("img_w"), "img_h", c.l("img_h"), "status", 1));
		});
		on(2404, c -> {
			JsonObject star = need("users", c.l("starId"));
			JsonObject s = all("skills").filter(x -> L(x, "_uid") == L(star, "userId") && L(x, "ide") == c.l("skillid")).findFirst().orElse(null);
			pay(c.me(), null, c.l("coin"), "card");
			JsonObject m = add("messages", obj("_from", L(c.me, "userId"), "_to", L(star, "userId"), "ty", 2, "mty", 1, "status", 0, "_coin", c.l("coin")));
			JsonObject cd = s == null ? obj("skillid", c.l("skillid")) : card(s);
			cd.addProperty("ty", c.i("type"));
			cd.addProperty("coins", c.l("coin"));
			cd.addProperty("gid", L(m, "_id"));
			m.add("card", cd);
			c.out.add("message", msg(m));
		});
		on(2405, c -> {
			JsonObject m = cardMessage(c);
			if (L(m, "status") != 0) throw new Fail(6, "已领取");
			credit(c.me, L(m, "_coin"), "card", L(m, "_from"));
			m.addProperty("status", 1);
			c.out.add("message", msg(m));
		});
		on(2406, c -> {
			JsonObject m = cardMessage(c);
			m.addProperty("videourl", c.s("videoUrl"));
			m.addProperty("pic", c.s("videoPic"));
			m.addProperty("mty", 3);
			m.addProperty("status", 2);
			c.out.add("message", msg(m));
		});
		// live match
		on(2601, c -> { spread(c, O(data, "callConfig")); c.out.addProperty("videoChatId", L(match(c, c.l("sex")), "_id")); });
		on(2603, c -> {
			JsonObject s = need("lives", c.l("videoChatId"));
			if (L(s, "_uid") != L(c.me(), "userId") && L(s, "_peer") != L(c.me, "userId")) throw new Fail(6, "不是你的视频");
			s.addProperty("_state", 1);
			s.addProperty("_since", System.currentTimeMillis());
		});
		on(2606, c -> c.out.addProperty("totalConsumer", L(live(c), "_spent")));
		on(2607, c -> {
			JsonObject s = live(c);
			long price = arr(O(data, "callConfig"), "giftList").asList().stream().filter(g -> L(g.getAsJsonObject(), "ide") == c.l("giftId"))
					.findFirst().map(g -> L(g.getAsJsonObject(), "price")).orElseThrow(() -> new Fail(6, "礼物不存在"));
			pay(c.me, get("users", L(s, "_peer")), price, "gift");
			inc(s, "_spent", price);
		});
		on(2608, c -> { live(c); c.out.add("userInfos", list(all("lives").filter(w -> L(w, "_state") == 0 && L(w, "_uid") != L(c.me, "userId"))
				.map(w -> user(L(w, "_uid"))))); });
		on(2609, c -> {
			JsonObject s = match(c, c.l("sex"));
			c.put("videoChatId", L(s, "_id"), "userInfo", user(L(s, "_peer")), "loadingPics", arr(O(data, "callConfig"), "loadingPics"),
					"toast", L(s, "_state") == 1 ? "" : S(O(data, "callConfig"), "waitToast"));
		});
		on(2610, c -> close(L(c.me(), "userId")));
		on(2016, c -> live(c).addProperty("_state", 2));
		on(2611, c -> {
			JsonObject to = need("users", c.l("userId"));
			long n = Math.max(0, c.l("count"));
			pay(c.me(), to, n * L(O(data, "callConfig"), "praiseCoin"), "like");
			inc(to, "likeCount", n);
		});
	}

	// ---- HTTP ----

	static Map<String, String> form(String s) {
		Map<String, String> m = new HashMap<>();
		if (s != null) for (String p : s.split("&")) {
			int i = p.indexOf('=');
			if (i > 0) m.put(URLDecoder.decode(p.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
		}
		return m;
	}

	static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		x.getResponseBody().write(body);
		x.close();
	}

	void common(HttpExchange x) throws IOException {
		Map<String, String> f = form(x.getRequestURI().getRawQuery());
		f.putAll(form(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		String d = f.getOrDefault("data", "{}").trim();
		JsonObject reply;
		synchronized (this) { reply = call(f.getOrDefault("rd", "0"), d); }
		String out = reply.toString();
		out = Base64.getEncoder().encodeToString(out.getBytes(StandardCharsets.UTF_8));
		send(x, 200, "text/plain; charset=UTF-8", out.getBytes(StandardCharsets.UTF_8));
	}

	/** Runs one API call; text is the form's "data" field. */
	JsonObject call(String rd, String text) {
		Call c = new Call();
		JsonObject result = obj("status", 1, "errorCode", 0, "errorMessage", "", "mark", "");
		try {
			c.code = Integer.parseInt(rd);
			c.q = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8)).getAsJsonObject();
			Fn f = api.get(c.code);
			if (f == null) throw new Fail(1, "未知请求 " + rd);
			JsonObject h = O(c.q, "header");
			String token = S(h, "token");
			if (!token.isEmpty() && (c.code < 1201 || c.code > 1207 || c.code == 1205 || c.code == 1206)) {
				long[] s = sessions.get(token);
				long uid = L(h, "uid"), now = System.currentTimeMillis();
				if (s == null || s[1] < now || uid != 0 && uid != s[0]) throw new Fail(5, "登录已过期，请重新登录");
				s[1] = now + tokenTtl;
				c.me = get("users", s[0]);
			} else if (!OPEN.contains(c.code)) throw new Fail(5, "请先登录");
			f.run(c);
			result.addProperty("mark", c.mark);
		} catch (Fail e) {
			c.out = new JsonObject();
			result = obj("status", -2, "errorCode", e.code, "errorMessage", e.getMessage(), "mark", "");
		} catch (RuntimeException e) {
			e.printStackTrace();
			c.out = new JsonObject();
			result = obj("status", -2, "errorCode", 1, "errorMessage", String.valueOf(e), "mark", "");
		}
		JsonObject reply = obj("result", result);
		for (Map.Entry<String, JsonElement> e : c.out.entrySet()) reply.add(e.getKey(), e.getValue());
		return reply;
	}

	void upload(HttpExchange x) throws IOException {
		byte[] body = x.getRequestBody().readAllBytes();
		Map<String, String> q = form(x.getRequestURI().getRawQuery());
		String name = q.getOrDefault("name", "file.bin"), key = q.getOrDefault("key", "");
		synchronized (this) {
			if (key.isEmpty()) key = (nextId++) + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
			files.put(key, body);
		}
		send(x, 200, "application/json; charset=UTF-8", obj("key", key, "url", url + "/files/"
				+ URLEncoder.encode(key, StandardCharsets.UTF_8).replace("+", "%20")).toString().getBytes(StandardCharsets.UTF_8));
	}

	void file(HttpExchange x) throws IOException {
		String key = x.getRequestURI().getPath().substring("/files/".length());
		byte[] b;
		synchronized (this) { b = files.get(key); }
		if (b == null && key.matches("template_\\d+\\.zip")) b = templateZip(Long.parseLong(key.replaceAll("\\D", "")));
		if (b == null) { send(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
		String ext = key.substring(key.lastIndexOf('.') + 1).toLowerCase();
		String type = Map.of("jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png", "gif", "image/gif", "mp4", "video/mp4",
				"mp3", "audio/mpeg", "zip", "application/zip",
				"html", "text/html; charset=UTF-8").getOrDefault(ext, "application/octet-stream");
		send(x, 200, type, b);
	}

	/** A template's zip: its info.json, from the data file's template entry "info", and a small file under each name it lists. */
	byte[] templateZip(long id) throws IOException {
		for (String k : new String[] {"templateInfos", "musicInfos"})
			for (JsonElement e : arr(O(data, "templates"), k)) {
				if (L(e.getAsJsonObject(), "templateId") != id) continue;
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				try (ZipOutputStream z = new ZipOutputStream(bytes)) {
					z.putNextEntry(new ZipEntry("info.json"));
					JsonObject info = O(e.getAsJsonObject(), "info");
					z.write(String.valueOf(info == null ? new JsonObject() : info).getBytes(StandardCharsets.UTF_8));
					if (info != null) for (Map.Entry<String, JsonElement> f : info.entrySet()) // the files info.json names
						if (f.getValue().isJsonPrimitive() && f.getValue().getAsString().matches("[\\w.-]+\\.\\w+")) {
							z.putNextEntry(new ZipEntry(f.getValue().getAsString()));
							// Each listed file holds only its own name as text, not the picture,
							// sound or video a real template carries, so code that decodes it as
							// media gets nothing usable.
							z.write(f.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
						}
				}
				return bytes.toByteArray();
			}
		return null;
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	String videoHtml(JsonObject v, String title) {
		return "<h2>" + esc(title) + "</h2><video controls src=\"" + esc(S(v, "videoUrl")) + "\" poster=\"" + esc(S(v, "bigPic")) + "\"></video>"
				+ "<p>" + esc(S(v, "comment")) + "</p><p>赞 " + L(v, "likeCount") + " · 播放 " + L(v, "playCount") + "</p>";
	}

	void page(HttpExchange x) throws IOException {
		Map<String, String> q = form(x.getRequestURI().getRawQuery());
		String path = x.getRequestURI().getPath(), body;
		synchronized (this) {
			long id = Long.parseLong(q.getOrDefault(path.endsWith("share.jsp") ? "videoId" : "competitionId", "0").replaceAll("\\D", "0"));
			if (path.endsWith("/share.jsp")) {
				JsonObject v = get("videos", id);
				body = v == null ? null : videoHtml(v, S(get("users", L(v, "_uid")), "name"));
			} else {
				JsonObject c = get("competitions", id);
				long uid = Long.parseLong(q.getOrDefault("userId", "0").replaceAll("\\D", "0"));
				body = c == null ? null : "<h1>" + esc(S(c, "name")) + "</h1><p>" + esc(S(c, "comment")) + "</p>" + joins(id).stream()
						.filter(j -> !path.endsWith("single_video.jsp") || L(j, "_uid") == uid)
						.map(j -> videoHtml(get("videos", L(j, "_video")), S(get("users", L(j, "_uid")), "name") + " · " + L(j, "voteCount") + "票"))
						.collect(Collectors.joining());
			}
		}
		if (body == null) { send(x, 404, "text/html; charset=UTF-8", "<p>内容不存在</p>".getBytes(StandardCharsets.UTF_8)); return; }
		send(x, 200, "text/html; charset=UTF-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>分享</title></head><body>"
				+ body + "</body></html>").getBytes(StandardCharsets.UTF_8));
	}
}
