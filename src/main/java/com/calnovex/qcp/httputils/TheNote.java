package com.calnovex.qcp.httputils;

/**
 * 接口地址与密钥
 */
public class TheNote {
    /**
     * appkey of the ticket data service (bus/city2c, bus/station, train/line): put the service's
     * own key here.
     */
    public static final String APP_KEY = "YOUR_APPKEY";
    /**
     * The app's own article list, posted with cateId.
     */
    public static final String getArtList = "https://api.calnovex.com/article/getArtList";
}
