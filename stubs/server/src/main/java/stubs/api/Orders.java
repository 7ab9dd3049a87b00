/*
 * Stand-in for the app's HTTP API (test tool, not part of the app): orders. Taking a slot, the
 * shop order number, cancel, bank info by order, my orders, rebates and evaluations, appeals,
 * pay accounts (shopping sites) and return accounts (bank cards, Alipay).
 *
 * Order states: 1 slot taken, 2 order number sent, 3 checked, 4 rebate under way, 5 rebated,
 * 6 check failed, 7 rebate failed, 8 under appeal, 9 cancelled.
 */
package stubs.api;

import static stubs.api.ApiServer.fail;
import static stubs.api.ApiServer.obj;
import static stubs.api.ApiServer.ok;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubs.api.ApiServer.Handler;
import stubs.api.ApiServer.Reply;
import stubs.api.ApiServer.Req;
import stubs.api.Store.Appeal;
import stubs.api.Store.Evaluation;
import stubs.api.Store.Item;
import stubs.api.Store.Order;
import stubs.api.Store.PayAccount;
import stubs.api.Store.ReturnAccount;
import stubs.api.Store.User;

final class Orders {
	static final String[] STATUS = {"", "待填写订单号", "待审核", "审核通过", "返利中", "已返利", "审核不通过", "返利失败",
			"申诉中", "已取消"};
	/** my-orders tab (orderStatus 1..4) to the states it shows */
	static final int[][] TABS = {{}, {1, 2}, {3, 4}, {6, 7, 8}, {5}};

	static void register(Map<String, Handler> routes) {
		routes.put("memberInsertOrder2.do", Orders::takeSlot);
		routes.put("memberInsertOrder.do", Orders::takeSlotWithPay);
		routes.put("getBankInfoByOrder.do", Orders::bankInfo);
		routes.put("editOrder.do", Orders::submitOrderNumber);
		routes.put("editOrderFir.do", Orders::submitPayment);
		routes.put("cancenOrder.do", Orders::cancel);
		routes.put("reviewOrder.do", Orders::review);
		routes.put("mySheep.do", Orders::myOrders);
		routes.put("getRebate.do", Orders::rebates);
		routes.put("confirmScore.do", Orders::evaluate);
		routes.put("getOfferList.do", Orders::appeals);
		routes.put("confirmAppeal.do", Orders::fileAppeal);
		routes.put("confirmAppealBack.do", Orders::answerAppeal);
		routes.put("closeAppeal.do", Orders::closeAppeal);
		routes.put("getPayAccounts.do", Orders::payAccounts);
		routes.put("editPayAccount.do", Orders::savePayAccount);
		routes.put("getRerunAccounts.do", Orders::returnAccounts);
		routes.put("operateRerunAccount.do", Orders::editReturnAccount);
	}

	private static Order mine(Req r, User u, int id) {
		Order o = r.st.orders.get(id);
		if (o == null || o.user != u.id || o.status == 9) {
			throw fail("订单不存在");
		}
		return o;
	}

	// ---- taking a slot and the order number ----

	/** memberInsertOrder2.do: a slot of the product; the member's open slot is handed back again. */
	private static Reply takeSlot(Req r) {
		User u = r.user();
		Order o = open(r, u, Catalog.item(r, r.i("productid"), 1));
		return ok("抢到名额，请尽快下单", obj("id", o.id, "orderurl", r.st.items.get(o.product).s("orderurl")));
	}

	/** memberInsertOrder.do (older form): the slot with the return account and prepaid amount. */
	private static Reply takeSlotWithPay(Req r) {
		User u = r.user();
		Item p = Catalog.item(r, r.i("productid"), 1);
		if (r.d("advance") <= 0) {
			throw fail("请输入预付金额");
		}
		Order o = open(r, u, p);
		o.card = r.p("card");
		o.payamt = r.d("advance");
		return ok("抢到名额，请尽快下单", obj("id", o.id));
	}

	private static Order open(Req r, User u, Item p) {
		for (Order o : r.st.ordersOf(p.id)) {
			if (o.user == u.id && o.status == 1) {
				return o;
			}
		}
		long now = System.currentTimeMillis();
		if (now < Catalog.start(p)) {
			throw fail("活动尚未开始");
		}
		if (Catalog.end(p) > 0 && now > Catalog.end(p)) {
			throw fail("活动已结束");
		}
		int limit = Store.num(p.sell(), "limitnum");
		if (limit > 0 && r.st.ordersOf(p.id).size() >= limit) {
			throw fail("名额已抢完");
		}
		int mineCount = 0;
		for (Order o : r.st.ordersOf(p.id)) {
			if (o.user == u.id) {
				mineCount++;
			}
		}
		int perMember = Store.num(p.sell(), "plimitnum");
		if (perMember > 0 && mineCount >= perMember) {
			throw fail("您已参加过该活动");
		}
		Order o = new Order();
		o.id = r.st.newId();
		o.user = u.id;
		o.product = p.id;
		o.created = now;
		o.operated = now;
		r.st.orders.put(o.id, o);
		return o;
	}

	/** getBankInfoByOrder.do: the order's return account, else the member's first one. */
	private static Reply bankInfo(Req r) {
		User u = r.user();
		Order o = mine(r, u, r.i("id"));
		if (o.card.isEmpty()) {
			for (ReturnAccount a : r.st.returnAccounts) {
				if (a.user == u.id) {
					return ok("", obj("card", a.card, "name", a.name));
				}
			}
		}
		return ok("", obj("card", o.card, "name", o.name));
	}

	/** editOrder.do: the shop order number and the return account; answers the rebate due. */
	private static Reply submitOrderNumber(Req r) {
		Order o = mine(r, r.user(), r.i("id"));
		if (o.status != 1 && o.status != 2 && o.status != 6) {
			throw fail("该订单当前不能修改");
		}
		if (r.p("ordernum").isEmpty() || r.p("card").isEmpty() || r.p("name").isEmpty()) {
			throw fail("请填写完整的订单信息");
		}
		o.ordernum = r.p("ordernum");
		o.card = r.p("card");
		o.name = r.p("name");
		o.orderimage = r.p("orderimage");
		return submitted(r, o);
	}

	/** editOrderFir.do: the amount paid and the shop order number. */
	private static Reply submitPayment(Req r) {
		Order o = mine(r, r.user(), r.i("id"));
		if (o.status != 1 && o.status != 2 && o.status != 6) {
			throw fail("该订单当前不能修改");
		}
		if (r.d("orderpay") <= 0 || r.p("ordernum").isEmpty()) {
			throw fail("请填写实付金额和订单号");
		}
		o.orderpay = r.d("orderpay");
		o.ordernum = r.p("ordernum");
		return submitted(r, o);
	}

	private static Reply submitted(Req r, Order o) {
		o.status = 2;
		o.operated = System.currentTimeMillis();
		o.rebatepay = r.st.rebateOf(o);
		return ok("订单号已提交，等待审核", obj("rebatePay", o.rebatepay));
	}

	/** cancenOrder.do: only a slot without an order number can be given back. */
	private static Reply cancel(Req r) {
		Order o = mine(r, r.user(), r.i("id"));
		if (o.status != 1) {
			throw fail("已提交订单号的订单不能取消");
		}
		o.status = 9;
		o.operated = System.currentTimeMillis();
		return ok("已取消");
	}

	/**
	 * reviewOrder.do: the shop's side, which the app never calls (tests act as the shop with it):
	 * the product's creator checks a sent order (3 passed, 6 failed) and pays the rebate out (4 under
	 * way, 5 rebated, 7 failed).
	 */
	private static Reply review(Req r) {
		User u = r.user();
		Order o = r.st.orders.get(r.i("id"));
		if (o == null || o.status == 9 || r.st.items.get(o.product).creator != u.id) {
			throw fail("订单不存在");
		}
		int to = r.i("orderStatus");
		boolean allowed = o.status == 2 ? to == 3 || to == 6 : (o.status == 3 || o.status == 4) && to > o.status && (to == 4 || to == 5 || to == 7);
		if (!allowed) {
			throw fail("该订单当前不能审核");
		}
		o.status = to;
		o.operated = System.currentTimeMillis();
		if (to == 5) {
			o.rebatepay = r.st.rebateOf(o);
			o.rebated = o.operated;
		}
		return ok("审核完成", obj("id", o.id, "orderstatus", String.valueOf(o.status)));
	}

	// ---- lists ----

	/** mySheep.do: the member's orders of a tab (orderStatus 1..4), newest first. */
	private static Reply myOrders(Req r) {
		User u = r.user();
		int tab = r.i("orderStatus");
		List<Order> found = new ArrayList<Order>();
		for (Order o : r.st.orders.values()) {
			if (o.user == u.id && o.status != 9 && (tab < 1 || tab > 4 || contains(TABS[tab], o.status))) {
				found.add(o);
			}
		}
		Collections.reverse(found);
		List<Object> rows = new ArrayList<Object>();
		for (Order o : ApiServer.page(found, r, 20)) {
			rows.add(order(r, o));
		}
		return ok("", rows);
	}

	/** An order with its product: the keys of OrderListParseTask2 (and ReturnListParseTask). */
	static Map<String, Object> order(Req r, Order o) {
		Item p = r.st.items.get(o.product);
		User u = r.st.users.get(o.user);
		Map<String, Object> sell = p.sell();
		return obj("id", o.id, "orderstatus", String.valueOf(o.status), "orderstatus_text", STATUS[o.status],
				"shopname", p.s("shop"), "shopid", p.creator, "productid", p.id, "productname", Catalog.title(p),
				"productimage", r.abs(Catalog.cover(p)), "platform", p.s("platform"), "orderprice", p.d("newprice"),
				"discount", p.d("discount"), "paynum", o.paynum, "payamt", o.payamt, "orderpay", o.orderpay,
				"rebatepay", o.rebatepay, "riqi", o.created, "operationtime", o.operated,
				"isappraise", o.evaluation == null ? "0" : "1", "ordernum", o.ordernum, "card", o.card, "openname", o.name,
				"banktype", bankType(r, o), "orderurl", p.s("orderurl"), "memberid", o.user,
				"membername", u == null ? "" : u.name, "limitnum", Store.num(sell, "limitnum"),
				"limitamt", Store.dbl(sell, "limitamt"), "ismultiple", Store.str(sell, "ismultiple"),
				"activetype", "1", "activedate", Catalog.start(p), "activetime", ApiServer.fmt(Catalog.start(p)),
				"activityid", p.id, "ordername", Catalog.title(p));
	}

	private static String bankType(Req r, Order o) {
		for (ReturnAccount a : r.st.returnAccounts) {
			if (a.user == o.user && a.card.equals(o.card)) {
				return a.type;
			}
		}
		return "";
	}

	/** getRebate.do: rebated orders; orderStatus 1 / 0 keeps the evaluated / not evaluated ones. */
	private static Reply rebates(Req r) {
		User u = r.user();
		String filter = r.p("orderStatus");
		List<Order> found = new ArrayList<Order>();
		for (Order o : r.st.orders.values()) {
			if (o.user == u.id && o.status == 5 && (filter.isEmpty() || filter.equals("-1")
					|| filter.equals(o.evaluation == null ? "0" : "1"))) {
				found.add(o);
			}
		}
		Collections.reverse(found);
		List<Object> rows = new ArrayList<Object>();
		for (Order o : ApiServer.page(found, r, 20)) {
			Item p = r.st.items.get(o.product);
			Evaluation e = o.evaluation;
			rows.add(obj("orderid", o.id, "productname", Catalog.title(p), "paynum", o.paynum, "payamt", o.payamt,
					"orderpay", o.orderpay > 0 ? o.orderpay : Store.round(p.d("newprice") * o.paynum),
					"rebatepay", o.rebatepay, "rebatetime", ApiServer.fmt(o.rebated), "riqi", ApiServer.fmt(o.created),
					"productid", p.id, "scoreid", e == null ? 0 : e.id, "shopname", p.s("shop"),
					"productimage", r.abs(Catalog.cover(p)), "evaluation_product", e == null ? "" : e.text,
					"evaluation_server", e == null ? "" : e.serverReply, "product_quality", e == null ? 0 : e.quality,
					"delivery_speed", e == null ? 0 : e.delivery, "rebatepay_speed", e == null ? 0 : e.rebate,
					"server_quality", e == null ? 0 : e.server, "score_date", e == null ? "" : ApiServer.fmt(e.time)));
		}
		return ok("", rows);
	}

	/** confirmScore.do: the evaluation of a rebated order, once. */
	private static Reply evaluate(Req r) {
		Order o = mine(r, r.user(), r.i("shoporderid"));
		if (o.status != 5) {
			throw fail("返利到账后才能评价");
		}
		if (o.evaluation != null) {
			throw fail("该订单已评价");
		}
		if (r.p("evaluation_product").isEmpty()) {
			throw fail("请填写评价内容");
		}
		Evaluation e = new Evaluation();
		e.id = r.st.newId();
		e.text = r.p("evaluation_product");
		e.quality = stars(r, "product_quality");
		e.delivery = stars(r, "delivery_speed");
		e.rebate = stars(r, "rebatepay_speed");
		e.server = stars(r, "server_quality");
		e.anonymous = "1".equals(r.p("is_anonymous")) ? "1" : "0";
		for (int i = 1; i <= 5; i++) {
			if (!r.p("image" + i).isEmpty()) {
				e.images.add(r.p("image" + i));
			}
		}
		e.time = System.currentTimeMillis();
		o.evaluation = e;
		return ok("评价成功");
	}

	private static int stars(Req r, String k) {
		return Math.max(0, Math.min(5, r.i(k)));
	}

	// ---- appeals ----

	/** getOfferList.do: appeals filed by or against the member; appealstatus 1 open, 0 ended, -1 all. */
	private static Reply appeals(Req r) {
		User u = r.user();
		int want = r.p("appealstatus").isEmpty() ? -1 : r.i("appealstatus");
		List<Appeal> found = new ArrayList<Appeal>();
		for (Appeal a : r.st.appeals.values()) {
			boolean ended = a.status == 3;
			if ((a.offerer == u.id || a.target == u.id) && (want == -1 || (want == 0) == ended)) {
				found.add(a);
			}
		}
		Collections.reverse(found);
		List<Object> rows = new ArrayList<Object>();
		for (Appeal a : ApiServer.page(found, r, 20)) {
			Map<String, Object> m = order(r, r.st.orders.get(a.order));
			User offerer = r.st.users.get(a.offerer);
			User target = r.st.users.get(a.target);
			m.putAll(obj("offerid", a.id, "shoporderid", a.order, "applystatus", String.valueOf(a.status),
					"appealstatus", String.valueOf(a.status), "offermemberid", a.offerer,
					"offermembername", offerer == null ? "" : offerer.name, "targetid", a.target,
					"targetname", target == null ? "" : target.name, "offertype", a.offertype,
					"offertype_text", "返利申诉", "cause", a.cause, "offerimage", r.abs(a.image),
					"feedbackcause", a.feedback, "feedbackimage", r.abs(a.feedbackImage), "result", a.result,
					"riqi", a.created, "offerriqi", a.created, "applytime", a.created));
			rows.add(m);
		}
		return ok("", rows);
	}

	/** confirmAppeal.do: an appeal on the member's order whose check or rebate failed. */
	private static Reply fileAppeal(Req r) {
		User u = r.user();
		Order o = mine(r, u, r.i("shoporderid"));
		if (o.status != 6 && o.status != 7) {
			throw fail("该订单不能申诉");
		}
		if (r.p("cause").isEmpty()) {
			throw fail("请填写申诉原因");
		}
		Appeal a = new Appeal();
		a.id = r.st.newId();
		a.order = o.id;
		a.offerer = u.id;
		a.target = r.st.items.get(o.product).creator;
		a.offertype = r.i("offertype") > 0 ? r.i("offertype") : 3;
		a.cause = r.p("cause");
		a.image = r.p("offerimage");
		a.created = System.currentTimeMillis();
		r.st.appeals.put(a.id, a);
		o.prevStatus = o.status;
		o.status = 8;
		return ok("申诉已提交");
	}

	/** confirmAppealBack.do: the answer of the member an open appeal is against. */
	private static Reply answerAppeal(Req r) {
		User u = r.user();
		Appeal a = r.st.appeals.get(r.i("id"));
		if (a == null || a.target != u.id) {
			throw fail("申诉不存在");
		}
		if (a.status != 1) {
			throw fail("该申诉已回复");
		}
		if (r.p("feedbackcause").isEmpty()) {
			throw fail("请填写回复内容");
		}
		a.feedback = r.p("feedbackcause");
		a.feedbackImage = r.p("feedbackimage");
		a.status = 2;
		return ok("回复已提交");
	}

	/** closeAppeal.do: the member withdraws its open appeal; the order goes back to its state. */
	private static Reply closeAppeal(Req r) {
		User u = r.user();
		Appeal a = r.st.appeals.get(r.i("id"));
		if (a == null || a.offerer != u.id) {
			throw fail("申诉不存在");
		}
		if (a.status == 3) {
			throw fail("该申诉已结束");
		}
		a.status = 3;
		a.result = "申诉已撤销";
		Order o = r.st.orders.get(a.order);
		if (o != null && o.status == 8) {
			o.status = o.prevStatus == 0 ? 6 : o.prevStatus;
		}
		return ok("申诉已撤销");
	}

	// ---- pay accounts (one per shopping site) ----

	private static Reply payAccounts(Req r) {
		User u = r.user();
		List<Object> rows = new ArrayList<Object>();
		for (PayAccount a : r.st.payAccounts) {
			if (a.user == u.id) {
				rows.add(obj("id", String.valueOf(a.id), "platform", a.platform, "payAccount", a.account));
			}
		}
		return ok("", rows);
	}

	/** editPayAccount.do: sets the member's account on a site (id, or the site's existing one). */
	private static Reply savePayAccount(Req r) {
		User u = r.user();
		if (r.p("payAccount").isEmpty() || !Arrays.asList("tb", "tm", "jd", "yhd", "pp").contains(r.p("platform"))) {
			throw fail("请输入账号");
		}
		PayAccount hit = null;
		for (PayAccount a : r.st.payAccounts) {
			if (a.user == u.id && (r.i("id") > 0 ? a.id == r.i("id") : a.platform.equals(r.p("platform")))) {
				hit = a;
			}
		}
		if (hit == null) {
			hit = new PayAccount();
			hit.id = r.st.newId();
			hit.user = u.id;
			r.st.payAccounts.add(hit);
		}
		hit.platform = r.p("platform");
		hit.account = r.p("payAccount");
		return ok("保存成功", obj("id", hit.id));
	}

	// ---- return accounts ----

	private static Reply returnAccounts(Req r) {
		User u = r.user();
		List<Object> rows = new ArrayList<Object>();
		for (ReturnAccount a : r.st.returnAccounts) {
			if (a.user == u.id) {
				rows.add(returnAccount(r, a));
			}
		}
		return ok("", rows);
	}

	private static Map<String, Object> returnAccount(Req r, ReturnAccount a) {
		return obj("bankid", String.valueOf(a.id), "rerunaccount", a.card, "code", a.code,
				"bankname", Store.str(Store.map(r.st.seed, "banks"), a.code), "bankType", a.type, "name", a.name);
	}

	/** operateRerunAccount.do: opType 1 add, 2 delete, 3 edit (bankName carries the bank code). */
	private static Reply editReturnAccount(Req r) {
		User u = r.user();
		int op = r.i("opType");
		ReturnAccount a = null;
		if (op == 2 || op == 3) {
			for (ReturnAccount x : r.st.returnAccounts) {
				if (x.user == u.id && x.id == r.i("bankId")) {
					a = x;
				}
			}
			if (a == null) {
				throw fail("账户不存在");
			}
			if (op == 2) {
				r.st.returnAccounts.remove(a);
				return ok("已删除", obj("bankId", String.valueOf(a.id)));
			}
		} else if (op != 1) {
			throw fail("不支持的操作");
		}
		String type = r.p("bankType");
		String code = "alipay".equals(type) ? "alipay" : r.p("bankName");
		if (r.p("card").isEmpty() || r.p("name").isEmpty()) {
			throw fail("请填写账号和姓名");
		}
		if (!"alipay".equals(type) && (!"unionpay".equals(type) || !r.p("card").matches("\\d{12,19}")
				|| Store.str(Store.map(r.st.seed, "banks"), code).isEmpty())) {
			throw fail("请选择银行并输入正确的卡号");
		}
		if (a == null) {
			a = new ReturnAccount();
			a.id = r.st.newId();
			a.user = u.id;
			r.st.returnAccounts.add(a);
		}
		a.card = r.p("card");
		a.name = r.p("name");
		a.code = code;
		a.type = type;
		return ok(op == 1 ? "添加成功" : "修改成功", obj("bankId", String.valueOf(a.id)));
	}

	private static boolean contains(int[] a, int v) {
		for (int x : a) {
			if (x == v) {
				return true;
			}
		}
		return false;
	}
}
