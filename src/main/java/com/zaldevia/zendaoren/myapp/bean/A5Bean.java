package com.zaldevia.zendaoren.myapp.bean;

import java.util.List;

/**
 * A page of the 相术 articles (json/cn/xiang<page>.json).
 */
public class A5Bean {
    private List<XiangBean> xiang;

    public List<XiangBean> getXiang() {
        return xiang;
    }

    public static class XiangBean extends A1Bean.HomeBean {
    }
}
