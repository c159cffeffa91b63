package com.zaldevia.zendaoren.myapp.bean;

import java.util.List;

/**
 * A page of the 生肖 articles (json/cn/zodiac<page>.json).
 */
public class A3Bean {
    private List<ZodiacBean> zodiac;

    public List<ZodiacBean> getZodiac() {
        return zodiac;
    }

    public static class ZodiacBean extends A1Bean.HomeBean {
    }
}
