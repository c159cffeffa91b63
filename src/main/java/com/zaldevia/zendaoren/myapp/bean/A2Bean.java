package com.zaldevia.zendaoren.myapp.bean;

import java.util.List;

/**
 * A page of the 星座 articles (json/cn/astro<page>.json).
 */
public class A2Bean {
    private List<AstroBean> astro;

    public List<AstroBean> getAstro() {
        return astro;
    }

    public static class AstroBean extends A1Bean.HomeBean {
    }
}
