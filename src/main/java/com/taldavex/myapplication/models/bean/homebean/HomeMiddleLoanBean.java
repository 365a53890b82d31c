/*
 * Holds one KeyOnlineBO under keyOnlineBO on top of BaseResultOutput; KeyOnlineBO in turn holds
 * three icon and text pairs, one each for accumulation, credit and social, with no logic beyond
 * getters and setters.
 */
package com.taldavex.myapplication.models.bean.homebean;

import com.taldavex.myapplication.models.bean.output.BaseResultOutput;

/**
 * 首页 金钥匙贷款 bean
 */

public class HomeMiddleLoanBean extends BaseResultOutput {


    /**
     * Stays null until setKeyOnlineBO is called, so readers must check it before reaching into the
     * nested icon or text values.
     */
    private KeyOnlineBO keyOnlineBO;

    public KeyOnlineBO getKeyOnlineBO() {
        return keyOnlineBO;
    }

    public void setKeyOnlineBO(KeyOnlineBO keyOnlineBO) {
        this.keyOnlineBO = keyOnlineBO;
    }

    /**
     * Declared static, so a KeyOnlineBO can be built on its own with new
     * HomeMiddleLoanBean.KeyOnlineBO(), without an enclosing HomeMiddleLoanBean.
     */
    public static class KeyOnlineBO {
        /**
         * Each Icon field pairs with the Text field that follows it; the sample in the comment
         * below shows the icons as image addresses and the texts as prompts to upload documents.
         */
        private String accumulationIcon;
        private String accumulationText;

        private String creditIcon;
        private String creditText;

        private String socialIcon;
        private String socialText;

        /**
         * accumulationIcon : http://image.example/mlc/keyonlinge_bank_card_123.png
         * accumulationText : 请上传您的公积金
         * creditIcon : http://image.example/mlc/keyonlinge_bank_card_123.png
         * creditText : 请上传信用卡银行账单
         * socialIcon : http://image.example/mlc/keyonlinge_bank_card_123.png
         * socialText : 请上传您的社保公积金
         */

        public String getAccumulationIcon() {
            return accumulationIcon;
        }

        public void setAccumulationIcon(String accumulationIcon) {
            this.accumulationIcon = accumulationIcon;
        }

        public String getAccumulationText() {
            return accumulationText;
        }

        public void setAccumulationText(String accumulationText) {
            this.accumulationText = accumulationText;
        }

        public String getCreditIcon() {
            return creditIcon;
        }

        public void setCreditIcon(String creditIcon) {
            this.creditIcon = creditIcon;
        }

        public String getCreditText() {
            return creditText;
        }

        public void setCreditText(String creditText) {
            this.creditText = creditText;
        }

        public String getSocialIcon() {
            return socialIcon;
        }

        public void setSocialIcon(String socialIcon) {
            this.socialIcon = socialIcon;
        }

        public String getSocialText() {
            return socialText;
        }

        public void setSocialText(String socialText) {
            this.socialText = socialText;
        }
    }



}
