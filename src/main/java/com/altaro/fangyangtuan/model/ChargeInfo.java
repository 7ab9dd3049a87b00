package com.altaro.fangyangtuan.model;

public class ChargeInfo implements java.io.Serializable {
}
