/*
 * Holds a deal-list response: an int status code and the deal rows in data. Each DataBean holds
 * one deal's name, code, time, quantity, entrust and deal prices, money and profit as strings,
 * plus deal_type as an int. The snake_case field names are kept exactly as they stand.
 */
package com.evdeto.flbdecemberfour.bean;

import java.util.List;

public class DealBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String code;
        private String deal_time;
        private String deal_num;
        /**
         * The only numeric field of a row. Prices, amounts and profit stay strings, so callers
         * must parse them before doing arithmetic.
         */
        private int deal_type;
        private String entrust_price;
        private String deal_price;
        private String deal_money;
        private String profit;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getDeal_time() {
            return deal_time;
        }

        public String getDeal_num() {
            return deal_num;
        }

        public int getDeal_type() {
            return deal_type;
        }

        public String getEntrust_price() {
            return entrust_price;
        }

        public String getDeal_price() {
            return deal_price;
        }

        public String getDeal_money() {
            return deal_money;
        }

        public String getProfit() {
            return profit;
        }
    }
}
