package com.dorvenex.tortaza.paystack;

/**
 * Paystack's fee on an amount in kobo.
 */
public class PaystackFee {

	public PaystackFee(double percentage, double cap, double additionalCharge, double threshold) {
		throw new UnsupportedOperationException("not written yet");
	}

	public long addFeesTo(int amount) {
		throw new UnsupportedOperationException("not written yet");
	}
}
