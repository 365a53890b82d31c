/*
 * Wraps a single Data object of six loan figures on top of BaseTowOutput. Data is a non-static
 * inner class, so each instance belongs to an enclosing XykdDetailOutput. Its fields mix types:
 * repayAmountInMonth and planLoanAmount are doubles, while toAccountAmount, loanPeriods, repayType
 * and planLoanRate are ints.
 */
package com.taldavex.myapplication.models.bean.output;

public class XykdDetailOutput extends BaseTowOutput {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        /**
         * A double, so arithmetic on it can carry binary rounding error; for example, 0.1 + 0.2 is
         * not exactly 0.3.
         */
        private double repayAmountInMonth;
        private int loanPeriods;
        /**
         * An int, unlike planLoanAmount, so it holds whole units only; a value such as 1500.5
         * cannot be stored here.
         */
        private int toAccountAmount;
        private int repayType;
        private double planLoanAmount;
        /**
         * Also an int, so a fractional part cannot be represented in this field.
         */
        private int planLoanRate;

        public int getLoanPeriods() {
            return loanPeriods;
        }

        public void setLoanPeriods(int loanPeriods) {
            this.loanPeriods = loanPeriods;
        }

        public double getPlanLoanAmount() {
            return planLoanAmount;
        }

        public void setPlanLoanAmount(double planLoanAmount) {
            this.planLoanAmount = planLoanAmount;
        }

        public int getPlanLoanRate() {
            return planLoanRate;
        }

        public void setPlanLoanRate(int planLoanRate) {
            this.planLoanRate = planLoanRate;
        }

        public double getRepayAmountInMonth() {
            return repayAmountInMonth;
        }

        public void setRepayAmountInMonth(double repayAmountInMonth) {
            this.repayAmountInMonth = repayAmountInMonth;
        }

        public int getRepayType() {
            return repayType;
        }

        public void setRepayType(int repayType) {
            this.repayType = repayType;
        }

        public int getToAccountAmount() {
            return toAccountAmount;
        }

        public void setToAccountAmount(int toAccountAmount) {
            this.toAccountAmount = toAccountAmount;
        }
    }
}
