/*
 * Holds the decoded reply of the trade-news request that Conn.getFuturesDynamic returns: a numeric
 * status code, a message and a list of items. Each item is a DataBean whose fields cover both
 * articles and courseware, so a given item may fill only some of them. Every member is a plain
 * getter or setter with no checks. getData hands back the stored list itself, so changes made
 * through it show in this object.
 */
package com.evdeto.flbdecemberfour.bean;

import java.util.List;

public class FuturesDynamic {

    /**
     * Status of the reply, stored as received; nothing in this class interprets its value.
     */
    private int code;
    private String msg;
    /**
     * Stays null until setData runs, so callers reading getData must handle null as well as an
     * empty list.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so an item can be created on its own without an enclosing
     * FuturesDynamic instance.
     */
    public static class DataBean {
        private String ContId;//主键值
        private String Title;//标题
        private String CreatedTime;//发表日期(文章)
        private String Url;//链接(文章)
        private String Summary;//简略
        /**
         * Kept as a String although it holds a count, so callers must parse it and handle text
         * that is not a number.
         */
        private String Total;//数量（课件）
        private String jj;//简介（课件）
        private String Content;//内容（课件)

        private String Source;//来源
        private String Autor;//作者

        private String thumb;//图片
        private String thumb2;//图片2

        /**
         * The only int field of an item; every other field is a String, including the dates and
         * times.
         */
        private int View;//查阅次数
        private String CatId;//类型
        private String Time;//时间（课件）

        public String getContId() {
            return ContId;
        }

        public void setContId(String contId) {
            ContId = contId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getCreatedTime() {
            return CreatedTime;
        }

        public void setCreatedTime(String createdTime) {
            CreatedTime = createdTime;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }

        public String getSource() {
            return Source;
        }

        public void setSource(String source) {
            Source = source;
        }

        public String getAutor() {
            return Autor;
        }

        public void setAutor(String autor) {
            Autor = autor;
        }

        public String getSummary() {
            return Summary;
        }

        public void setSummary(String summary) {
            Summary = summary;
        }

        public String getTotal() {
            return Total;
        }

        public void setTotal(String total) {
            Total = total;
        }

        public String getJj() {
            return jj;
        }

        public void setJj(String jj) {
            this.jj = jj;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getThumb2() {
            return thumb2;
        }

        public void setThumb2(String thumb2) {
            this.thumb2 = thumb2;
        }

        public int getView() {
            return View;
        }

        public void setView(int view) {
            View = view;
        }

        public String getCatId() {
            return CatId;
        }

        public void setCatId(String catId) {
            CatId = catId;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String time) {
            Time = time;
        }
    }
}
