/*
 * Holds one instalment row of a loan repayment schedule as four strings: due date, principal,
 * interest and total. ServiceControllers.getLoanSchedule returns a list of these rows. JAXB reads
 * and writes the fields directly, so each XML element is named after its field and appears in
 * propOrder order. Nothing here checks that totalDue equals principalDue plus interestDue. A value
 * the reply omits stays null.
 */
package com.tortaza.channel.retail.controller;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * One instalment of a loan schedule.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "loanScheduleData", propOrder = {"dueDate", "principalDue", "interestDue", "totalDue"})
public class LoanScheduleData {

    protected String dueDate;
    protected String principalDue;
    protected String interestDue;
    protected String totalDue;

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String value) {
        this.dueDate = value;
    }

    public String getPrincipalDue() {
        return principalDue;
    }

    public void setPrincipalDue(String value) {
        this.principalDue = value;
    }

    public String getInterestDue() {
        return interestDue;
    }

    public void setInterestDue(String value) {
        this.interestDue = value;
    }

    public String getTotalDue() {
        return totalDue;
    }

    public void setTotalDue(String value) {
        this.totalDue = value;
    }

}
