/*
 * Masks card numbers for display, with the mask shape chosen by the server API in use.
 */
package ru.fenvavo.mpos.service.transactions.util;

import ru.fenvavo.mpos.service.network.ServerChoose;

public class CardUtils {

	/**
	 * Null input or input shorter than four characters is returned unchanged, and exactly four
	 * characters get a leading star. Otherwise API_2_0 keeps the first character and the last
	 * four, and other servers keep the first six and the last four, with stars in between. A
	 * 16-digit number gives 1+11+4 or 6+6+4 characters.
	 */
	public static String maskPan(String cardNumber, ServerChoose serverChoose) {
	    String maskedCardNumber = null;
	    if(cardNumber!=null && cardNumber.length() >=4) {
	        if(cardNumber.length() == 4) {
	            maskedCardNumber = "*" + cardNumber;
            } else {
                StringBuilder middleNumbers = new StringBuilder();
                int upperBound = serverChoose == ServerChoose.API_2_0 ? 5 : 10;
                for (int i = 0; i < cardNumber.length() - upperBound; i++) {
                    middleNumbers.append("*");
                }
                int substringBound = serverChoose == ServerChoose.API_2_0 ? 1 : 6;
                maskedCardNumber = cardNumber.substring(0, substringBound) + middleNumbers + cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
            }
        } else {
            return cardNumber;
        }

		return maskedCardNumber;
	}
}
