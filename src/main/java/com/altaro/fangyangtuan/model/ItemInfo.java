package com.altaro.fangyangtuan.model;

public class ItemInfo implements java.io.Serializable {
}
