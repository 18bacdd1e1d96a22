package com.dorvenex.tortaza.paystack;

/**
 * Paystack's fee on an amount in kobo: a percentage plus a flat charge (the flat charge only from
 * the threshold up), never more than the cap. addFeesTo gives what to charge the customer so that
 * the amount is left once Paystack has taken its fee.
 */
public class PaystackFee {

	private double percentage;
	private double cap;
	private double additionalCharge;
	private double threshold;

	public PaystackFee(double percentage, double cap, double additionalCharge, double threshold) {
		this.percentage = percentage;
		this.cap = cap;
		this.additionalCharge = additionalCharge;
		this.threshold = threshold;
	}

	public long addFeesTo(int amount) {
		double flat = amount >= threshold ? additionalCharge : 0d;
		long total = (long) Math.ceil((amount + flat) / (1d - percentage));
		if (total - amount > cap) {
			total = amount + (long) cap;
		}
		return total;
	}
}
