/*
 * Stores a position as left and top offsets in a parent and tests whether another point lies in a
 * window around it.
 */
package com.yh.elementstar.bean;

public class Point {

    private int leftMargin;//距离父控件左边的位置 点的x坐标
    private int topMargin;//距离父控件顶部的位置，点的y坐标


    public Point(int leftMargin, int topmargin) {
        super();
        this.leftMargin = leftMargin;
        this.topMargin = topmargin;
    }


    /**
     * 判断给定的点是否在该点的范围内
     *
     * @param distace  距离大小
     * @param wandh    宽高
     */
    public boolean containsPoint(Point point, int distace, int wandh) {

        int x = point.getLeftMargin();
        int y = point.getTopMargin();

        // Both bounds are inclusive. Example: leftMargin 100, distace 50 and wandh 20 accept x
        // from 70 to 150, and y works the same way. If wandh exceeds twice distace, the range is
        // empty and the result is false.
        return (leftMargin - distace + wandh <= x && x <= leftMargin
                + distace)
                && (topMargin - distace + wandh <= y && y <= topMargin
                + distace);
    }


    public int getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    @Override
    public String toString() {
        return "Point{" +
                "leftMargin=" + leftMargin +
                ", topMargin=" + topMargin +
                '}';
    }
}
