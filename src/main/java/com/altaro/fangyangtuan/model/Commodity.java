package com.altaro.fangyangtuan.model;

/**
 * An order of the rebate list, as OrderListParseTask reads it (orderid as index, productname as
 * title, paynum as total, orderpay as balance, rebatepay as amount, riqi as text, scoreid as
 * level, shopname as label, productimage as tail). No validation.
 */
public class Commodity {
	private int index;
	private String title;
	private int total;
	private double rate;
	private double balance;
	private double amount;
	private String code;
	private String text;
	private int flags;
	// scoreid: 0 while the order is not evaluated
	private int level;
	private String label;
	private String tail;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getTail() {
		return tail;
	}

	public void setTail(String tail) {
		this.tail = tail;
	}
}
