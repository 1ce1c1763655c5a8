/*
 * Plain data holder for a message's detail figures: a title, plus earnings, expenditure and income
 * values, each with its own unit string. Every field is a String with a matching getter and
 * setter, and there is no logic beyond toString.
 */
package com.torrelix.message.bean;

public class MessageInfoDetail {

    /**
     * Amounts and their units are kept as separate unparsed strings, so no numeric conversion or
     * rounding happens here; any formatting is up to whoever shows them.
     */
    private String earnings_unit;
    private String earnings;
    //标题
    private String title;
    private String expenditure;
    private String expenditure_unit;
    private String income_unit;

    public String getEarnings() {
        return earnings;
    }

    public String getEarnings_unit() {
        return earnings_unit;
    }

    public String getExpenditure() {
        return expenditure;
    }

    public String getExpenditure_unit() {
        return expenditure_unit;
    }

    /**
     * Returns null until setIncome is called, as do all the other getters for their fields.
     */
    public String getIncome() {
        return income;
    }

    public String getIncome_unit() {
        return income_unit;
    }

    public String getTitle() {
        return title;
    }

    public void setEarnings(String earnings) {
        this.earnings = earnings;
    }

    public void setEarnings_unit(String earnings_unit) {
        this.earnings_unit = earnings_unit;
    }

    public void setExpenditure(String expenditure) {
        this.expenditure = expenditure;
    }

    public void setExpenditure_unit(String expenditure_unit) {
        this.expenditure_unit = expenditure_unit;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setIncome_unit(String income_unit) {
        this.income_unit = income_unit;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Declared after the accessors but an ordinary field like the rest; toString prints it between
     * expenditure_unit and income_unit.
     */
    private String income;

    /**
     * String fields are quoted, and unset ones print as 'null', so a missing value can be told
     * apart from an empty one in logs.
     */
    @Override
    public String toString() {
        return "MessageInfoDetail{" +
                "earnings_unit='" + earnings_unit + '\'' +
                ", earnings='" + earnings + '\'' +
                ", title='" + title + '\'' +
                ", expenditure='" + expenditure + '\'' +
                ", expenditure_unit='" + expenditure_unit + '\'' +
                ", income='" + income + '\'' +
                ", income_unit='" + income_unit + '\'' +
                '}';
    }
}
