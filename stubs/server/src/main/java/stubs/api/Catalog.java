/*
 * Stand-in for the app's HTTP API (test tool, not part of the app): items. Lists with paging and
 * keyword / tag / type filters, details with prev/next links and related lists, the HTML pages,
 * share texts, ads and hot words, favourites and the view / like / approve / oppose records, and
 * a product's comments and purchases.
 */
package stubs.api;

import static stubs.api.ApiServer.esc;
import static stubs.api.ApiServer.fail;
import static stubs.api.ApiServer.obj;
import static stubs.api.ApiServer.ok;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.api.ApiServer.Handler;
import stubs.api.ApiServer.Reply;
import stubs.api.ApiServer.Req;
import stubs.api.Store.Item;
import stubs.api.Store.Order;
import stubs.api.Store.User;

final class Catalog {
	static final long DAY = 24 * Store.HOUR;

	static void register(Map<String, Handler> routes) {
		routes.put("list.do", Catalog::selection);
		routes.put("getTags.do", Catalog::related);
		routes.put("getProdcutDetail.do", Catalog::productDetail);
		routes.put("getRecommendation.do", Catalog::guideDetail);
		routes.put("getRevelationInfo.do", Catalog::revelationDetail);
		routes.put("readProFile.do", r -> page(r, item(r, r.i("productid"), 1)));
		routes.put("readContext.do", r -> page(r, item(r, r.i("id"), 0)));
		routes.put("getShareContext.do", Catalog::shareText);
		routes.put("getAd.do", Catalog::ads);
		routes.put("getCollect.do", Catalog::favourites);
		routes.put("opShareInfo.do", Catalog::record);
		routes.put("productScoreList.do", Catalog::comments);
		routes.put("getScoreListByPro.do", Catalog::comments);
		routes.put("getOrderListByPro.do", Catalog::purchases);
	}

	// ---- item fields ----

	static Item item(Req r, int id, int type) {
		Item it = r.st.items.get(id);
		if (it == null || "9".equals(it.status) || (type != 0 && it.type != type)) {
			throw fail("内容不存在或已删除");
		}
		return it;
	}

	static String cover(Item it) {
		if (it.type == 3) {
			List<String> pics = pictures(it);
			return pics.isEmpty() ? it.s("product_image") : pics.get(0);
		}
		return it.f.containsKey("photo") ? it.s("photo") : it.s("image");
	}

	@SuppressWarnings("unchecked")
	static List<String> pictures(Item it) {
		Object v = it.f.get("images");
		return v instanceof List ? (List<String>) v : new ArrayList<String>();
	}

	static String title(Item it) {
		if (!it.s("title").isEmpty()) {
			return it.s("title");
		}
		String text = it.s("context").replaceAll("\\[[^\\]]*\\]", "");
		return text.length() > 20 ? text.substring(0, 20) + "…" : text;
	}

	static long start(Item it) {
		List<?> days = (List<?>) it.f.get("days");
		return days == null ? it.created : (long) (it.created + ((Number) days.get(0)).doubleValue() * DAY);
	}

	static long end(Item it) {
		List<?> days = (List<?>) it.f.get("days");
		return days == null ? 0 : (long) (it.created + ((Number) days.get(1)).doubleValue() * DAY);
	}

	static String platformName(Req r, String code) {
		return Store.str(Store.map(r.st.seed, "platforms"), code);
	}

	static String userName(Req r, int id) {
		User u = r.st.users.get(id);
		return u == null ? "" : u.name;
	}

	static String userImage(Req r, int id) {
		User u = r.st.users.get(id);
		return u == null ? "" : r.abs(u.image);
	}

	/** Visible items of a type (0 = all), top ones first, then the newest. */
	static List<Item> listed(Req r, int type) {
		List<Item> l = new ArrayList<Item>();
		for (Item it : r.st.items.values()) {
			if ((type == 0 || it.type == type) && !"9".equals(it.status)) {
				l.add(it);
			}
		}
		Collections.sort(l, new Comparator<Item>() {
			public int compare(Item a, Item b) {
				int top = Boolean.compare(Boolean.TRUE.equals(b.f.get("top")), Boolean.TRUE.equals(a.f.get("top")));
				return top != 0 ? top : Long.compare(b.created, a.created);
			}
		});
		return l;
	}

	/** The item before and after it among the visible items of its type, by id (none for null). */
	@SuppressWarnings({"unchecked", "rawtypes"})
	static Map<String, Object>[] neighbours(Req r, Item it) {
		Item prev = null, next = null;
		for (Item o : r.st.items.values()) {
			if (it == null || o.type != it.type || "9".equals(o.status) || o == it) {
				continue;
			}
			if (o.id < it.id && (prev == null || o.id > prev.id)) {
				prev = o;
			}
			if (o.id > it.id && (next == null || o.id < next.id)) {
				next = o;
			}
		}
		return new Map[] {dto(prev), dto(next)};
	}

	private static Map<String, Object> dto(Item it) {
		if (it == null) {
			return obj("id", 0, "title", "", "productId", 0, "otype", "");
		}
		return obj("id", it.id, "title", title(it), "productId", it.type == 1 ? it.id : it.i("productId"),
				"otype", String.valueOf(it.type));
	}

	/** A list row: the keys of ListParseTask / ProductListTask. */
	static Map<String, Object> row(Req r, Item it) {
		int sold = it.type == 1 ? r.st.ordersOf(it.id).size() : 0;
		long now = System.currentTimeMillis();
		int state = it.type != 1 ? 1 : now < start(it) ? 0 : end(it) > 0 && now > end(it) ? 2 : 1;
		return obj("selection_id", it.id, "title", title(it), "sub_title", it.s("sub_title"),
				"s_type", String.valueOf(it.type), "image", r.abs(cover(it)), "startDate", start(it), "endDate", end(it),
				"readnum", it.reads, "remark", it.s("remark"), "replynum", r.st.replyCount(it.id),
				"approvelnum", r.st.voteCount(it.id, 1), "oppositionnum", r.st.voteCount(it.id, -1),
				"collectnum", r.st.favouriteCount(it.id), "collectnum_cancel", it.collectCancel,
				"platform", it.s("platform"), "sellnum", sold, "ordernum", it.sell().containsKey("limitnum")
						? Store.num(it.sell(), "limitnum") : 0,
				"oldprice", it.d("oldprice"), "newprice", it.d("newprice"), "discount", it.d("discount"),
				"onestatus", state, "is_top", Boolean.TRUE.equals(it.f.get("top")) ? "1" : "0",
				"sellerid", String.valueOf(it.creator), "sellername", userName(r, it.creator),
				"platformStr", platformName(r, it.s("platform")), "orderurl", it.s("orderurl"));
	}

	static List<String> tags(Item it) {
		List<String> l = new ArrayList<String>();
		for (String t : it.s("tags").split(",")) {
			if (!t.trim().isEmpty()) {
				l.add(t.trim());
			}
		}
		return l;
	}

	// ---- lists ----

	/** selection/list.do: qryType ""/01..04 is the type; returnType 12 a tag, 13 a category, else words. */
	private static Reply selection(Req r) {
		int type = r.p("qryType").isEmpty() ? 0 : r.i("qryType");
		String key = r.p("keyWord");
		List<Object> rows = new ArrayList<Object>();
		List<Item> found = new ArrayList<Item>();
		for (Item it : listed(r, type)) {
			if (key.isEmpty() || matches(it, key, r.p("returnType"))) {
				found.add(it);
			}
		}
		for (Item it : ApiServer.page(found, r, 10)) {
			rows.add(row(r, it));
		}
		return ok("", obj("imgServer", r.imgServer(), "selection", rows));
	}

	static boolean matches(Item it, String key, String returnType) {
		if ("12".equals(returnType)) {
			return tags(it).contains(key);
		}
		if ("13".equals(returnType)) {
			// the app sends the class's classInfoUrl as the keyword
			return key.equals(it.s("classInfoUrl"));
		}
		return title(it).contains(key) || it.s("sub_title").contains(key) || tags(it).contains(key)
				|| it.s("classInfoName").contains(key);
	}

	/** getTags.do: up to five items that share a tag with the theme, then others of its type. */
	private static Reply related(Req r) {
		Item theme = r.st.items.get(r.i("themeId"));
		List<Object> rows = new ArrayList<Object>();
		if (theme != null) {
			List<Item> pick = new ArrayList<Item>();
			for (Item it : listed(r, 0)) {
				if (it != theme && !Collections.disjoint(tags(it), tags(theme))) {
					pick.add(it);
				}
			}
			for (Item it : listed(r, theme.type)) {
				if (it != theme && !pick.contains(it)) {
					pick.add(it);
				}
			}
			for (Item it : pick.subList(0, Math.min(5, pick.size()))) {
				rows.add(row(r, it));
			}
		}
		return ok("", obj("list", rows));
	}

	// ---- details ----

	private static Reply productDetail(Req r) {
		Item it = item(r, r.i("productid"), 1);
		Map<String, Object>[] nb = neighbours(r, it);
		Map<String, Object> sell = it.sell();
		List<Order> sold = r.st.ordersOf(it.id);
		double used = 0;
		int breaches = 0;
		double[] score = new double[4];
		int scored = 0;
		for (Order o : sold) {
			used += o.orderpay > 0 ? o.orderpay : it.d("newprice") * o.paynum;
			if (o.status == 6 || o.status == 7) {
				breaches++;
			}
			if (o.evaluation != null) {
				score[0] += o.evaluation.quality;
				score[1] += o.evaluation.delivery;
				score[2] += o.evaluation.rebate;
				score[3] += o.evaluation.server;
				scored++;
			}
		}
		for (int i = 0; i < 4; i++) {
			score[i] = scored == 0 ? 0 : Store.round(score[i] / scored);
		}
		return ok("", obj(
				"member", obj("shop", it.s("shop"), "image", r.abs(it.s("shopImage"))),
				"pro", obj("name", title(it), "photos", r.abs(cover(it)), "type", it.f.containsKey("producttype")
						? it.s("producttype") : "1", "platform", it.s("platform"),
						"platform_text", platformName(r, it.s("platform")), "onlinedate", start(it), "offlinedate", end(it),
						"answer_num", r.st.replyCount(it.id), "approvel_num", r.st.voteCount(it.id, 1),
						"opposition_num", r.st.voteCount(it.id, -1), "oldprice", it.d("oldprice"),
						"newprice", it.d("newprice"), "discount", it.d("discount"), "classInfoName", it.s("classInfoName"),
						"classInfoUrl", it.s("classInfoUrl"), "tags", it.s("tags")),
				"priDto", nb[0], "nextDto", nb[1],
				"scoreT", obj("avgproduct_quality", score[0], "avgdelivery_speed", score[1],
						"avgrebatepay_speed", score[2], "avgserver_quality", score[3], "breachnum", breaches),
				"sellinfo", obj("freeamt", Math.max(0, Store.round(Store.dbl(sell, "limitamt") - used)),
						"limitamt", Store.dbl(sell, "limitamt"), "sellnums", sold.size(),
						"ismultiple", Store.str(sell, "ismultiple").isEmpty() ? "0" : Store.str(sell, "ismultiple"),
						"plimitamt", Store.dbl(sell, "plimitamt"), "plimitnum", Store.num(sell, "plimitnum"))));
	}

	private static Reply guideDetail(Req r) {
		Item it = item(r, r.i("id"), 2);
		Map<String, Object>[] nb = neighbours(r, it);
		User seller = r.st.users.get(it.creator);
		Map<String, Object> sells = obj("id", it.creator, "seller_name", userName(r, it.creator),
				"image_url", userImage(r, it.creator));
		for (String k : new String[] {"sex", "memo", "wx", "qq", "bk", "wwh", "tbdj", "tmdj", "jddj", "yhddj"}) {
			sells.put(k, Store.str(seller == null ? null : seller.seller, k));
		}
		Item p = r.st.items.get(it.i("productId"));
		Map<String, Object> pro = obj();
		if (p != null && p.type == 1) {
			pro = obj("id", p.id, "name", title(p), "photos", r.abs(cover(p)), "newprice", p.d("newprice"),
					"oldprice", p.d("oldprice"), "discount", p.d("discount"), "sell_num", r.st.ordersOf(p.id).size(),
					"producttype", p.f.containsKey("producttype") ? p.s("producttype") : "1", "orderurl", p.s("orderurl"),
					"shopname", p.s("shop"), "recommendationid", it.id,
					"rebatePay", String.valueOf(Store.round(p.d("newprice") * p.d("discount") / 100)),
					"platform", p.s("platform"), "ismultiple", Store.str(p.sell(), "ismultiple"),
					"activedate", ApiServer.fmt(start(p)), "limitamt", Store.str(p.sell(), "limitamt"),
					"limitnum", Store.str(p.sell(), "limitnum"),
					"disprice", Store.round(p.d("newprice") * (100 - p.d("discount")) / 100));
		}
		return ok("", obj("sells", sells,
				"recom", obj("id", it.id, "title", title(it), "sub_title", it.s("sub_title"), "memo", it.s("memo"),
						"createtime", it.created, "creater", it.creator, "productId", it.i("productId"),
						"answer_num", r.st.replyCount(it.id), "yes_num", r.st.voteCount(it.id, 1),
						"no_num", r.st.voteCount(it.id, -1), "photos", r.abs(cover(it)), "orderurl", it.s("orderurl"),
						"oldprice", it.d("oldprice"), "newprice", it.d("newprice"), "platform", it.s("platform"),
						"classInfoName", it.s("classInfoName"), "classInfoUrl", it.s("classInfoUrl"), "tags", it.s("tags")),
				"priDto", nb[0], "nextDto", nb[1], "pro", pro));
	}

	private static Reply revelationDetail(Req r) {
		Item it = item(r, r.i("id"), 4);
		Map<String, Object>[] nb = neighbours(r, it);
		Map<String, Object> info = Community.thread(r, it);
		info.put("classInfoName", it.s("classInfoName"));
		info.put("classInfoUrl", it.s("classInfoUrl"));
		info.put("tags", it.s("tags"));
		return ok("", obj("imgServer", r.imgServer(), "reveInfo", info, "priDto", nb[0], "nextDto", nb[1]));
	}

	/** readProFile.do / readContext.do: the item's page. */
	private static Reply page(Req r, Item it) {
		StringBuilder b = new StringBuilder();
		b.append("<h3>").append(esc(title(it))).append("</h3>");
		if (!it.s("sub_title").isEmpty()) {
			b.append("<p>").append(esc(it.s("sub_title"))).append("</p>");
		}
		if (it.type == 1 || it.d("newprice") > 0) {
			b.append("<p class=\"price\">￥").append(String.format("%.2f", it.d("newprice"))).append("</p>");
		}
		List<String> pics = it.type == 3 ? pictures(it) : Arrays.asList(cover(it));
		String body = it.type == 3 || it.type == 4 ? it.s("context") : it.s("content");
		for (String para : body.split("\n")) {
			b.append("<p>").append(esc(para)).append("</p>");
		}
		for (String pic : pics) {
			if (!pic.isEmpty()) {
				b.append("<p><img src=\"").append(esc(r.abs(pic))).append("\"></p>");
			}
		}
		String link = it.f.containsKey("product_link") ? it.s("product_link") : it.s("orderurl");
		if (!link.isEmpty()) {
			b.append("<p><a href=\"").append(esc(link)).append("\">").append(esc(link)).append("</a></p>");
		}
		return ApiServer.html(title(it), b.toString());
	}

	/** getShareContext.do: text, link and pictures for the social share panel. */
	private static Reply shareText(Req r) {
		Item it = item(r, r.i("id"), 0);
		String link = it.type == 1 ? r.base + "app/member/readProFile.do?productid=" + it.id
				: r.base + "app/buy/readContext.do?id=" + it.id + "&s_type=" + it.type;
		List<Object> pics = new ArrayList<Object>();
		for (String pic : it.type == 3 ? pictures(it) : Arrays.asList(cover(it))) {
			pics.add(r.abs(pic));
		}
		String text = it.s("sub_title").isEmpty() ? title(it) : title(it) + "，" + it.s("sub_title");
		return ok("", obj("context", text, "urllink", link, "listImg", pics));
	}

	/** getAd.do: ads by position; position 100005 holds the hot search words. */
	private static Reply ads(Req r) {
		Map<String, Object> byPos = new java.util.LinkedHashMap<String, Object>();
		for (String pos : r.p("position").split(",")) {
			List<Object> l = new ArrayList<Object>();
			for (Map<String, Object> ad : Store.list(r.st.seed, "ads")) {
				if (pos.trim().equals(Store.str(ad, "position"))) {
					l.add(obj("id", Store.num(ad, "id"), "name", Store.str(ad, "name"), "ad_url", Store.str(ad, "ad_url"),
							"position", Store.num(ad, "position"), "ad_image", r.abs(Store.str(ad, "ad_image"))));
				}
			}
			if ("100005".equals(pos.trim())) {
				int n = 0;
				for (Object w : (List<?>) r.st.seed.get("hotWords")) {
					l.add(obj("id", ++n, "name", w, "ad_url", w, "position", 100005, "ad_image", ""));
				}
			}
			byPos.put(pos.trim(), l);
		}
		return ok("", byPos);
	}

	// ---- favourites and records ----

	private static Reply favourites(Req r) {
		User u = r.user();
		List<Integer> ids = new ArrayList<Integer>(r.st.favouritesOf(u.id));
		Collections.reverse(ids);
		List<Object> rows = new ArrayList<Object>();
		for (Integer id : ApiServer.page(ids, r, 100)) {
			Item it = r.st.items.get(id);
			if (it == null) {
				continue;
			}
			rows.add(obj("id", it.id, "s_type", String.valueOf(it.type), "platform", it.s("platform"),
					"platformStr", platformName(r, it.s("platform")), "starttime", start(it), "endtime", end(it),
					"answernum", r.st.replyCount(it.id), "sellnum", it.type == 1 ? r.st.ordersOf(it.id).size() : 0,
					"newprice", it.d("newprice"), "discount", it.d("discount"), "title", title(it),
					"sub_title", it.s("sub_title"), "photo", r.abs(cover(it))));
		}
		return ok("", obj("imgServer", r.imgServer(), "collect", rows));
	}

	/**
	 * opShareInfo.do: op_type 19 view (answers isColl / isVote), 13 favourite on/off (answers
	 * verify.colType 1 / -1), 14 remove favourites (themeid may list several), 11 like and 01
	 * approve, 02 oppose (one vote per member).
	 */
	private static Reply record(Req r) {
		User u = r.user();
		String op = r.p("op_type");
		List<Integer> favs = r.st.favouritesOf(u.id);
		if ("14".equals(op)) {
			int removed = 0;
			for (String id : r.p("themeid").split(",")) {
				try {
					Item it = r.st.items.get(Integer.parseInt(id.trim()));
					if (it != null && favs.remove(Integer.valueOf(it.id))) {
						it.collectCancel++;
						removed++;
					}
				} catch (NumberFormatException e) {
					// not an id: nothing to remove
				}
			}
			if (removed == 0) {
				throw fail("收藏不存在");
			}
			return ok("已删除收藏");
		}
		Item it = item(r, r.i("themeid"), 0);
		if ("19".equals(op)) {
			it.reads++;
			Integer vote = r.st.votesOf(it.id).get(u.id);
			return ok("", obj("isColl", favs.contains(it.id) ? 1 : -1, "isVote", vote == null ? -1 : 1));
		}
		if ("13".equals(op)) {
			boolean had = favs.remove(Integer.valueOf(it.id));
			if (had) {
				it.collectCancel++;
			} else {
				favs.add(it.id);
			}
			Map<String, Object> extra = new HashMap<String, Object>();
			extra.put("colType", had ? "-1" : "1");
			return ApiServer.envelope("success", had ? "已取消收藏" : "收藏成功", new ArrayList<Object>(), extra);
		}
		if ("11".equals(op) || "01".equals(op) || "02".equals(op)) {
			Map<Integer, Integer> votes = r.st.votesOf(it.id);
			if (votes.containsKey(u.id)) {
				throw fail("您已经评价过了");
			}
			votes.put(u.id, "02".equals(op) ? -1 : 1);
			return ok("02".equals(op) ? "已反对" : "已赞同");
		}
		throw fail("不支持的操作");
	}

	// ---- a product's comments and purchases ----

	private static Reply comments(Req r) {
		Item it = item(r, r.i("productid") > 0 ? r.i("productid") : r.i("id"), 1);
		List<Order> rated = new ArrayList<Order>();
		for (Order o : r.st.ordersOf(it.id)) {
			if (o.evaluation != null) {
				rated.add(o);
			}
		}
		List<Object> rows = new ArrayList<Object>();
		for (Order o : ApiServer.page(rated, r, 20)) {
			Store.Evaluation e = o.evaluation;
			rows.add(obj("memberid", o.user, "membername", "1".equals(e.anonymous) ? "匿名用户" : userName(r, o.user),
					"evaluation_product", e.text, "evaluation_server", e.serverReply, "product_quality", e.quality,
					"delivery_speed", e.delivery, "rebatepay_speed", e.rebate, "server_quality", e.server,
					"is_anonymous", e.anonymous));
		}
		return ok("", rows);
	}

	private static Reply purchases(Req r) {
		Item it = item(r, r.i("productid") > 0 ? r.i("productid") : r.i("id"), 1);
		List<Order> sold = r.st.ordersOf(it.id);
		Collections.reverse(sold);
		List<Object> rows = new ArrayList<Object>();
		for (Order o : ApiServer.page(sold, r, 20)) {
			String name = userName(r, o.user);
			rows.add(obj("openname", name.isEmpty() ? "" : name.charAt(0) + "***",
					"ismultiple", Store.str(it.sell(), "ismultiple").isEmpty() ? "0" : Store.str(it.sell(), "ismultiple"),
					"paynum", o.paynum, "payamt", o.orderpay > 0 ? o.orderpay : Store.round(it.d("newprice") * o.paynum),
					"operationtime", o.operated));
		}
		return ok("", rows);
	}
}
