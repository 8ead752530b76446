package com.calnovex.qcp.enums;

/**
 * 底部导航选择index枚举
 */
public enum TabbarEnum {
    /**
     *  首页
     */
    HOMEPAGE,

    /**
     *  消息
     */
    MESSAGE,

    /**
     *  个人中心
     */
    PERSONAL
}
