package com.tortaza.channel.retail.controller;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * An account statement: one CustomerTransactions per account.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "customerTransactionInfo", propOrder = {"acctsumm"})
public class CustomerTransactionInfo {

    protected List<CustomerTransactions> acctsumm;

    /** Live list: changes to it change this object. */
    public List<CustomerTransactions> getAcctsumm() {
        if (acctsumm == null) {
            acctsumm = new ArrayList<CustomerTransactions>();
        }
        return this.acctsumm;
    }

}
