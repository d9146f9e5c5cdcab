/*
 * Carries ten cost figures as plain strings, each with a getter and setter. They cover the overall
 * total, the inp and outp totals, the physical exam cost, the inp and outp individual and
 * insurance figures, and the individual and insurance totals. Nothing here computes or checks one
 * value from another, so totalCost or individualTotal hold only what was set.
 */
package com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.bean;

public class ConsumptionBean {
    /**
     * Amounts are kept as String, so callers must parse them before any arithmetic, and a value
     * that was never set stays null.
     */
    private String totalCost;
    private String inpTotalCost;
    private String outpTotalCost;
    private String physicalExamCost;
    private String inpIndividual;
    private String inpInsurance;
    private String outpIndividual;
    private String outpInsurance;
    /**
     * individualTotal and insuranceTotal are stored independently of the inp and outp figures
     * beside them, and no setter updates any other field.
     */
    private String individualTotal;
    private String insuranceTotal;

    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public String getInpTotalCost() {
        return inpTotalCost;
    }

    public void setInpTotalCost(String inpTotalCost) {
        this.inpTotalCost = inpTotalCost;
    }

    public String getOutpTotalCost() {
        return outpTotalCost;
    }

    public void setOutpTotalCost(String outpTotalCost) {
        this.outpTotalCost = outpTotalCost;
    }

    public String getPhysicalExamCost() {
        return physicalExamCost;
    }

    public void setPhysicalExamCost(String physicalExamCost) {
        this.physicalExamCost = physicalExamCost;
    }

    public String getInpIndividual() {
        return inpIndividual;
    }

    public void setInpIndividual(String inpIndividual) {
        this.inpIndividual = inpIndividual;
    }

    public String getInpInsurance() {
        return inpInsurance;
    }

    public void setInpInsurance(String inpInsurance) {
        this.inpInsurance = inpInsurance;
    }

    public String getOutpIndividual() {
        return outpIndividual;
    }

    public void setOutpIndividual(String outpIndividual) {
        this.outpIndividual = outpIndividual;
    }

    public String getOutpInsurance() {
        return outpInsurance;
    }

    public void setOutpInsurance(String outpInsurance) {
        this.outpInsurance = outpInsurance;
    }

    public String getIndividualTotal() {
        return individualTotal;
    }

    public void setIndividualTotal(String individualTotal) {
        this.individualTotal = individualTotal;
    }

    public String getInsuranceTotal() {
        return insuranceTotal;
    }

    public void setInsuranceTotal(String insuranceTotal) {
        this.insuranceTotal = insuranceTotal;
    }
}
