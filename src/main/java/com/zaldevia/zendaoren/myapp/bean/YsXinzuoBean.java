package com.zaldevia.zendaoren.myapp.bean;

/**
 * A sign's luck of the day: an HTML page.
 */
public class YsXinzuoBean {
    private String DayFate;

    public String getDayFate() {
        return DayFate;
    }
}
