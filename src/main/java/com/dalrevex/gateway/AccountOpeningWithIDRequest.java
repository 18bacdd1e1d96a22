package com.dalrevex.gateway;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The account to open for an existing customer ID, sent by openAccountWithExistingCustomerID; its fields are those of AccountOpeningRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "accountOpeningWithIDRequest")
public class AccountOpeningWithIDRequest extends AccountOpeningRequest {
}
