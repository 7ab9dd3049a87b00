package com.altaro.fangyangtuan.model;

public class TradeRecord implements java.io.Serializable {
}
