package com.altaro.fangyangtuan.model;

public class OrderInfo implements java.io.Serializable {
}
