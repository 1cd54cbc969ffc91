package com.melvito.wire.stub;

import com.melvito.wire.stub.PlatformStub.Failure;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's corridor service: the currencies that each customer can send, with their fees.
 */
final class CorridorService implements PlatformStub.Service {

	/** Customer id, then currency:fee type=value,... for each currency, separated by semicolons. */
	private static final Map<String, String> CORRIDORS = new HashMap<String, String>();
	static {
		CORRIDORS.put("C1001", "EUR:FIXED=2.50,PERCENT=0.50;USD:FIXED=5.00");
		CORRIDORS.put("C1002", "GBP:FIXED=1.75;EUR:PERCENT=0.80");
	}

	@Override
	public Object answer(String method, String[] path, Map<String, String> query, Map<String, Object> body) {
		if (!method.equals("GET") || path.length != 2 || !path[0].equals("customer")) {
			return null;
		}
		String corridor = CORRIDORS.get(path[1]);
		if (corridor == null) {
			throw new Failure(404, "No corridor for customer " + path[1]);
		}
		Map<String, Object> currencies = new LinkedHashMap<String, Object>();
		for (String currency : corridor.split(";")) {
			List<Map<String, Object>> fees = new ArrayList<Map<String, Object>>();
			for (String fee : currency.substring(4).split(",")) {
				Map<String, Object> typeValue = new LinkedHashMap<String, Object>();
				typeValue.put("type", fee.split("=")[0]);
				typeValue.put("value", new BigDecimal(fee.split("=")[1]));
				fees.add(typeValue);
			}
			currencies.put(currency.substring(0, 3), Collections.singletonMap("fees", fees));
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("customerId", path[1]);
		answer.put("currencies", currencies);
		return answer;
	}
}
