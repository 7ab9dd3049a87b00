package com.altaro.fangyangtuan.model;

import java.io.Serializable;

/**
 * The order handed to SendEvaluationActivity as the "info" extra: serial is the order id, payee
 * the product image, payer the product name, amount the order price, balance the rebate
 * percentage and channel the item count. No validation.
 */
public class PaymentRecord implements Serializable {
	private int serial;
	private String payee;
	private String payer;
	private double balance;
	private double amount;
	private int channel;

	public int getSerial() {
		return serial;
	}

	public void setSerial(int serial) {
		this.serial = serial;
	}

	public String getPayee() {
		return payee;
	}

	public void setPayee(String payee) {
		this.payee = payee;
	}

	public String getPayer() {
		return payer;
	}

	public void setPayer(String payer) {
		this.payer = payer;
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

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}
}
