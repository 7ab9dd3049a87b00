package com.altaro.fangyangtuan.model;

public class SheepItem implements java.io.Serializable {
}
