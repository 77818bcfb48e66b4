package com.yh.elementstar.bean;

/**
 * 获取token返回
 */
public class TokenData extends Result {
}
