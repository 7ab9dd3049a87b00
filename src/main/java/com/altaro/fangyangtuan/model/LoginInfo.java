package com.altaro.fangyangtuan.model;

public class LoginInfo implements java.io.Serializable {
}
