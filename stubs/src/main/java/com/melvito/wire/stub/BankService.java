package com.melvito.wire.stub;

import com.melvito.wire.stub.PlatformStub.Failure;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's bank service: IBAN, BIC and ABA lookups over a small bank directory.
 */
final class BankService implements PlatformStub.Service {

	/** IBAN length and length of the national bank code that follows the check digits, by country. */
	private static final Map<String, int[]> IBAN_FORMATS = new HashMap<String, int[]>();
	static {
		// Only these four countries are known here, so a well-formed IBAN of any other country
		// fails with 400, although the IBAN standard defines formats for many more countries.
		IBAN_FORMATS.put("DE", new int[] { 22, 8 });
		IBAN_FORMATS.put("FR", new int[] { 27, 5 });
		IBAN_FORMATS.put("GB", new int[] { 22, 4 });
		IBAN_FORMATS.put("NL", new int[] { 18, 4 });
	}

	/** Country, national bank code, BIC, name, branches (BIC=city), ABA routing numbers. */
	private static final String[][] BANKS = {
			{ "DE", "37040044", "RHHBDEFF", "Rhein Handelsbank", "RHHBDEFF100=Frankfurt,RHHBDEFF200=Cologne", "" },
			{ "DE", "50010517", "MAINDEFF", "Mainufer Sparbank", "MAINDEFF300=Frankfurt", "" },
			{ "FR", "20041", "SEINFRPP", "Banque de la Seine", "SEINFRPP750=Paris,SEINFRPP690=Lyon", "" },
			{ "GB", "WEST", "WESTGB2L", "Westgate Bank", "WESTGB2L001=London,WESTGB2L002=Leeds", "" },
			{ "NL", "ABNA", "AMSTNL2A", "Amstel Bank", "AMSTNL2A010=Amsterdam", "" },
			{ "US", "", "HUDSUS33", "Hudson Trust", "HUDSUS33NYC=New York", "021000021,026009593" },
			{ "US", "", "LAKEUS44", "Lakeshore Bank", "LAKEUS44CHI=Chicago", "071000013,021000021" } };

	@Override
	public Object answer(String method, String[] path, Map<String, String> query, Map<String, Object> body) {
		String shape = method + " " + path.length + " " + path[0];
		if (shape.equals("GET 1 health")) {
			return Collections.singletonMap("status", "UP");
		} else if (shape.equals("GET 2 iban")) {
			return iban(path[1].toUpperCase());
		} else if (shape.equals("GET 4 country") && path[2].equals("swift")) {
			return swift(path[1].toUpperCase(), path[3].toUpperCase());
		} else if (shape.equals("GET 2 aba")) {
			return aba(path[1]);
		}
		return null;
	}

	private static Map<String, Object> iban(String iban) {
		int[] format = iban.length() < 4 ? null : IBAN_FORMATS.get(iban.substring(0, 2));
		if (format == null || iban.length() != format[0] || !iban.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]+")) {
			throw new Failure(400, "IBAN " + iban + " has not the length or form of an IBAN of its country");
		}
		StringBuilder digits = new StringBuilder();
		for (char c : (iban.substring(4) + iban.substring(0, 4)).toCharArray()) {
			digits.append(Character.digit(c, 36));
		}
		if (new BigInteger(digits.toString()).mod(BigInteger.valueOf(97)).intValue() != 1) {
			throw new Failure(400, "IBAN " + iban + " has wrong check digits");
		}
		String code = iban.substring(4, 4 + format[1]);
		for (String[] bank : BANKS) {
			if (bank[0].equals(iban.substring(0, 2)) && bank[1].equals(code)) {
				return bank(bank);
			}
		}
		throw new Failure(404, "No bank with code " + code + " in " + iban.substring(0, 2));
	}

	private static Map<String, Object> swift(String country, String bic) {
		if (!bic.matches("[A-Z]{6}[A-Z0-9]{2}([A-Z0-9]{3})?")) {
			throw new Failure(400, "BIC " + bic + " is not 8 or 11 letters and digits");
		}
		if (!bic.substring(4, 6).equals(country)) {
			throw new Failure(400, "BIC " + bic + " is not of country " + country);
		}
		for (String[] bank : BANKS) {
			if (bank[2].equals(bic.substring(0, 8))) {
				Map<String, Object> branches = new LinkedHashMap<String, Object>();
				branches.put("bank", bank(bank));
				Map<String, String> cities = new LinkedHashMap<String, String>();
				for (String branch : bank[4].split(",")) {
					cities.put(branch.split("=")[0], branch.split("=")[1]);
				}
				branches.put("branches", cities);
				return branches;
			}
		}
		throw new Failure(404, "No bank with BIC " + bic);
	}

	private static Map<String, Object> aba(String aba) {
		if (!aba.matches("[0-9]{9}")) {
			throw new Failure(400, "ABA routing number " + aba + " is not nine digits");
		}
		int sum = 0;
		for (int i = 0; i < 9; i++) {
			sum += (aba.charAt(i) - '0') * new int[] { 3, 7, 1 }[i % 3];
		}
		if (sum % 10 != 0) {
			throw new Failure(400, "ABA routing number " + aba + " has a wrong check digit");
		}
		List<Map<String, Object>> banks = new ArrayList<Map<String, Object>>();
		for (String[] bank : BANKS) {
			if (Arrays.asList(bank[5].split(",")).contains(aba)) {
				banks.add(bank(bank));
			}
		}
		if (banks.isEmpty()) {
			throw new Failure(404, "No bank holds ABA routing number " + aba);
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("routingNumber", aba);
		answer.put("banks", banks);
		return answer;
	}

	private static Map<String, Object> bank(String[] bank) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("name", bank[3]);
		answer.put("bic", bank[2]);
		answer.put("country", bank[0]);
		return answer;
	}
}
