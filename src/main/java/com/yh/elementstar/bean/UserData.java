package com.yh.elementstar.bean;

/**
 * 用户ID接口返回
 */
public class UserData extends Result {
}
