/*
 * Defines the string codes the remittance service sends back, and one shared table from each code
 * to its message text. Callers choose a constant for the outcome and look its text up in codes,
 * which the static initializer fills once when the class is initialized. "0" is the only success
 * code, and every other constant is declared under the error heading. A code's value identifies
 * the outcome, not its place in the declarations: values run 0 to 32, then 40 to 47, 50, 800, 990
 * and 999.
 */
package com.lormelor.ws.remittance.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each response code string to the message sent back with it.
 */
public class ResponseCodes {

    // SUCCESSFUL OPERATION
    public static final String SUCCESSFUL_OPERATION = "0";
    // ERROR CODES
    public static final String AUTHENTICATION_FAILED = "1";
    public static final String MISSING_PARAMETERS = "2";
    public static final String DISABLED_ACCOUNT = "3";
    public static final String INVALID_PHONE_NUMBER = "4";
    public static final String INVALID_AMOUNT = "5";
    public static final String INVALID_DATE = "6";
    public static final String ADDRESS_REMITTENT_NOT_FOUND = "7";
    public static final String ADDRESS_RECEIVER_NOT_FOUND = "8";
    public static final String BANK_NOT_FOUND = "9";
    public static final String CORRESPONDENT_NOT_FOUND = "10";
    public static final String DOCUMENT_NOT_FOUND = "11";
    public static final String STORE_NOT_FOUND = "12";
    public static final String USER_NOT_FOUND = "13";
    public static final String ORIGEN_CURRENT_NOT_FOUND = "14";
    public static final String DESTINY_CURRENT_NOT_FOUND = "15";
    public static final String MAX_AMOUNT_DAILY_PER_RECEIVER = "16";
    public static final String MAX_AMOUNT_MONTHLY_PER_RECEIVER = "17";
    public static final String MAX_AMOUNT_ANNUAL_PER_RECEIVER = "18";
    public static final String MAX_AMOUNT_DAILY_PER_REMITTENT = "19";
    public static final String MAX_AMOUNT_MONTHLY_PER_REMITTENT = "20";
    public static final String MAX_AMOUNT_ANNUAL_PER_REMITTENT = "21";
    /**
     * Store limits take 26, 27 and 32, so values are not in declaration order. Every constant here
     * holds a distinct value, so no put in the map overwrites another code's message.
     */
    public static final String MAX_AMOUNT_DAILY_PER_STORE = "26";
    public static final String MAX_AMOUNT_MONTHLY_PER_STORE = "27";
    public static final String MAX_AMOUNT_ANNUAL_PER_STORE = "32";
    public static final String MAX_AMOUNT_PER_STORE_REMETTENCE = "22";
    public static final String REMETTENCE_NOT_AVAILABLE = "23";
    public static final String CREDIT_LIMIT_EXCEDED = "24";
    public static final String STORE_BALANCE_NEGATIVE = "25";
    public static final String RECORDS_NOT_FOUND = "28";
    public static final String REMETTENCE_STATUS_NEGATIVE = "29";
    /**
     * Two constants have similar names: REMITTENT_NOT_FOUND is "30" and REMITTEN_NOT_FOUND is
     * "41", each with its own message, so the spelling chosen decides which code is sent.
     */
    public static final String REMITTENT_NOT_FOUND = "30";
    public static final String PAYMENT_DECLINED = "31";
    public static final String RECEIVER_NOT_FOUND = "40";
    public static final String REMITTEN_NOT_FOUND = "41";
    public static final String EXCHANGE_RATE_NOT_FOUND = "42";
    public static final String RATE_PAYMENT_NETWORK_NOT_FOUND = "43";
    public static final String PAYMENT_METHOD_NOT_FOUND = "44";
    /**
     * Payment network takes 47, while the two entries below take 45 and 46.
     */
    public static final String PAYMENT_NETWORK_NOT_FOUND = "47";
    public static final String PAYMENT_NETWORK_POINT_NOT_FOUND = "45";
    public static final String DELIVERY_FORM_NOT_FOUND = "46";
    public static final String TOKEN_NOT_FOUND = "50";
    public static final String PROVIDER_ERROR = "800";
    public static final String REMOTE_ACCESS_EXCEPTION = "990";
    public static final String GENERAL_ERROR = "999";

    /**
     * Declared final, but only the reference is fixed: any code can still put into or remove from
     * this HashMap, and every caller sees the change. get returns null for any code that was never
     * put.
     */
    public static final Map<String, String> codes = new HashMap<String, String>();

    static {

        // Runs once, when the class is initialized. Entries are put in this order, and a later put
        // for the same key replaces the earlier message.
        codes.put(SUCCESSFUL_OPERATION, "Successful Operation.");
        codes.put(AUTHENTICATION_FAILED, "Authentication Failed.");
        codes.put(MISSING_PARAMETERS, "Missing parameters.");
        codes.put(DISABLED_ACCOUNT, "Disabled Account.");
        codes.put(INVALID_PHONE_NUMBER, "Invalid phone number.");
        codes.put(RECORDS_NOT_FOUND, "Records not found.");
        codes.put(INVALID_AMOUNT, "Invalid amount.");
        codes.put(INVALID_DATE, "Invalid date.");
        codes.put(ADDRESS_REMITTENT_NOT_FOUND, "Addres remittent not found.");
        codes.put(ADDRESS_RECEIVER_NOT_FOUND, "Addres receiver not found.");
        codes.put(BANK_NOT_FOUND, "Bank not found.");
        codes.put(CORRESPONDENT_NOT_FOUND, "Correspondent not found.");
        codes.put(DOCUMENT_NOT_FOUND, "Document not found.");
        codes.put(USER_NOT_FOUND, "User not found.");
        codes.put(STORE_NOT_FOUND, "Store not found.");
        codes.put(ORIGEN_CURRENT_NOT_FOUND, "origen currency not found.");
        codes.put(DESTINY_CURRENT_NOT_FOUND, "destiny currency not found.");
        codes.put(MAX_AMOUNT_DAILY_PER_RECEIVER, "Max amount daily per receiver.");
        codes.put(MAX_AMOUNT_MONTHLY_PER_RECEIVER, "Max amount mounthly per receivert.");
        codes.put(MAX_AMOUNT_ANNUAL_PER_RECEIVER, "Max amount annual per receivert.");
        codes.put(MAX_AMOUNT_DAILY_PER_REMITTENT, "Max amount daily per remittent.");
        codes.put(MAX_AMOUNT_MONTHLY_PER_REMITTENT, "Max amount mounthly per remittent.");
        codes.put(MAX_AMOUNT_ANNUAL_PER_REMITTENT, "Max amount annual per remittent.");
        codes.put(MAX_AMOUNT_DAILY_PER_STORE, "Max amount daily per store.");
        codes.put(MAX_AMOUNT_MONTHLY_PER_STORE, "Max amount mounthly per store.");
        codes.put(MAX_AMOUNT_ANNUAL_PER_STORE, "Max amount annual per store.");
        codes.put(MAX_AMOUNT_PER_STORE_REMETTENCE, "Max amount per remettence.");
        codes.put(REMETTENCE_NOT_AVAILABLE, "Remittence Not Available");
        codes.put(CREDIT_LIMIT_EXCEDED, "store credit limit exceeded.");
        codes.put(STORE_BALANCE_NEGATIVE, "store balance negative.");
        codes.put(RECEIVER_NOT_FOUND, "Receiver not found.");
        codes.put(REMITTEN_NOT_FOUND, "Remitten not found.");
       codes.put(EXCHANGE_RATE_NOT_FOUND, "ExchangeRate not found.");
       codes.put(RATE_PAYMENT_NETWORK_NOT_FOUND, "Rate Payment Network not found.");
       codes.put(PAYMENT_METHOD_NOT_FOUND, "Payment Method not found.");
       codes.put(PAYMENT_NETWORK_NOT_FOUND, "Payment Network not found.");
       codes.put(PAYMENT_NETWORK_POINT_NOT_FOUND, "Payment Network Point not found.");
       codes.put(DELIVERY_FORM_NOT_FOUND, "Delivery Form not found.");

        // These two lines repeat keys put above. STORE_BALANCE_NEGATIVE keeps the same message,
        // while RECORDS_NOT_FOUND ("28") now maps to "Record not found." instead of "Records not
        // found.".
        codes.put(STORE_BALANCE_NEGATIVE, "store balance negative.");
        codes.put(RECORDS_NOT_FOUND, "Record not found.");
        // REMITTENT_NOT_FOUND and PAYMENT_DECLINED are put only here.
        codes.put(REMITTENT_NOT_FOUND, "Remittent not found.");
        codes.put(PAYMENT_DECLINED, "Payment Declined.");

       
        codes.put(TOKEN_NOT_FOUND, "Wrong, Token is necessary");
        // After this block runs, each repeated key counts once, since a HashMap keeps one value
        // per key.
        codes.put(REMOTE_ACCESS_EXCEPTION, "Remote Access Exception");
        codes.put(GENERAL_ERROR, "General Error.");


    }
}
