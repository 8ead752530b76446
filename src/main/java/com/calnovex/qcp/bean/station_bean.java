/*
 * Answer of the bus/station query: a status and a list of stations. Each station has a name, an
 * address and a phone number, all as strings with getters only.
 */
package com.calnovex.qcp.bean;

import java.util.List;

/**
 * 车站查询 bus/station
 */
public class station_bean {
    private int status;
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private String address;
        private String tel;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getTel() {
            return tel;
        }
    }
}
