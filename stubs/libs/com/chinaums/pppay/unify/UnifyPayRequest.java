/*
 * Stand-in for the ChinaUMS payment SDK's UnifyPayRequest (com.chinaums.pppay.unify), a billing SDK
 * that cannot be had: the channel and the payment data of one request.
 */
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
