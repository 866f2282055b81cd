package com.remettence.commons.data;

/**
 * Delivery forms, loaded by id with load(Class, Long).
 */
public class DeliveryFormData extends AbstractData {
}
