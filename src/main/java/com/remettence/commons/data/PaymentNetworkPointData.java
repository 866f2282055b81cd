package com.remettence.commons.data;

/**
 * Payment network points, loaded by id with load(Class, Long).
 */
public class PaymentNetworkPointData extends AbstractData {
}
