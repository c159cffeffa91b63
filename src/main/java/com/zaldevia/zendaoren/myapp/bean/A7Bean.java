package com.zaldevia.zendaoren.myapp.bean;

import java.util.List;

/**
 * A page of the 心理学 articles (json/cn/psychics<page>.json).
 */
public class A7Bean {
    private List<PsychicsBean> psychics;

    public List<PsychicsBean> getPsychics() {
        return psychics;
    }

    public static class PsychicsBean extends A1Bean.HomeBean {
    }
}
