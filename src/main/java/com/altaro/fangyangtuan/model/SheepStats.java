package com.altaro.fangyangtuan.model;

public class SheepStats implements java.io.Serializable {
}
