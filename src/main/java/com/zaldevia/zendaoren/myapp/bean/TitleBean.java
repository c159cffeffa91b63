package com.zaldevia.zendaoren.myapp.bean;

/**
 * A pager title and the id of what its page shows.
 */
public class TitleBean {
    private final String title;
    private final String id;

    public TitleBean(String title, String id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}
