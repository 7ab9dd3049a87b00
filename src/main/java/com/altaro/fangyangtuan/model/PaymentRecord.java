package com.altaro.fangyangtuan.model;

public class PaymentRecord implements java.io.Serializable {
}
