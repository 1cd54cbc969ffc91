package com.melvito.wire.stub;

import com.melvito.wire.stub.PlatformStub.Failure;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stand-in's rate service: quotes from a small table of mid rates, with a spread by side.
 */
final class RateService implements PlatformStub.Service {

	/** Mid rates: units of the quote currency for one unit of the base currency. */
	private static final Map<String, BigDecimal> MID_RATES = new HashMap<String, BigDecimal>();
	static {
		MID_RATES.put("EUR/USD", new BigDecimal("1.0850"));
		MID_RATES.put("GBP/USD", new BigDecimal("1.2700"));
		MID_RATES.put("EUR/GBP", new BigDecimal("0.8550"));
		MID_RATES.put("GBP/EUR", new BigDecimal("1.1700"));
	}

	/** A customer who buys the base currency pays this share above the mid rate; one who sells gets it below. */
	private static final BigDecimal SPREAD = new BigDecimal("0.005");

	@Override
	public Object answer(String method, String[] path, Map<String, String> query, Map<String, Object> body) {
		if (method.equals("GET") && path.length == 5 && path[0].equals("customer") && path[2].equals("quotation")) {
			return quote(path[3], path[4], query.get("amount"), query.get("side"), 404);
		}
		return null;
	}

	/** Answers with the given status where the table has no rate for the pair. */
	static Map<String, Object> quote(String base, String quote, String amountText, String side, int unknownPair) {
		BigDecimal mid = MID_RATES.get(base + "/" + quote);
		if (mid == null) {
			throw new Failure(unknownPair, "No rate for " + base + "/" + quote);
		}
		BigDecimal amount;
		try {
			amount = new BigDecimal(amountText);
		} catch (RuntimeException e) {
			amount = BigDecimal.ZERO;
		}
		if (amount.signum() <= 0) {
			throw new Failure(400, "Amount " + amountText + " is not a positive number");
		}
		BigDecimal rate;
		if ("BUY".equals(side)) {
			rate = mid.multiply(BigDecimal.ONE.add(SPREAD));
		} else if ("SELL".equals(side)) {
			rate = mid.multiply(BigDecimal.ONE.subtract(SPREAD));
		} else {
			throw new Failure(400, "Side " + side + " is neither BUY nor SELL");
		}
		rate = rate.setScale(6, RoundingMode.HALF_UP);
		Map<String, Object> quotation = new LinkedHashMap<String, Object>();
		quotation.put("baseCurrency", base);
		quotation.put("quoteCurrency", quote);
		quotation.put("amount", amount);
		quotation.put("side", side);
		quotation.put("rate", rate);
		quotation.put("quoteAmount", amount.multiply(rate).setScale(2, RoundingMode.HALF_UP));
		return quotation;
	}
}
