/*
 * Exposes the relation as the plain int in the response's data field.
 */
package com.yh.elementstar.bean;

/**
 * 两人之间的关系 0、9不是好友 1、8已是好友 7待通过
 */
public class FriendShipData extends Result {

    private int data;

    public int getData() {
        return data;
    }
}
