/*
 * JAXB type for XML type updateInactiveState; having no fields, it maps to an element with no
 * content.
 */
package com.dalrevex.gateway;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "updateInactiveState")
public class UpdateInactiveState {
}
