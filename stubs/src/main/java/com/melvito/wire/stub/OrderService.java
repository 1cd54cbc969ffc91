package com.melvito.wire.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's fixed-order service: prices each order at the rate that the rate service quotes
 * and keeps it in memory with a new id.
 */
final class OrderService implements PlatformStub.Service {

	private final List<Map<String, Object>> orders = new ArrayList<Map<String, Object>>();

	@Override
	public Object answer(String method, String[] path, Map<String, String> query, Map<String, Object> body) {
		if (!method.equals("POST") || path.length != 3 || !path[0].equals("customer") || !path[2].equals("fixedorder")) {
			return null;
		}
		body.putAll(RateService.quote(String.valueOf(body.get("baseCurrency")), String.valueOf(body.get("quoteCurrency")),
				String.valueOf(body.get("amount")), (String) body.get("side"), 400));
		body.put("id", "F" + (1001 + orders.size()));
		orders.add(body);
		return body;
	}
}
