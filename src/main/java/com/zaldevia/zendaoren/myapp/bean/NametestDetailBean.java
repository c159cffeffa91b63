package com.zaldevia.zendaoren.myapp.bean;

/**
 * The server's answer to the name test and the number forms: an HTML page.
 */
public class NametestDetailBean {
    private String TestResult;

    public String getTestResult() {
        return TestResult;
    }
}
