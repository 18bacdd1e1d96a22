package com.tortaza.channel.retail.controller;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The transactions of one account in a statement.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "customerTransactions", propOrder = {"tranDetails"})
public class CustomerTransactions {

    protected List<TranDetailsWithBranch> tranDetails;

    /** Live list: changes to it change this object. */
    public List<TranDetailsWithBranch> getTranDetails() {
        if (tranDetails == null) {
            tranDetails = new ArrayList<TranDetailsWithBranch>();
        }
        return this.tranDetails;
    }

}
