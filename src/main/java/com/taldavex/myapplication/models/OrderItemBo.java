package com.taldavex.myapplication.models;

import java.util.List;

public class OrderItemBo {
    private List<ResultObjBean> resultObj;
    private int totalCount;
    private int totalPage;

    public List<ResultObjBean> getResultObj() {
        return resultObj;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class ResultObjBean {
        private String applyTime;
        private List<ButtonsBean> buttons;
        private String detailUrl;
        private String icon;
        private String name;
        private String orderId;
        private String orderStatus;
        private String productUuid;

        public String getApplyTime() {
            return applyTime;
        }

        public List<ButtonsBean> getButtons() {
            return buttons;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getProductUuid() {
            return productUuid;
        }
    }

    public static class ButtonsBean {
        private String name;
        private String productId;
        private String type;
        private String url;
        private boolean highlight;

        public String getName() {
            return name;
        }

        public String getProductId() {
            return productId;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public boolean isHighlight() {
            return highlight;
        }
    }
}
