package com.taldavex.myapplication.models.bean.wealthBean;

public class DetailBean {

    public static class DataBean {

        public static class AmountMaxBean {
        }

        public static class AmountMinBean {
        }

        public static class InterestRateBean {
        }

        public static class RibbonType1Bean {
        }

        public static class RibbonType2Bean {
        }

        public static class RibbonType3Bean {
        }

        public static class TermMaxBean {
        }

        public static class TermMinBean {
        }
    }
}
