package com.altaro.fangyangtuan.model;

public class ProductInfo implements java.io.Serializable {
}
