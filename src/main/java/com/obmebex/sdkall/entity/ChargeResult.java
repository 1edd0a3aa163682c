/*
 * Order id passed into doThirdPay; in the test pay flow it comes back through onPaySuccess.
 */
package com.obmebex.sdkall.entity;

public class ChargeResult {

	public String orderId;
}
