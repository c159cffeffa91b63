package com.zaldevia.zendaoren.myapp.bean;

import java.util.List;

/**
 * A page of the latest articles (json/cn/index<page>.json).
 */
public class A1Bean {
    private List<HomeBean> home;

    public List<HomeBean> getHome() {
        return home;
    }

    /** An article of a list page; the other lists' items have the same fields. */
    public static class HomeBean {
        private String img;
        private String title;
        private String pubDate;
        private String articleId;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getPubDate() {
            return pubDate;
        }

        public String getArticleId() {
            return articleId;
        }
    }
}
