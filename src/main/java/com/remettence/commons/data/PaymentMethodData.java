package com.remettence.commons.data;

/**
 * Payment methods, loaded by id with load(Class, Long).
 */
public class PaymentMethodData extends AbstractData {
}
