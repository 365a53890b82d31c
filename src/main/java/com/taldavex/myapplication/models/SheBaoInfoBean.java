/*
 * Groups two nested Serializable records, one for insurance data and one for accumulation data,
 * each made of a has-flag and a link string. The outer class and both nested classes implement
 * Serializable, as Java serialization requires for every object in the graph. No serialVersionUID
 * is declared, so the runtime computes one from the class shape. Changing fields therefore changes
 * that id, and older serialized forms will no longer deserialize.
 */
package com.taldavex.myapplication.models;

import java.io.Serializable;

public class SheBaoInfoBean implements Serializable{

    private InsuranceDataBean insuranceData;
    private AccumulationDataBean accumulationData;

    public InsuranceDataBean getInsuranceData() {
        return insuranceData;
    }

    public void setInsuranceData(InsuranceDataBean insuranceData) {
        this.insuranceData = insuranceData;
    }

    public AccumulationDataBean getAccumulationData() {
        return accumulationData;
    }

    public void setAccumulationData(AccumulationDataBean accumulationData) {
        this.accumulationData = accumulationData;
    }

    /**
     * Static nested class, so it can be created and serialized without an outer instance. The link
     * is stored apart from the flag, and nothing ties the two together.
     */
    public static class InsuranceDataBean implements Serializable {

        private boolean hasInsurance;
        private String insuranceLink;

        public boolean isHasInsurance() {
            return hasInsurance;
        }

        public void setHasInsurance(boolean hasInsurance) {
            this.hasInsurance = hasInsurance;
        }

        public String getInsuranceLink() {
            return insuranceLink;
        }

        public void setInsuranceLink(String insuranceLink) {
            this.insuranceLink = insuranceLink;
        }
    }

    public static class AccumulationDataBean implements Serializable {

        private boolean hasAccumulation;
        private String accumulationLink;

        public boolean isHasAccumulation() {
            return hasAccumulation;
        }

        public void setHasAccumulation(boolean hasAccumulation) {
            this.hasAccumulation = hasAccumulation;
        }

        public String getAccumulationLink() {
            return accumulationLink;
        }

        public void setAccumulationLink(String accumulationLink) {
            this.accumulationLink = accumulationLink;
        }
    }
}
