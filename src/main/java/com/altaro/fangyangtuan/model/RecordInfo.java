package com.altaro.fangyangtuan.model;

public class RecordInfo implements java.io.Serializable {
}
