/*
 * Answer of the bus/city2c query between two cities: a status and a list of departures. Each
 * departure has its time, cities, stations, price, distance and ticket, all held as strings that
 * are exposed through getters only.
 */
package com.calnovex.qcp.bean;

import java.util.List;

/**
 * 城市间汽车票 bus/city2c
 */
public class city2c_bean {
    private int status;
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String starttime;
        private String startcity;
        private String startstation;
        /**
         * Price and distance are held as text, not numbers, so callers show them as they were
         * received.
         */
        private String price;
        private String distance;
        private String endcity;
        private String endstation;
        private String ticket;

        public String getStarttime() {
            return starttime;
        }

        public String getStartcity() {
            return startcity;
        }

        public String getStartstation() {
            return startstation;
        }

        public String getPrice() {
            return price;
        }

        public String getDistance() {
            return distance;
        }

        public String getEndcity() {
            return endcity;
        }

        public String getEndstation() {
            return endstation;
        }

        public String getTicket() {
            return ticket;
        }
    }
}
