package com.melvito.wire.stub;

import com.melvito.wire.stub.PlatformStub.Failure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's beneficiary service: which details a beneficiary must give for a payment in a
 * currency to a country, and the beneficiaries that customers add, kept in memory.
 */
final class BeneficiaryService implements PlatformStub.Service {

	/** Currency, the countries it is paid to, the account details that such a payment needs. */
	private static final String[][] RULES = { { "EUR", "DE,FR,NL", "name,iban,bic" },
			{ "USD", "US", "name,accountNumber,routingNumber" }, { "GBP", "GB", "name,accountNumber,sortCode" } };

	/** What a beneficiary living outside the country that is paid to gives too. */
	private static final String NON_RESIDENT = "address";

	private final List<Map<String, Object>> beneficiaries = new ArrayList<Map<String, Object>>();

	@Override
	public Object answer(String method, String[] path, Map<String, String> query, Map<String, Object> body) {
		if (method.equals("GET") && path.length == 3 && path[0].equals("required_detail")) {
			return requiredDetail(path[1], path[2], null, 404);
		} else if (method.equals("GET") && path.length == 7
				&& String.join("/", path).matches("required_detail/customer/[^/]+/currency/[^/]+/country/[^/]+")) {
			return requiredDetail(path[4], path[6], query.get("countryOfResidence"), 404);
		} else if (method.equals("POST") && path.length == 2 && path[1].equals("beneficiary")) {
			PlatformStub.customer(path[0]);
			PlatformStub.require("beneficiary", body, Arrays.asList("currency", "country"));
			Map<String, Object> detail = requiredDetail(body.get("currency").toString(), body.get("country").toString(),
					(String) body.get("countryOfResidence"), 400);
			@SuppressWarnings("unchecked")
			List<String> required = (List<String>) detail.get("requiredFields");
			PlatformStub.require("beneficiary", body, required);
			body.put("id", "B" + (1001 + beneficiaries.size()));
			beneficiaries.add(body);
			return body;
		}
		return null;
	}

	/** Answers with the given status where no rule covers the currency and country. */
	private static Map<String, Object> requiredDetail(String currency, String country, String countryOfResidence,
			int noRule) {
		for (String[] rule : RULES) {
			if (rule[0].equals(currency) && Arrays.asList(rule[1].split(",")).contains(country)) {
				List<String> fields = new ArrayList<String>(Arrays.asList(rule[2].split(",")));
				if (countryOfResidence != null && !countryOfResidence.isEmpty() && !countryOfResidence.equals(country)) {
					fields.add(NON_RESIDENT);
				}
				Map<String, Object> detail = new LinkedHashMap<String, Object>();
				detail.put("currency", currency);
				detail.put("country", country);
				detail.put("requiredFields", fields);
				return detail;
			}
		}
		throw new Failure(noRule, "No beneficiary rule for " + currency + " to " + country);
	}
}
