/*
 * Read-only holder of an income answer: a numeric status code, a message and a nested object with
 * two profit figures and a balance, reachable only through getters.
 */
package com.evdeto.flbdecemberfour.bean;

public class IncomeBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private double profit_sum;
        private double profit;
        /**
         * The balance stays text while both profit figures are doubles, so sums need parsing
         * first.
         */
        private String balance;

        public double getProfit_sum() {
            return profit_sum;
        }

        public double getProfit() {
            return profit;
        }

        public String getBalance() {
            return balance;
        }
    }
}
