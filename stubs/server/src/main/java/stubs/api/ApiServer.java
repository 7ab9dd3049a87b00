/*
 * Stand-in for the app's HTTP API (test tool, not part of the app). It answers the .do endpoints
 * that api/RequestUrls and api/AppConstants build, with the envelope
 * {"verify":{"sign":..,"desc":..},"data":[..]} that the api/*Task parsers read, computed from its
 * own in-memory state (seeded from seed.json). Loopback only.
 *
 * Start: java -cp <classes> stubs.api.ApiServer [port]   (or -Dstubs.api.port=, default 8089;
 * -Dstubs.api.seed=<file> for another seed). Point the app at it with
 * -Dfangyangtuan.baseUrl=http://127.0.0.1:8089/
 */
package stubs.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class ApiServer {

	interface Handler {
		Reply handle(Req r) throws Exception;
	}

	/** Thrown by a handler: the request fails with this text as verify.desc. */
	static final class Fail extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final String sign;

		Fail(String sign, String desc) {
			super(desc);
			this.sign = sign;
		}
	}

	static Fail fail(String desc) {
		return new Fail("fail", desc);
	}

	static final class Reply {
		int code = 200;
		String type = "application/json;charset=UTF-8";
		String location;
		byte[] body;
	}

	/** One request: its query parameters, body, the caller's base URL and the state. */
	static final class Req {
		final Store st;
		final String path;
		final String rawQuery;
		final Map<String, String> q;
		final byte[] body;
		final String base;
		final HttpExchange ex;

		Req(Store st, HttpExchange ex, byte[] body) {
			this.st = st;
			this.ex = ex;
			this.path = ex.getRequestURI().getRawPath();
			this.rawQuery = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
			this.q = parseQuery(rawQuery);
			this.body = body;
			String host = ex.getRequestHeaders().getFirst("Host");
			if (host == null) {
				host = ex.getLocalAddress().getHostString() + ":" + ex.getLocalAddress().getPort();
			}
			this.base = "http://" + host + "/";
		}

		String p(String k) {
			String v = q.get(k);
			return v == null ? "" : v.trim();
		}

		int i(String k) {
			try {
				return Integer.parseInt(p(k));
			} catch (NumberFormatException e) {
				return -1;
			}
		}

		double d(String k) {
			try {
				return Double.parseDouble(p(k));
			} catch (NumberFormatException e) {
				return -1;
			}
		}

		/** The logged-in caller (memberId and token of the common parameters), or null. */
		Store.User userOrNull() {
			Store.Session s = st.sessions.get(p("token"));
			if (s == null || !String.valueOf(s.user).equals(p("memberId"))) {
				return null;
			}
			return st.users.get(s.user);
		}

		/** The logged-in caller; without a valid token the request answers tokenError. */
		Store.User user() {
			Store.User u = userOrNull();
			if (u == null) {
				throw new Fail("tokenError", "登录已失效，请重新登录");
			}
			return u;
		}

		String imgServer() {
			return base + "imageServer/";
		}

		/** A stored picture path as a full URL; full URLs and "" stay as they are. */
		String abs(String pic) {
			if (pic == null || pic.isEmpty() || pic.startsWith("http")) {
				return pic == null ? "" : pic;
			}
			return imgServer() + pic;
		}
	}

	private final HttpServer http;
	private final Store store;
	private final Map<String, Handler> routes = new HashMap<String, Handler>();

	private ApiServer(int port, Store store) throws IOException {
		this.store = store;
		Accounts.register(routes);
		Catalog.register(routes);
		Community.register(routes);
		Orders.register(routes);
		Pictures.register(routes);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::serve);
		http.setExecutor(Executors.newFixedThreadPool(8));
		http.start();
	}

	/** Starts a server seeded from seed.json; port 0 picks a free port (see port()). */
	public static ApiServer start(int port) throws IOException {
		return new ApiServer(port, new Store(Json.parseObject(readSeed())));
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
	}

	public static void main(String[] args) throws IOException {
		System.setProperty("java.awt.headless", "true");
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubs.api.port", 8089);
		ApiServer s = start(port);
		log("listening on http://127.0.0.1:" + s.port() + "/  (app: -Dfangyangtuan.baseUrl=http://127.0.0.1:"
				+ s.port() + "/)");
	}

	private static String readSeed() throws IOException {
		String file = System.getProperty("stubs.api.seed");
		if (file == null) {
			InputStream in = ApiServer.class.getResourceAsStream("/seed.json");
			if (in != null) {
				return new String(readAll(in), StandardCharsets.UTF_8);
			}
			for (String f : new String[] {"stubs/server/seed.json", "seed.json"}) {
				if (new File(f).isFile()) {
					file = f;
					break;
				}
			}
			try {
				// else look upwards from the compiled classes (e.g. target/test-classes)
				File dir = new File(ApiServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
				for (; file == null && dir != null; dir = dir.getParentFile()) {
					if (new File(dir, "stubs/server/seed.json").isFile()) {
						file = new File(dir, "stubs/server/seed.json").getPath();
					}
				}
			} catch (Exception e) {
				// no code source to start from
			}
			if (file == null) {
				throw new IOException("seed.json not found: pass -Dstubs.api.seed=<file>");
			}
		}
		return new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8);
	}

	static void log(String s) {
		System.out.println("[api] " + s);
	}

	private void serve(HttpExchange ex) throws IOException {
		Reply reply;
		try {
			byte[] body = readAll(ex.getRequestBody());
			Req r = new Req(store, ex, body);
			String name = r.path.substring(r.path.lastIndexOf('/') + 1);
			Handler h = routes.get(name);
			if (r.path.startsWith("/imageServer/") || r.path.startsWith("/mobile/images/")) {
				h = Pictures::serve;
			}
			if (h == null) {
				reply = text(404, "no such endpoint: " + r.path);
			} else {
				synchronized (store) {
					try {
						reply = h.handle(r);
					} catch (Fail f) {
						reply = envelope(f.sign, f.getMessage(), new ArrayList<Object>(), null);
					}
				}
			}
			log(ex.getRequestMethod() + " " + r.path + (r.rawQuery.isEmpty() ? "" : "?" + shorten(r.rawQuery))
					+ " -> " + reply.code + (reply.type.startsWith("application/json") ? " " + verdict(reply) : ""));
		} catch (Exception e) {
			e.printStackTrace();
			reply = text(500, String.valueOf(e));
		}
		ex.getResponseHeaders().set("Content-Type", reply.type);
		if (reply.location != null) {
			ex.getResponseHeaders().set("Location", reply.location);
		}
		// always a Content-Length: the picture upload treats a chunked reply as a failure
		ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
		OutputStream out = ex.getResponseBody();
		out.write(reply.body);
		out.close();
	}

	private static String verdict(Reply reply) {
		String s = new String(reply.body, StandardCharsets.UTF_8);
		int i = s.indexOf("\"sign\":");
		return i < 0 ? "" : s.substring(i + 7, Math.min(s.length(), s.indexOf(',', i) < 0 ? s.length() : s.indexOf(',', i)));
	}

	private static String shorten(String query) {
		// the common parameters are the same on every call; the log shows the call's own
		int i = query.indexOf("&signature=");
		int j = i < 0 ? -1 : query.indexOf('&', i + 1);
		return (j < 0 ? query : query.substring(j + 1)).replaceAll("((?:password|Pwd)=)[^&]*", "$1***");
	}

	// ---- replies ----

	static Reply ok(String desc, List<?> data) {
		return envelope("success", desc, data, null);
	}

	static Reply ok(String desc, Object... rows) {
		return ok(desc, Arrays.asList(rows));
	}

	static Reply envelope(String sign, String desc, List<?> data, Map<String, Object> verifyExtra) {
		Map<String, Object> verify = obj("sign", sign, "desc", desc);
		if (verifyExtra != null) {
			verify.putAll(verifyExtra);
		}
		return json(obj("verify", verify, "data", data));
	}

	static Reply json(Object o) {
		Reply r = new Reply();
		r.body = Json.write(o).getBytes(StandardCharsets.UTF_8);
		return r;
	}

	static Reply html(String title, String bodyHtml) {
		Reply r = new Reply();
		r.type = "text/html;charset=UTF-8";
		r.body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
				+ "content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title>"
				+ "<style>body{font-family:sans-serif;margin:12px;color:#333}img{max-width:100%}"
				+ ".price{color:#e4393c}</style></head><body>" + bodyHtml + "</body></html>")
				.getBytes(StandardCharsets.UTF_8);
		return r;
	}

	static Reply text(int code, String s) {
		Reply r = new Reply();
		r.code = code;
		r.type = "text/plain;charset=UTF-8";
		r.body = s.getBytes(StandardCharsets.UTF_8);
		return r;
	}

	static Reply redirect(String location) {
		Reply r = text(302, "");
		r.location = location;
		return r;
	}

	// ---- helpers shared by the handler families ----

	static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	/** The currPage (from 1) / pageSize slice of a list. */
	static <T> List<T> page(List<T> all, Req r, int defaultSize) {
		int size = r.i("pageSize") > 0 ? r.i("pageSize") : defaultSize;
		int page = r.i("currPage") > 0 ? r.i("currPage") : 1;
		int from = (page - 1) * size;
		if (from >= all.size()) {
			return new ArrayList<T>();
		}
		return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
	}

	static String fmt(long t) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
	}

	static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static Map<String, String> parseQuery(String raw) {
		Map<String, String> m = new HashMap<String, String>();
		for (String part : raw.split("&")) {
			int eq = part.indexOf('=');
			if (eq > 0) {
				m.put(decode(part.substring(0, eq)), decode(part.substring(eq + 1)));
			}
		}
		return m;
	}

	static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			return s;
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
