package com.altaro.fangyangtuan.utils;

/**
 * 银行卡号校验
 */
public class CardUtils {

	/**
	 * True for 13 to 19 digits that pass the Luhn check: from the right, every second digit is
	 * doubled (less 9 when over 9) and the sum of all digits must end in 0.
	 */
	public static boolean isValidCardNumber(String cardNumber) {
		if (cardNumber == null || !cardNumber.matches("\\d{13,19}")) {
			return false;
		}
		int sum = 0;
		boolean doubled = false;
		for (int i = cardNumber.length() - 1; i >= 0; i--) {
			int digit = cardNumber.charAt(i) - '0';
			if (doubled) {
				digit *= 2;
				if (digit > 9) {
					digit -= 9;
				}
			}
			sum += digit;
			doubled = !doubled;
		}
		return sum % 10 == 0;
	}
}
