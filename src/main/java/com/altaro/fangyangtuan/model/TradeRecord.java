/*
 * Serves two lists with one shape: an order waiting for or holding its evaluation, and a posted
 * evaluation with its member and score date. Several fields carry values other than their names
 * suggest, as the field comments record, so go by those mappings and not by the accessor names;
 * getTax(), for example, returns the delivery-speed rating. Accessors pass values straight
 * through: dates stay strings, and nothing checks that the ratings fall in a range. The class is
 * not Serializable, so it cannot travel as a Serializable Intent extra.
 */
package com.altaro.fangyangtuan.model;

/**
 * An order in the evaluation lists (EvaluationListParseTask) or an evaluation in a product's
 * comment list (EvaluationListTask). No validation; unset strings stay null and numbers zero.
 */
public class TradeRecord {
	private int orderId;
	// productname
	private String orderName;
	// paynum
	private int quantity;
	/**
	 * Kept apart from amount, which holds orderpay. The class does not relate the two, so amount
	 * need not equal payAmt, or payAmt times quantity.
	 */
	private double payAmt;
	// orderpay, the order price
	private double amount;
	/**
	 * A primitive double, so an order with no rebate recorded reads 0.0.
	 */
	private double rebatePay;
	private String rebateTime;
	// riqi, the order time
	private String date;
	private int productId;
	// scoreid: 0 while the order is not evaluated
	private int payStatus;
	private String shopName;
	// productimage
	private String payTime;
	private String evaluationProduct;
	private String evaluationServer;
	// product_quality rating
	private double fee;
	// delivery_speed rating
	private double tax;
	// rebatepay_speed rating
	private double weight;
	// server_quality rating
	private double volume;
	private String scoreDate;
	private int memberId;
	private String memberName;
	/**
	 * A String flag kept as given; this class does not turn it into a boolean.
	 */
	private String isAnonymous;

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setPayAmt(double payAmt) {
		this.payAmt = payAmt;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getRebatePay() {
		return rebatePay;
	}

	public void setRebatePay(double rebatePay) {
		this.rebatePay = rebatePay;
	}

	public void setRebateTime(String rebateTime) {
		this.rebateTime = rebateTime;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	/**
	 * Returns the scoreid, so 0 is the not-yet-evaluated case and a nonzero value means the order
	 * has an evaluation.
	 */
	public int getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public String getEvaluationProduct() {
		return evaluationProduct;
	}

	public void setEvaluationProduct(String evaluationProduct) {
		this.evaluationProduct = evaluationProduct;
	}

	public String getEvaluationServer() {
		return evaluationServer;
	}

	public void setEvaluationServer(String evaluationServer) {
		this.evaluationServer = evaluationServer;
	}

	/**
	 * Returns the product-quality rating, as the field mapping records, not a fee.
	 */
	public double getFee() {
		return fee;
	}

	public void setFee(double fee) {
		this.fee = fee;
	}

	public double getTax() {
		return tax;
	}

	public void setTax(double tax) {
		this.tax = tax;
	}

	/**
	 * Returns the rebate-payment-speed rating, not a weight.
	 */
	public double getWeight() {
		return weight;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	public double getVolume() {
		return volume;
	}

	public void setVolume(double volume) {
		this.volume = volume;
	}

	public String getScoreDate() {
		return scoreDate;
	}

	public void setScoreDate(String scoreDate) {
		this.scoreDate = scoreDate;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public void setIsAnonymous(String isAnonymous) {
		this.isAnonymous = isAnonymous;
	}
}
