/*
 * Answer of the article list request: a code and the articles. Each article has a title, a
 * description and item_type, the only field with a setter, so a list can flip it in place to open
 * or close a row.
 */
package com.calnovex.qcp.bean;

import java.util.List;

/**
 * 文章列表
 */
public class getArtList_result {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String description;
        /**
         * 1 shows the description, 0 hides it.
         */
        private int item_type;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public int getItem_type() {
            return item_type;
        }

        public void setItem_type(int item_type) {
            this.item_type = item_type;
        }
    }
}
