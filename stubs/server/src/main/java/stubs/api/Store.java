/*
 * Stand-in for the app's HTTP API (test tool, not part of the app): the server's in-memory state,
 * seeded from seed.json when the server starts.
 */
package stubs.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {
	static final long HOUR = 3600000L;

	static final class User {
		int id;
		String account, password, name, mobile, image;
		Map<String, Object> seller;
	}

	static final class Session {
		int user, loginId;
	}

	/** A product (type 1), guide (2), share (3) or revelation (4); seed keys stay in f. */
	static final class Item {
		int id, type, creator, reads, collectCancel;
		long created;
		String status = "2";
		Map<String, Object> f = new HashMap<String, Object>();

		String s(String k) {
			Object v = f.get(k);
			return v == null ? "" : String.valueOf(v);
		}

		double d(String k) {
			Object v = f.get(k);
			return v instanceof Number ? ((Number) v).doubleValue() : 0;
		}

		int i(String k) {
			return (int) d(k);
		}

		@SuppressWarnings("unchecked")
		Map<String, Object> sell() {
			Object v = f.get("sell");
			return v instanceof Map ? (Map<String, Object>) v : new HashMap<String, Object>();
		}
	}

	static final class Comment {
		int id, item, user, parent, subReply, to;
		String text;
		long time;
	}

	static final class Evaluation {
		int id, quality, delivery, rebate, server;
		String text, serverReply = "", anonymous = "0";
		List<String> images = new ArrayList<String>();
		long time;
	}

	static final class Order {
		int id, user, product, status = 1, paynum = 1, prevStatus;
		double orderpay, payamt, rebatepay;
		String ordernum = "", card = "", name = "", orderimage = "";
		long created, operated, rebated;
		Evaluation evaluation;
	}

	static final class Appeal {
		int id, order, offerer, target, status = 1, offertype = 3;
		String cause = "", image = "", feedback = "", feedbackImage = "", result = "";
		long created;
	}

	static final class PayAccount {
		int id, user;
		String platform, account;
	}

	static final class ReturnAccount {
		int id, user;
		String card, name, code, type;
	}

	static final class Message {
		int id, user;
		String type, name, content;
		long time;
	}

	final long started = System.currentTimeMillis();
	final Map<String, Object> seed;
	final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
	final Map<String, Session> sessions = new HashMap<String, Session>();
	final Map<Integer, Item> items = new LinkedHashMap<Integer, Item>();
	/** user id to the ids of the items it holds as favourites, in the order added */
	final Map<Integer, List<Integer>> favourites = new HashMap<Integer, List<Integer>>();
	/** item id to (user id to 1 approve / -1 oppose) */
	final Map<Integer, Map<Integer, Integer>> votes = new HashMap<Integer, Map<Integer, Integer>>();
	final List<Comment> replies = new ArrayList<Comment>();
	final Map<Integer, Order> orders = new LinkedHashMap<Integer, Order>();
	final Map<Integer, Appeal> appeals = new LinkedHashMap<Integer, Appeal>();
	final List<PayAccount> payAccounts = new ArrayList<PayAccount>();
	final List<ReturnAccount> returnAccounts = new ArrayList<ReturnAccount>();
	final List<Message> messages = new ArrayList<Message>();
	final List<Map<String, Object>> feedback = new ArrayList<Map<String, Object>>();
	final List<Map<String, Object>> logs = new ArrayList<Map<String, Object>>();
	/** third-party "bindmark:uid" to user id */
	final Map<String, Integer> bindings = new HashMap<String, Integer>();
	/** picture codes handed out by getImgCode.do, each good for one SMS */
	final List<String> pictureCodes = new ArrayList<String>();
	/** "purpose:mobile" to the SMS code sent there */
	final Map<String, String> smsCodes = new HashMap<String, String>();
	final Map<String, byte[]> pictures = new HashMap<String, byte[]>();
	int nextId = 1000;

	Store(Map<String, Object> seed) {
		this.seed = seed;
		for (Map<String, Object> m : list(seed, "users")) {
			User u = new User();
			u.id = num(m, "id");
			u.account = str(m, "account");
			u.password = str(m, "password");
			u.name = str(m, "userName");
			u.mobile = str(m, "mobile");
			u.image = str(m, "image");
			u.seller = map(m, "seller");
			users.put(u.id, u);
		}
		for (Map<String, Object> m : list(seed, "items")) {
			Item it = new Item();
			it.f.putAll(m);
			it.id = num(m, "id");
			it.type = num(m, "type");
			it.creator = num(m, "creator");
			it.reads = num(m, "reads");
			it.created = ago(m);
			items.put(it.id, it);
		}
		for (Map<String, Object> m : list(seed, "favourites")) {
			favouritesOf(num(m, "user")).add(num(m, "item"));
		}
		for (Map<String, Object> m : list(seed, "votes")) {
			votesOf(num(m, "item")).put(num(m, "user"), num(m, "vote"));
		}
		for (Map<String, Object> m : list(seed, "replies")) {
			Comment r = new Comment();
			r.id = num(m, "id");
			r.item = num(m, "item");
			r.user = num(m, "user");
			r.parent = num(m, "parent");
			r.subReply = num(m, "subReply");
			r.to = num(m, "to");
			r.text = str(m, "text");
			r.time = ago(m);
			replies.add(r);
		}
		for (Map<String, Object> m : list(seed, "orders")) {
			Order o = new Order();
			o.id = num(m, "id");
			o.user = num(m, "user");
			o.product = num(m, "product");
			o.status = num(m, "status");
			o.paynum = Math.max(1, num(m, "paynum"));
			o.orderpay = dbl(m, "orderpay");
			o.payamt = dbl(m, "payamt");
			o.ordernum = str(m, "ordernum");
			o.card = str(m, "card");
			o.name = str(m, "name");
			o.created = ago(m);
			o.operated = o.created;
			if (o.status == 5) {
				o.rebatepay = rebateOf(o);
				o.rebated = started - num(m, "rebateAge") * HOUR;
			}
			Map<String, Object> e = map(m, "evaluation");
			if (e != null) {
				Evaluation ev = new Evaluation();
				ev.id = nextId++;
				ev.quality = num(e, "quality");
				ev.delivery = num(e, "delivery");
				ev.rebate = num(e, "rebate");
				ev.server = num(e, "server");
				ev.text = str(e, "text");
				ev.serverReply = str(e, "serverReply");
				ev.anonymous = str(e, "anonymous").isEmpty() ? "0" : str(e, "anonymous");
				ev.time = o.rebated;
				o.evaluation = ev;
			}
			orders.put(o.id, o);
		}
		for (Map<String, Object> m : list(seed, "appeals")) {
			Appeal a = new Appeal();
			a.id = num(m, "id");
			a.order = num(m, "order");
			a.offerer = num(m, "offerer");
			a.target = num(m, "target");
			a.status = num(m, "status");
			a.cause = str(m, "cause");
			a.feedback = str(m, "feedback");
			a.result = str(m, "result");
			a.created = ago(m);
			appeals.put(a.id, a);
		}
		for (Map<String, Object> m : list(seed, "payAccounts")) {
			PayAccount p = new PayAccount();
			p.id = num(m, "id");
			p.user = num(m, "user");
			p.platform = str(m, "platform");
			p.account = str(m, "account");
			payAccounts.add(p);
		}
		for (Map<String, Object> m : list(seed, "returnAccounts")) {
			ReturnAccount r = new ReturnAccount();
			r.id = num(m, "id");
			r.user = num(m, "user");
			r.card = str(m, "card");
			r.name = str(m, "name");
			r.code = str(m, "code");
			r.type = str(m, "type");
			returnAccounts.add(r);
		}
		for (Map<String, Object> m : list(seed, "messages")) {
			Message msg = new Message();
			msg.id = num(m, "id");
			msg.user = num(m, "user");
			msg.type = str(m, "type");
			msg.name = str(m, "name");
			msg.content = str(m, "content");
			msg.time = ago(m);
			messages.add(msg);
		}
		for (Map<String, Object> m : list(seed, "bindings")) {
			bindings.put(str(m, "bindmark") + ":" + str(m, "uid"), num(m, "user"));
		}
	}

	int newId() {
		return nextId++;
	}

	List<Integer> favouritesOf(int user) {
		List<Integer> l = favourites.get(user);
		if (l == null) {
			l = new ArrayList<Integer>();
			favourites.put(user, l);
		}
		return l;
	}

	Map<Integer, Integer> votesOf(int item) {
		Map<Integer, Integer> m = votes.get(item);
		if (m == null) {
			m = new HashMap<Integer, Integer>();
			votes.put(item, m);
		}
		return m;
	}

	int voteCount(int item, int vote) {
		int n = 0;
		for (Integer v : votesOf(item).values()) {
			if (v == vote) {
				n++;
			}
		}
		return n;
	}

	int favouriteCount(int item) {
		int n = 0;
		for (List<Integer> l : favourites.values()) {
			if (l.contains(item)) {
				n++;
			}
		}
		return n;
	}

	int replyCount(int item) {
		int n = 0;
		for (Comment r : replies) {
			if (r.item == item) {
				n++;
			}
		}
		return n;
	}

	long lastReply(int item) {
		long t = 0;
		for (Comment r : replies) {
			if (r.item == item) {
				t = Math.max(t, r.time);
			}
		}
		return t;
	}

	/** Orders that hold a slot of the product (all but cancelled and closed ones). */
	List<Order> ordersOf(int product) {
		List<Order> l = new ArrayList<Order>();
		for (Order o : orders.values()) {
			if (o.product == product && o.status != 9) {
				l.add(o);
			}
		}
		return l;
	}

	/** The rebate for an order: the amount paid (or the price per piece) times the discount. */
	double rebateOf(Order o) {
		Item p = items.get(o.product);
		double paid = o.orderpay > 0 ? o.orderpay : (p == null ? 0 : p.d("newprice") * o.paynum);
		return round(paid * (p == null ? 0 : p.d("discount")) / 100);
	}

	static double round(double d) {
		return Math.round(d * 100) / 100.0;
	}

	private long ago(Map<String, Object> m) {
		return started - (long) (dbl(m, "age") * HOUR);
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> list(Map<String, Object> m, String k) {
		Object v = m == null ? null : m.get(k);
		return v instanceof List ? (List<Map<String, Object>>) v : new ArrayList<Map<String, Object>>();
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> map(Map<String, Object> m, String k) {
		Object v = m == null ? null : m.get(k);
		return v instanceof Map ? (Map<String, Object>) v : null;
	}

	static String str(Map<String, Object> m, String k) {
		Object v = m == null ? null : m.get(k);
		return v == null ? "" : String.valueOf(v);
	}

	static int num(Map<String, Object> m, String k) {
		return (int) dbl(m, k);
	}

	static double dbl(Map<String, Object> m, String k) {
		Object v = m == null ? null : m.get(k);
		return v instanceof Number ? ((Number) v).doubleValue() : 0;
	}
}
