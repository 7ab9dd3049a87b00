package com.altaro.fangyangtuan.model;

public class OrderItem implements java.io.Serializable {
}
