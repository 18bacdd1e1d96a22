/*
 * Holds one biller category as an id and a name, both text, in the list from
 * getQuicktellerCategories. JAXB binds the fields directly.
 */
package com.tortaza.channel.retail.controller;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A biller category.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "quicktellerCategory", propOrder = {"id", "name"})
public class QuicktellerCategory {

    protected String id;
    protected String name;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
