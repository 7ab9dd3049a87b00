package com.altaro.fangyangtuan.model;

/**
 * Sale figures of a product shown by SheepDetailsActivity: the amounts for the progress bar and
 * the number of members who joined (-1 when unknown).
 */
public class SheepStats {
	private double totalAmount;
	private double soldAmount;
	private int joinCount;

	public double getTotalAmount() {
		return totalAmount;
	}

	public double getSoldAmount() {
		return soldAmount;
	}

	public int getJoinCount() {
		return joinCount;
	}
}
