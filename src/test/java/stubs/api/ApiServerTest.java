package stubs.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * State-changing flows of the API stand-in, over real HTTP, with the common parameters the app
 * sends.
 */
public class ApiServerTest {
	private ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = ApiServer.start(0);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void registeredUserCanLogIn() throws Exception {
		Map<String, Object> reg = call("app/login/register.do", "", "account", "newsheep", "username", "新羊",
				"password", "pw1234", "againPwd", "pw1234", "verifyCode", "");
		assertEquals("success", sign(reg));

		assertEquals("fail", sign(call("app/login/login.do", "", "account", "newsheep", "password", "wrong")));
		Map<String, Object> user = first(call("app/login/login.do", "", "account", "newsheep", "password", "pw1234"));
		assertEquals("新羊", user.get("userName"));
		assertEquals(first(reg).get("memberId"), user.get("memberId"));
	}

	@Test
	public void addedFavouriteIsListed() throws Exception {
		String auth = login();
		Map<String, Object> toggle = call("app/share/opShareInfo.do", auth, "themeid", "101", "s_type", "1", "op_type", "13");
		assertEquals("1", ((Map<?, ?>) toggle.get("verify")).get("colType"));

		List<?> favourites = (List<?>) first(call("app/share/getCollect.do", auth, "currPage", "1", "pageSize", "100")).get("collect");
		assertEquals(101L, ((Map<?, ?>) favourites.get(0)).get("id"));
	}

	@Test
	public void postedReplyIsListed() throws Exception {
		String auth = login();
		assertEquals("success", sign(call("app/share/answerShare.do", auth, "themeid", "302", "s_type", "3",
				"context", "第一条回复", "replyid", "0", "subreplyid", "0", "reply_op", "0")));

		Map<String, Object> list = first(call("app/share/getReplyList.do", auth, "pageSize", "10", "currPage", "1",
				"s_type", "3", "themeid", "302", "replyid", "0"));
		assertEquals(1L, list.get("replyCount"));
		assertEquals("第一条回复", ((Map<?, ?>) ((List<?>) list.get("replyList")).get(0)).get("context"));
	}

	@Test
	public void takenOrderIsInMyOrders() throws Exception {
		String auth = login();
		Object id = first(call("app/member/memberInsertOrder2.do", auth, "productid", "103")).get("id");

		List<?> orders = (List<?>) call("app/member/mySheep.do", auth, "currPage", "1", "pageSize", "20",
				"orderStatus", "1").get("data");
		assertEquals(id, ((Map<?, ?>) orders.get(0)).get("id"));
		assertEquals("1", ((Map<?, ?>) orders.get(0)).get("orderstatus"));
	}

	@Test
	public void loginRequiredWithoutTokenAnswersTokenError() throws Exception {
		assertEquals("tokenError", sign(call("app/share/getCollect.do", "memberId=1&token=stale", "currPage", "1")));
	}

	/** Logs in the seeded member 1 and answers its memberId/token parameters. */
	private String login() throws Exception {
		Map<String, Object> user = first(call("app/login/login.do", "", "account", "13800000001", "password", "123456"));
		return "memberId=" + user.get("memberId") + "&token=" + user.get("token");
	}

	private Map<String, Object> call(String path, String auth, String... params) throws Exception {
		StringBuilder q = new StringBuilder("appName=x&softversion=1&mac=&machineid=&deviceversion=&imsi=&IMEI=1&random=1&loginId=-1&signature=");
		q.append(auth.isEmpty() ? "&memberId=&token=" : "&" + auth);
		for (int i = 0; i < params.length; i += 2) {
			q.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path + "?" + q
				+ "&secondSignature=").openConnection();
		assertEquals(200, c.getResponseCode());
		try (InputStream in = c.getInputStream()) {
			return Json.parseObject(new String(ApiServer.readAll(in), StandardCharsets.UTF_8));
		}
	}

	private static String sign(Map<String, Object> reply) {
		return (String) ((Map<?, ?>) reply.get("verify")).get("sign");
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> first(Map<String, Object> reply) {
		assertEquals("success", sign(reply));
		List<?> data = (List<?>) reply.get("data");
		assertTrue(!data.isEmpty());
		return (Map<String, Object>) data.get(0);
	}
}
