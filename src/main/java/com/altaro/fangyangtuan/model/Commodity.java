package com.altaro.fangyangtuan.model;

public class Commodity implements java.io.Serializable {
}
