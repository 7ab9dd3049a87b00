package com.altaro.fangyangtuan.model;

public class AppConfig implements java.io.Serializable {
}
