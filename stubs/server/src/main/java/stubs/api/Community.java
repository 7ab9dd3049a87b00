/*
 * Stand-in for the app's HTTP API (test tool, not part of the app): shares, revelations and
 * replies. Share lists and details, replies and sub-replies, posting shares and revelations, and
 * a member's shares, revelations and replies.
 */
package stubs.api;

import static stubs.api.ApiServer.fail;
import static stubs.api.ApiServer.fmt;
import static stubs.api.ApiServer.obj;
import static stubs.api.ApiServer.ok;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubs.api.ApiServer.Handler;
import stubs.api.ApiServer.Reply;
import stubs.api.ApiServer.Req;
import stubs.api.Store.Item;
import stubs.api.Store.Comment;
import stubs.api.Store.User;

final class Community {
	static void register(Map<String, Handler> routes) {
		routes.put("getSortShare.do", Community::shares);
		routes.put("getReplyList.do", Community::replies);
		routes.put("answerShare.do", Community::answer);
		routes.put("newShare.do", Community::newShare);
		routes.put("publish.do", Community::publish);
		routes.put("shareCenter.do", r -> memberItems(r, 3));
		routes.put("myOrheRevelation.do", r -> memberItems(r, 4));
		routes.put("searchReback.do", Community::memberReplies);
	}

	static String shareTypeName(Req r, String code) {
		return Store.str(Store.map(r.st.seed, "shareTypes"), code);
	}

	/** A share: the keys of ShareListTask. */
	static Map<String, Object> share(Req r, Item it) {
		User u = r.st.users.get(it.creator);
		long last = r.st.lastReply(it.id);
		Item product = linkedProduct(r, it);
		StringBuilder pics = new StringBuilder();
		for (String p : Catalog.pictures(it)) {
			pics.append(pics.length() == 0 ? "" : ";").append(r.abs(p));
		}
		return obj("id", it.id, "creator", it.creator, "creator_name", u == null ? "" : u.name,
				"CREATE_time", fmt(it.created), "head", u == null ? "" : r.abs(u.image), "title", Catalog.title(it),
				"sub_title", it.s("sub_title"), "context", it.s("context"), "is_reply", "1", "status", it.status,
				"collect_num", r.st.favouriteCount(it.id), "approvel_num", r.st.voteCount(it.id, 1),
				"opposition_num", r.st.voteCount(it.id, -1), "collect_cancel", it.collectCancel, "read_num", it.reads,
				"image_num", Catalog.pictures(it).size(), "answer_num", r.st.replyCount(it.id),
				"reply_time", last == 0 ? "" : fmt(last), "product_link", it.s("product_link"),
				"product_proc", product == null ? "0" : "1", "product_name", product == null ? "" : Catalog.title(product),
				"product_pirce", product == null ? 0 : product.d("newprice"),
				"classInfoName", it.s("classInfoName"), "classInfoUrl", it.s("classInfoUrl"), "tags", it.s("tags"),
				"product_image", product == null ? "" : r.abs(Catalog.cover(product)),
				"share_type", it.s("shareType"), "share_type_str", shareTypeName(r, it.s("shareType")),
				"image_url", pics.toString());
	}

	/** The product whose shop link the item carries, if any. */
	private static Item linkedProduct(Req r, Item it) {
		String link = it.s("product_link");
		for (Item p : r.st.items.values()) {
			if (p.type == 1 && !link.isEmpty() && link.equals(p.s("orderurl"))) {
				return p;
			}
		}
		return null;
	}

	/** A revelation: the keys of ThreadListTask / RevealDetailTask's reveInfo. */
	static Map<String, Object> thread(Req r, Item it) {
		User u = r.st.users.get(it.creator);
		long last = r.st.lastReply(it.id);
		return obj("id", it.id, "creator", it.creator, "username", u == null ? "" : u.name,
				"create_time", it.created, "user_image", u == null ? "" : r.abs(u.image), "title", Catalog.title(it),
				"sub_title", it.s("sub_title"), "context", it.s("context"), "is_reply", "1", "status", it.status,
				"collect_num", r.st.favouriteCount(it.id), "approvel_num", r.st.voteCount(it.id, 1),
				"opposition_num", r.st.voteCount(it.id, -1), "collect_cancel", it.collectCancel, "read_num", it.reads,
				"image_num", 1, "answer_num", r.st.replyCount(it.id), "reply_time", last == 0 ? "" : fmt(last),
				"product_link", it.s("product_link"), "product_proc", it.s("product_proc"),
				"product_name", it.s("product_name"), "product_pirce", it.d("product_price"),
				"photo", r.abs(Catalog.cover(it)), "revel_sub_type_str", it.s("subType"),
				"status_str", "1".equals(it.status) ? "待审核" : "已发布", "platform", it.s("platform"),
				"platform_str", Catalog.platformName(r, it.s("platform")));
	}

	// ---- shares ----

	/** getSortShare.do: id gives that share with its neighbours; else code filters, sortType 2 by heat. */
	private static Reply shares(Req r) {
		List<Object> rows = new ArrayList<Object>();
		Map<String, Object>[] nb = Catalog.neighbours(r, null);
		if (r.i("id") > 0) {
			Item it = Catalog.item(r, r.i("id"), 3);
			nb = Catalog.neighbours(r, it);
			rows.add(share(r, it));
		} else {
			List<Item> found = new ArrayList<Item>();
			for (Item it : Catalog.listed(r, 3)) {
				if (r.p("code").isEmpty() || r.p("code").equals(it.s("shareType"))) {
					found.add(it);
				}
			}
			if (r.i("sortType") == 2) {
				final Store st = r.st;
				Collections.sort(found, new Comparator<Item>() {
					public int compare(Item a, Item b) {
						return Integer.compare(heat(st, b), heat(st, a));
					}
				});
			}
			for (Item it : ApiServer.page(found, r, 10)) {
				rows.add(share(r, it));
			}
		}
		return ok("", obj("imgServer", r.imgServer(), "share", rows, "priDto", nb[0], "nextDto", nb[1]));
	}

	private static int heat(Store st, Item it) {
		return it.reads + 3 * st.replyCount(it.id) + 2 * st.voteCount(it.id, 1) + 2 * st.favouriteCount(it.id);
	}

	/** newShare.do: context, image_num, image_url ("a;b"), product_link (sent unencoded). */
	private static Reply newShare(Req r) {
		User u = r.user();
		String text = r.p("context");
		if (text.length() < 10) {
			throw fail("内容不能少于10个字");
		}
		List<String> pics = new ArrayList<String>();
		for (String p : r.p("image_url").split(";")) {
			if (!p.trim().isEmpty()) {
				pics.add(p.trim());
			}
		}
		if (pics.isEmpty()) {
			throw fail("请至少上传一张图片");
		}
		Item it = post(r, u, 3, text, rawParam(r, "product_link"));
		it.f.put("images", pics);
		it.f.put("shareType", "1");
		return ok("晒单发布成功");
	}

	/** publish.do: a revelation from a shop link and a text. */
	private static Reply publish(Req r) {
		User u = r.user();
		if (r.p("product_link").isEmpty() || r.p("context").isEmpty()) {
			throw fail("请填写商品链接和爆料内容");
		}
		Item it = post(r, u, 4, r.p("context"), r.p("product_link"));
		String link = r.p("product_link");
		it.f.put("platform", link.contains("tmall") ? "tm" : link.contains("taobao") ? "tb" : link.contains("jd.com")
				? "jd" : link.contains("yhd") ? "yhd" : link.contains("paipai") ? "pp" : "qt");
		it.f.put("subType", "网友爆料");
		return ok("爆料发布成功");
	}

	private static Item post(Req r, User u, int type, String text, String link) {
		Item it = new Item();
		it.id = r.st.newId();
		it.type = type;
		it.creator = u.id;
		it.created = System.currentTimeMillis();
		it.f.put("context", text);
		it.f.put("product_link", link);
		r.st.items.put(it.id, it);
		return it;
	}

	/** A parameter the app sends unencoded: everything up to the signature that follows it. */
	private static String rawParam(Req r, String k) {
		int i = r.rawQuery.indexOf("&" + k + "=");
		if (i < 0) {
			return r.p(k);
		}
		int end = r.rawQuery.indexOf("&secondSignature=", i);
		return ApiServer.decode(r.rawQuery.substring(i + k.length() + 2, end < 0 ? r.rawQuery.length() : end)).trim();
	}

	// ---- replies ----

	/** getReplyList.do: replyid 0 lists the item's replies with their sub-replies, else one's sub-replies. */
	private static Reply replies(Req r) {
		int item = r.i("themeid");
		int parent = Math.max(0, r.i("replyid"));
		List<Comment> top = new ArrayList<Comment>();
		for (Comment x : r.st.replies) {
			if (x.item == item && x.parent == parent) {
				top.add(x);
			}
		}
		Collections.reverse(top);
		List<Object> rows = new ArrayList<Object>();
		for (Comment x : ApiServer.page(top, r, 10)) {
			Map<String, Object> m = reply(r, x);
			List<Object> subs = new ArrayList<Object>();
			int n = 0;
			for (Comment s : r.st.replies) {
				if (s.parent == x.id) {
					subs.add(reply(r, s));
					n++;
				}
			}
			m.put("replynum", n);
			m.put("subReply", subs);
			rows.add(m);
		}
		return ok("", obj("imgServer", r.imgServer(), "replyCount", r.st.replyCount(item), "replyList", rows));
	}

	/** A reply row; its replyid is the thread a reply to it joins: a top-level row's own id. */
	private static Map<String, Object> reply(Req r, Comment x) {
		User u = r.st.users.get(x.user);
		User to = r.st.users.get(x.to);
		return obj("id", x.id, "themeid", x.item, "replyid", x.parent == 0 ? x.id : x.parent, "username", u == null ? "" : u.name,
				"reusername", to == null ? "" : to.name, "context", x.text, "creator", x.user, "reply_op", x.to,
				"subreplyid", x.subReply, "create_time", x.time, "is_reply", "1", "status", "1",
				"head", u == null ? "" : r.abs(u.image));
	}

	/** answerShare.do: replyid 0 replies to the item; else a sub-reply, reply_op = the member answered. */
	private static Reply answer(Req r) {
		User u = r.user();
		Item it = Catalog.item(r, r.i("themeid"), 0);
		String text = r.p("context");
		if (text.isEmpty()) {
			throw fail("回复内容不能为空");
		}
		Comment x = new Comment();
		x.parent = Math.max(0, r.i("replyid"));
		if (x.parent > 0) {
			Comment p = find(r, x.parent);
			if (p == null || p.item != it.id || p.parent != 0) {
				throw fail("回复不存在");
			}
		}
		x.id = r.st.newId();
		x.item = it.id;
		x.user = u.id;
		x.subReply = Math.max(0, r.i("subreplyid"));
		x.to = r.i("reply_op") > 0 ? r.i("reply_op") : it.creator;
		x.text = text;
		x.time = System.currentTimeMillis();
		r.st.replies.add(x);
		return ok("回复成功");
	}

	private static Comment find(Req r, int id) {
		for (Comment x : r.st.replies) {
			if (x.id == id) {
				return x;
			}
		}
		return null;
	}

	// ---- a member's items and replies (otherId, else the caller) ----

	private static Reply memberItems(Req r, int type) {
		int member = r.p("otherId").isEmpty() ? r.user().id : r.i("otherId");
		List<Item> mine = new ArrayList<Item>();
		for (Item it : Catalog.listed(r, type)) {
			if (it.creator == member) {
				mine.add(it);
			}
		}
		List<Object> rows = new ArrayList<Object>();
		for (Item it : ApiServer.page(mine, r, 10)) {
			if (type == 4) {
				rows.add(thread(r, it));
			} else {
				rows.add(obj("id", it.id, "creator", it.creator, "create_time", it.created, "title", Catalog.title(it),
						"product_image", r.abs(Catalog.cover(it)), "status", it.status,
						"answer_num", r.st.replyCount(it.id)));
			}
		}
		return ok("", obj("imgServer", r.imgServer(), "list", rows));
	}

	/** searchReback.do: type 1 the replies written, 2 the replies received; otherId a member's replies. */
	private static Reply memberReplies(Req r) {
		boolean other = !r.p("otherId").isEmpty();
		int member = other ? r.i("otherId") : r.user().id;
		boolean received = !other && "2".equals(r.p("type"));
		List<Comment> found = new ArrayList<Comment>();
		for (Comment x : r.st.replies) {
			if (received ? x.to == member && x.user != member : x.user == member) {
				found.add(x);
			}
		}
		Collections.reverse(found);
		List<Object> rows = new ArrayList<Object>();
		for (Comment x : ApiServer.page(found, r, 10)) {
			Item it = r.st.items.get(x.item);
			User u = r.st.users.get(x.user);
			User to = r.st.users.get(x.to);
			rows.add(obj("id", x.id, "themeid", x.item, "replyid", x.parent, "creator", x.user,
					"create_time", x.time, "title", it == null ? "" : Catalog.title(it),
					"s_type", it == null ? "" : String.valueOf(it.type), "context", x.text,
					"username", u == null ? "" : u.name, "replyuser", to == null ? "" : to.name,
					"head", u == null ? "" : r.abs(u.image)));
		}
		return ok("", obj("imgServer", r.imgServer(), "list", rows));
	}
}
