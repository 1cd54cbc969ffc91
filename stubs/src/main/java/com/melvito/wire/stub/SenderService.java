package com.melvito.wire.stub;

import com.melvito.wire.stub.PlatformStub.Failure;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in's sender service: the senders that customers add, kept in memory by customer.
 */
final class SenderService implements PlatformStub.Service {

	private final Map<String, Map<String, Map<String, Object>>> senders = new HashMap<String, Map<String, Map<String, Object>>>();
	private int created;

	@Override
	public Object answer(String method, String[] path, Map<String, String> query, Map<String, Object> body) {
		if (path.length < 3 || !path[0].equals("customer") || !path[2].equals("sender")) {
			return null;
		}
		if (!senders.containsKey(path[1])) {
			senders.put(path[1], new HashMap<String, Map<String, Object>>());
		}
		Map<String, Map<String, Object>> customerSenders = senders.get(path[1]);
		if (method.equals("POST") && path.length == 3) {
			PlatformStub.require("sender", body, Arrays.asList("firstName", "lastName", "dateOfBirth", "country"));
			String senderId = "S" + (1001 + created++);
			body.put("senderId", senderId);
			customerSenders.put(senderId, body);
			return body;
		} else if (method.equals("GET") && path.length == 4) {
			if (!customerSenders.containsKey(path[3])) {
				throw new Failure(404, "Customer " + path[1] + " has no sender " + path[3]);
			}
			return customerSenders.get(path[3]);
		}
		return null;
	}
}
