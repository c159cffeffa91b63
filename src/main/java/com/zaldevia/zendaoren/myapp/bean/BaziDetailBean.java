package com.zaldevia.zendaoren.myapp.bean;

/**
 * The server's answer to a fortune form: an HTML page.
 */
public class BaziDetailBean {
    private String TestResult;

    public String getTestResult() {
        return TestResult;
    }
}
