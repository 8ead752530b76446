/*
 * Holds the text of one carousel page, set once at construction.
 */
package com.calnovex.qcp.bean;

/**
 * 轮播图的一页
 */
public class CustomViewsInfo {
    private String info;

    public CustomViewsInfo(String info) {
        this.info = info;
    }
}
