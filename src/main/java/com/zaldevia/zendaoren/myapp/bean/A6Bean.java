package com.zaldevia.zendaoren.myapp.bean;

import java.util.List;

/**
 * A page of the 塔罗牌 articles (json/cn/tarot<page>.json).
 */
public class A6Bean {
    private List<TarotBean> tarot;

    public List<TarotBean> getTarot() {
        return tarot;
    }

    public static class TarotBean extends A1Bean.HomeBean {
    }
}
