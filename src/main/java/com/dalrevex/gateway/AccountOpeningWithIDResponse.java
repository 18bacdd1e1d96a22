package com.dalrevex.gateway;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The answer to openAccountWithExistingCustomerID; its fields are those of AccountOpeningResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "accountOpeningWithIDResponse")
public class AccountOpeningWithIDResponse extends AccountOpeningResponse {
}
