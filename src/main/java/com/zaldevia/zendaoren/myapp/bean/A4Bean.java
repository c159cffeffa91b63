package com.zaldevia.zendaoren.myapp.bean;

import java.util.List;

/**
 * A page of the 风水 articles (json/cn/fengshui<page>.json).
 */
public class A4Bean {
    private List<FengshuiBean> fengshui;

    public List<FengshuiBean> getFengshui() {
        return fengshui;
    }

    public static class FengshuiBean extends A1Bean.HomeBean {
    }
}
