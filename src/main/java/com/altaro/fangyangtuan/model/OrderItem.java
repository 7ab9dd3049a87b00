/*
 * Holds one order's product fields as plain properties with no logic: each setter stores its
 * argument unchanged and each getter returns the stored field, so values come out exactly as they
 * were put in. Nothing checks ranges or ties fields together, so a caller cannot assume, for
 * example, that minOrder is at most maxOrder or that salePrice is below originalPrice. Because the
 * class is Serializable and no field is transient, every field is written out with the object. No
 * serialVersionUID is declared, so Java derives one from the class's members, and changing the
 * field list changes it.
 */
package com.altaro.fangyangtuan.model;

import java.io.Serializable;

/**
 * An order of the member's order list, as OrderListParseTask2 reads it, also passed to
 * InputOrdernum2Activity as the "item" extra. The setter names do not follow the server keys;
 * OrderListParseTask2 is the key to key mapping. No validation.
 */
public class OrderItem implements Serializable {
	private String barcode;
	private int brandId;
	private int categoryId;
	private String code;
	/**
	 * Boxed, unlike the other prices, so it stays null when never set. Unboxing a null
	 * getCostPrice() into a double throws NullPointerException, so check for null first.
	 */
	private Double costPrice;
	/**
	 * The timestamps are plain longs with no unit or epoch fixed here. An unset one reads 0, which
	 * cannot be told apart from a real zero.
	 */
	private long createdAt;
	private long deletedAt;
	/**
	 * fee, originalPrice, salePrice and rating are primitive doubles, so an unset one reads 0.0
	 * rather than null.
	 */
	private double fee;
	private String fullName;
	private String imageUrl;
	private String keywords;
	private String material;
	private int maxOrder;
	private int minOrder;
	private String model;
	private String note;
	private String origin;
	private double originalPrice;
	private String packaging;
	/**
	 * A primitive int, so getPieces returns 0 until setPieces is called.
	 */
	private int pieces;
	private String provider;
	private double rating;
	private int reviews;
	private double salePrice;
	private int sales;
	private String shortName;
	private String sku;
	private String specification;
	private String thumbnail;
	private int typeId;
	private long updatedAt;
	private String vendor;
	/**
	 * Boxed like costPrice: null when unset, so getWeight() must be null-checked before any
	 * arithmetic.
	 */
	private Double weight;

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Double getCostPrice() {
		return costPrice;
	}

	public void setCostPrice(Double costPrice) {
		this.costPrice = costPrice;
	}

	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}

	public void setDeletedAt(long deletedAt) {
		this.deletedAt = deletedAt;
	}

	public void setFee(double fee) {
		this.fee = fee;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getMaterial() {
		return material;
	}

	public void setMaterial(String material) {
		this.material = material;
	}

	public void setMaxOrder(int maxOrder) {
		this.maxOrder = maxOrder;
	}

	public void setMinOrder(int minOrder) {
		this.minOrder = minOrder;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public void setOriginalPrice(double originalPrice) {
		this.originalPrice = originalPrice;
	}

	public String getPackaging() {
		return packaging;
	}

	public void setPackaging(String packaging) {
		this.packaging = packaging;
	}

	public int getPieces() {
		return pieces;
	}

	public void setPieces(int pieces) {
		this.pieces = pieces;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public void setRating(double rating) {
		this.rating = rating;
	}

	public int getReviews() {
		return reviews;
	}

	public void setReviews(int reviews) {
		this.reviews = reviews;
	}

	public void setSalePrice(double salePrice) {
		this.salePrice = salePrice;
	}

	public int getSales() {
		return sales;
	}

	public void setSales(int sales) {
		this.sales = sales;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public void setSpecification(String specification) {
		this.specification = specification;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public long getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(long updatedAt) {
		this.updatedAt = updatedAt;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}
}
