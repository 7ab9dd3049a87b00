package com.altaro.fangyangtuan.model;

public class VersionInfo implements java.io.Serializable {
}
