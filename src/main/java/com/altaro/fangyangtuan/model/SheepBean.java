/*
 * Plain data holder for a sheep list entry with title, position, price, timestamp and url, each
 * with a getter and setter and no validation. Unset fields read as null, 0 or 0.0.
 */
package com.altaro.fangyangtuan.model;

public class SheepBean {
    private String title;
    private int position;
    /**
     * A double carries binary rounding, so for example a stored 0.1 + 0.2 is not exactly 0.3.
     */
    private double price;
    private long timestamp;
    private String url;
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


}
