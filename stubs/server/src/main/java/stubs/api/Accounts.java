/*
 * Stand-in for the app's HTTP API (test tool, not part of the app): members. Codes, register,
 * login and logout, third-party sign-in and binding, passwords, nickname, avatar, totals,
 * messages, feedback, version check, client logs and the agreement page.
 */
package stubs.api;

import static stubs.api.ApiServer.fail;
import static stubs.api.ApiServer.obj;
import static stubs.api.ApiServer.ok;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubs.api.ApiServer.Handler;
import stubs.api.ApiServer.Reply;
import stubs.api.ApiServer.Req;
import stubs.api.Store.Message;
import stubs.api.Store.Order;
import stubs.api.Store.Session;
import stubs.api.Store.User;

final class Accounts {
	private static final SecureRandom RANDOM = new SecureRandom();

	static void register(Map<String, Handler> routes) {
		routes.put("getImgCode.do", Accounts::pictureCode);
		routes.put("sendRegisterCode.do", r -> sendSms(r, "register"));
		routes.put("sendFindPwdCode.do", r -> sendSms(r, "findPwd"));
		routes.put("register.do", Accounts::registerUser);
		routes.put("login.do", Accounts::login);
		routes.put("logout.do", Accounts::logout);
		routes.put("memberTotal.do", r -> ok("", totals(r.st, r.user())));
		routes.put("modifyPwd.do", Accounts::changePassword);
		routes.put("findPwd.do", Accounts::resetPassword);
		routes.put("modifyInfo.do", Accounts::nickname);
		routes.put("modifyHeadPic.do", Accounts::avatar);
		routes.put("qqAfterLoginapp.do", r -> thirdParty(r, "qq", "qq" + Integer.toHexString(r.p("accessToken").hashCode())));
		routes.put("weiboBindLoginApp.do", r -> thirdParty(r, "weibo", r.p("uid")));
		routes.put("qqLogin.do", r -> webLogin(r, "qqAfterLogin.do"));
		routes.put("weiboLoginInit.do", r -> webLogin(r, "weiboBindLogin.do"));
		routes.put("taobaoLoginInit.do", r -> webLogin(r, "taobaoBindLogin.do"));
		routes.put("qqAfterLogin.do", r -> thirdPartyPage(r, "qq"));
		routes.put("weiboBindLogin.do", r -> thirdPartyPage(r, "weibo"));
		routes.put("taobaoBindLogin.do", r -> thirdPartyPage(r, "taobao"));
		routes.put("Bind.do", Accounts::bind);
		routes.put("BindReg.do", Accounts::bindRegister);
		routes.put("getMessage.do", Accounts::messages);
		routes.put("opinionCommit.do", Accounts::feedback);
		routes.put("getVersion.do", Accounts::version);
		routes.put("appdownload.do", Accounts::download);
		routes.put("wirteLog.do", Accounts::clientLog);
		routes.put("findProtocol.do", r -> ApiServer.html("用户协议",
				"<h3>用户协议</h3><p>" + ApiServer.esc(Store.str(r.st.seed, "agreement")).replace("\n", "</p><p>") + "</p>"));
	}

	// ---- codes ----

	/** A one-time code that the SMS request must carry (sendMessageVerif). */
	private static Reply pictureCode(Req r) {
		String code = Integer.toString(100000 + RANDOM.nextInt(900000), 36);
		r.st.pictureCodes.add(code);
		return ok("", obj("sendMessageVerif", code));
	}

	private static Reply sendSms(Req r, String purpose) {
		String mobile = r.p("mobile");
		if (!isMobile(mobile)) {
			throw fail("请输入正确的手机号");
		}
		if (!r.st.pictureCodes.remove(r.p("sendMessageVerif"))) {
			throw fail("验证信息已失效，请重试");
		}
		User owner = byAccount(r.st, mobile);
		if ("register".equals(purpose) && owner != null) {
			throw fail("该手机号已注册");
		}
		if ("findPwd".equals(purpose) && owner == null) {
			throw fail("该手机号未注册");
		}
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		r.st.smsCodes.put(purpose + ":" + mobile, code);
		// the gateway's part: the text goes to the log instead of a phone
		ApiServer.log("SMS to " + mobile + ": 您的验证码是 " + code + "（" + ("register".equals(purpose) ? "注册" : "找回密码") + "）");
		return ok("验证码已发送");
	}

	private static void checkSms(Req r, String purpose, String mobile) {
		String code = r.st.smsCodes.get(purpose + ":" + mobile);
		if (code == null || !code.equals(r.p("verifyCode"))) {
			throw fail("验证码错误");
		}
		r.st.smsCodes.remove(purpose + ":" + mobile);
	}

	// ---- register, login, logout ----

	private static Reply registerUser(Req r) {
		String account = r.p("account");
		if (account.isEmpty() || r.p("password").isEmpty()) {
			throw fail("请输入账号和密码");
		}
		if (!r.p("password").equals(r.p("againPwd"))) {
			throw fail("两次输入的密码不一致");
		}
		if (byAccount(r.st, account) != null) {
			throw fail("该账号已被注册");
		}
		// a phone number is proven by the SMS code; a plain account name needs none
		if (isMobile(account)) {
			checkSms(r, "register", account);
		}
		String name = r.p("username").isEmpty() ? account : r.p("username");
		if (byName(r.st, name) != null) {
			throw fail("该昵称已被使用");
		}
		User u = newUser(r.st, account, r.p("password"), name, "");
		Message m = new Message();
		m.id = r.st.newId();
		m.user = u.id;
		m.type = "1";
		m.name = "欢迎加入";
		m.content = "欢迎注册，" + name + "！";
		m.time = System.currentTimeMillis();
		r.st.messages.add(m);
		return ok("注册成功", session(r, u));
	}

	private static Reply login(Req r) {
		User u = byAccount(r.st, r.p("account"));
		if (u == null || !u.password.equals(r.p("password"))) {
			throw fail("账号或密码错误");
		}
		return ok("登录成功", session(r, u));
	}

	private static Reply logout(Req r) {
		r.user();
		r.st.sessions.remove(r.p("token"));
		return ok("已退出登录");
	}

	/** Opens a session and answers the user record that the login parsers read from data[0]. */
	static Map<String, Object> session(Req r, User u) {
		String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
		Session s = new Session();
		s.user = u.id;
		s.loginId = r.st.newId();
		r.st.sessions.put(token, s);
		Map<String, Object> rec = userRecord(r, u);
		rec.putAll(totals(r.st, u));
		rec.put("token", token);
		rec.put("loginId", String.valueOf(s.loginId));
		return rec;
	}

	static Map<String, Object> userRecord(Req r, User u) {
		return obj("memberId", String.valueOf(u.id), "account", u.account, "userName", u.name, "image", r.abs(u.image));
	}

	/** Orders held, money paid for them and rebates received. */
	static Map<String, Object> totals(Store st, User u) {
		int count = 0;
		double paid = 0, returned = 0;
		for (Order o : st.orders.values()) {
			if (o.user != u.id || o.status == 9) {
				continue;
			}
			count++;
			if (o.status >= 2) {
				paid += o.orderpay > 0 ? o.orderpay : st.items.get(o.product).d("newprice") * o.paynum;
			}
			if (o.status == 5) {
				returned += o.rebatepay;
			}
		}
		return obj("orderCount", String.valueOf(count), "consumeSum", String.valueOf(Store.round(paid)),
				"returnSum", String.valueOf(Store.round(returned)));
	}

	// ---- passwords, nickname, avatar ----

	private static Reply changePassword(Req r) {
		User u = r.user();
		if (!u.password.equals(r.p("oldPwd"))) {
			throw fail("原密码错误");
		}
		if (r.p("newPwd").isEmpty() || !r.p("newPwd").equals(r.p("againPwd"))) {
			throw fail("两次输入的新密码不一致");
		}
		u.password = r.p("newPwd");
		return ok("密码修改成功");
	}

	private static Reply resetPassword(Req r) {
		User u = byAccount(r.st, r.p("account"));
		if (u == null) {
			throw fail("该手机号未注册");
		}
		if (r.p("newPwd").isEmpty() || !r.p("newPwd").equals(r.p("againPwd"))) {
			throw fail("两次输入的密码不一致");
		}
		checkSms(r, "findPwd", r.p("account"));
		u.password = r.p("newPwd");
		r.st.sessions.values().removeIf(s -> s.user == u.id);
		return ok("密码已重置，请重新登录");
	}

	private static Reply nickname(Req r) {
		User u = r.user();
		String name = r.p("userName");
		if (name.isEmpty()) {
			throw fail("昵称不能为空");
		}
		User other = byName(r.st, name);
		if (other != null && other != u) {
			throw fail("该昵称已被使用");
		}
		u.name = name;
		return ok("昵称修改成功");
	}

	private static Reply avatar(Req r) {
		User u = r.user();
		u.image = Pictures.store(r);
		return ok("头像修改成功", obj("headPic", r.abs(u.image), "imageServerUrl", r.imgServer(), "imageUrl", u.image));
	}

	// ---- third-party sign-in ----

	/** A third-party identity: signs in its bound member, or answers "Bind" with what it knows. */
	private static Reply thirdParty(Req r, String mark, String uid) {
		if (uid.isEmpty()) {
			throw fail("授权失败");
		}
		Integer id = r.st.bindings.get(mark + ":" + uid);
		if (id != null) {
			return ok("登录成功", session(r, r.st.users.get(id)));
		}
		String tail = uid.length() > 4 ? uid.substring(uid.length() - 4) : uid;
		return ApiServer.envelope("Bind", "请绑定账号", java.util.Arrays.asList(obj("uid", uid, "bindmark", mark,
				"photos", "seed/avatar-" + mark + ".png", "imageServer", r.imgServer(), "username", mark + "用户" + tail)), null);
	}

	/** The web sign-in's last page: the app reads the envelope from the page body's innerHTML. */
	private static Reply thirdPartyPage(Req r, String mark) {
		Reply reply;
		try {
			reply = thirdParty(r, mark, r.p("openid"));
		} catch (ApiServer.Fail f) {
			reply = ApiServer.envelope(f.sign, f.getMessage(), new ArrayList<Object>(), null);
		}
		reply.type = "text/html;charset=UTF-8";
		return reply;
	}

	/** The provider's sign-in page is not rebuilt: it hands a fresh (or the given) identity on. */
	private static Reply webLogin(Req r, String after) {
		String openid = r.p("openid").isEmpty() ? Long.toHexString(RANDOM.nextLong()) : r.p("openid");
		return ApiServer.redirect(r.base + "login/" + after + "?openid=" + openid);
	}

	private static Reply bind(Req r) {
		User u = byAccount(r.st, r.p("account"));
		if (u == null || !u.password.equals(r.p("password"))) {
			throw fail("账号或密码错误");
		}
		if (r.p("uid").isEmpty() || r.p("bindmark").isEmpty()) {
			throw fail("缺少第三方账号信息");
		}
		r.st.bindings.put(r.p("bindmark") + ":" + r.p("uid"), u.id);
		return ok("绑定成功", session(r, u));
	}

	private static Reply bindRegister(Req r) {
		String key = r.p("bindmark") + ":" + r.p("uid");
		if (r.p("uid").isEmpty() || r.p("bindmark").isEmpty()) {
			throw fail("缺少第三方账号信息");
		}
		if (r.st.bindings.containsKey(key)) {
			return ok("登录成功", session(r, r.st.users.get(r.st.bindings.get(key))));
		}
		String name = r.p("username");
		if (name.isEmpty()) {
			throw fail("昵称不能为空");
		}
		if (byName(r.st, name) != null) {
			throw fail("该昵称已被使用");
		}
		String account = "FYT" + r.p("bindmark") + r.st.nextId;
		User u = newUser(r.st, account, Long.toHexString(RANDOM.nextLong()), name, r.p("thirdImage"));
		r.st.bindings.put(key, u.id);
		return ok("登录成功", session(r, u));
	}

	// ---- messages, feedback, version, logs ----

	private static Reply messages(Req r) {
		User u = r.user();
		List<Message> list = new ArrayList<Message>();
		for (Message m : r.st.messages) {
			if ((m.user == 0 || m.user == u.id) && (r.p("messagetype").isEmpty() || r.p("messagetype").equals(m.type))) {
				list.add(m);
			}
		}
		Collections.sort(list, new Comparator<Message>() {
			public int compare(Message a, Message b) {
				return Long.compare(b.time, a.time);
			}
		});
		List<Object> data = new ArrayList<Object>();
		for (Message m : ApiServer.page(list, r, 10)) {
			data.add(obj("id", m.id, "name", m.name, "content", m.content, "riqi", ApiServer.fmt(m.time),
					"messagetype", m.type, "isread", "0", "isdelete", "0"));
		}
		return ok("", data);
	}

	private static Reply feedback(Req r) {
		User u = r.userOrNull();
		if (r.p("content").isEmpty()) {
			throw fail("请输入反馈内容");
		}
		r.st.feedback.add(obj("user", u == null ? 0 : u.id, "type", r.p("type"), "content", r.p("content"),
				"time", System.currentTimeMillis()));
		if (u != null) {
			Message m = new Message();
			m.id = r.st.newId();
			m.user = u.id;
			m.type = "2";
			m.name = "意见反馈";
			m.content = "我们已收到您的反馈：" + r.p("content");
			m.time = System.currentTimeMillis();
			r.st.messages.add(m);
		}
		return ok("感谢您的反馈");
	}

	/** "success" with the newest version only when the caller's softversion is older. */
	private static Reply version(Req r) {
		Map<String, Object> v = Store.map(r.st.seed, "version");
		if (r.i("softversion") >= Store.num(v, "curr_ver")) {
			throw fail("当前已是最新版本");
		}
		return ok("发现新版本", obj("curr_ver", Store.str(v, "curr_ver"), "versionName", Store.str(v, "versionName"),
				"memo", Store.str(v, "memo"), "down_url", r.base + "appdownload.do"));
	}

	/** appdownload.do: the package given with -Dstubs.api.apk=<file>, else a page about the version. */
	private static Reply download(Req r) throws java.io.IOException {
		String apk = System.getProperty("stubs.api.apk");
		if (apk != null) {
			Reply reply = new Reply();
			reply.type = "application/vnd.android.package-archive";
			reply.body = java.nio.file.Files.readAllBytes(new java.io.File(apk).toPath());
			return reply;
		}
		Map<String, Object> v = Store.map(r.st.seed, "version");
		return ApiServer.html("下载", "<h3>最新版本 " + ApiServer.esc(Store.str(v, "versionName")) + "</h3><p>"
				+ ApiServer.esc(Store.str(v, "memo")).replace("\n", "<br>") + "</p>");
	}

	private static Reply clientLog(Req r) {
		User u = r.userOrNull();
		r.st.logs.add(obj("user", u == null ? 0 : u.id, "createtime", r.p("createtime"), "log", r.p("log")));
		ApiServer.log("client log: " + r.p("log"));
		return ok("");
	}

	// ---- lookups ----

	static boolean isMobile(String s) {
		return s.matches("1\\d{10}");
	}

	static User byAccount(Store st, String account) {
		for (User u : st.users.values()) {
			if (!account.isEmpty() && (account.equals(u.account) || account.equals(u.mobile))) {
				return u;
			}
		}
		return null;
	}

	static User byName(Store st, String name) {
		for (User u : st.users.values()) {
			if (name.equals(u.name)) {
				return u;
			}
		}
		return null;
	}

	private static User newUser(Store st, String account, String password, String name, String image) {
		User u = new User();
		u.id = st.newId();
		u.account = account;
		u.mobile = isMobile(account) ? account : "";
		u.password = password;
		u.name = name;
		u.image = image;
		st.users.put(u.id, u);
		return u;
	}
}
