package com.altaro.fangyangtuan.model;

public class Account implements java.io.Serializable {
}
