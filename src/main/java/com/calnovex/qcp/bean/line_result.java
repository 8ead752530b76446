/*
 * Stops of one train from the train/line query: a status, then a result that wraps the list of
 * stops. Each stop has its arrival, departure and stop times as text.
 */
package com.calnovex.qcp.bean;

import java.util.List;

/**
 * 车次经停站 train/line
 */
public class line_result {
    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * The stops sit one level down, so reaching one goes through getResult().getList().get(i).
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String sequenceno;
            private String station;
            private String arrivaltime;
            private String departuretime;
            /**
             * 历时，分钟
             */
            private int costtime;
            /**
             * stoptime is text, while costtime is an int count of minutes, so only costtime can be
             * summed or compared directly.
             */
            private String stoptime;

            public String getSequenceno() {
                return sequenceno;
            }

            public String getStation() {
                return station;
            }

            public String getArrivaltime() {
                return arrivaltime;
            }

            public String getDeparturetime() {
                return departuretime;
            }

            public int getCosttime() {
                return costtime;
            }

            public String getStoptime() {
                return stoptime;
            }
        }
    }
}
