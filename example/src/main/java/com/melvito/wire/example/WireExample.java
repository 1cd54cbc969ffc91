/*
 * Runs, in order, a bank lookup by IBAN, the details a EUR beneficiary to DE needs, a customer's
 * currencies and a BUY quote, printing each result. It then creates a sender, fetches it back, and
 * finally creates a fixed order that uses that sender's id. Every step needs a live platform, and
 * any WireException is unchecked, so it ends main at the step that failed.
 */
package com.melvito.wire.example;

import com.melvito.wire.bank.api.v1.client.WireBankClient;
import com.melvito.wire.bank.api.v1.model.Bank;
import com.melvito.wire.beneficiary.api.v1.client.WireBeneficiaryClient;
import com.melvito.wire.corridor.api.v1.client.WireCorridorClient;
import com.melvito.wire.order.api.v1.client.WireOrderClient;
import com.melvito.wire.order.api.v1.model.FixedOrderDetails;
import com.melvito.wire.rates.api.v1.client.WireRateClient;
import com.melvito.wire.rates.api.v1.model.Quotation;
import com.melvito.wire.sender.api.v1.client.WireSenderClient;
import com.melvito.wire.sender.api.v1.model.Sender;

import java.math.BigDecimal;

/**
 * One call of each client against the running platform of the settings (the stand-in of stubs/).
 */
public class WireExample {

	public static void main(String[] args) {
		Bank bank = WireBankClient.getInstance().validateIBANtoGetBankDetails("DE89370400440532013000");
		print("Bank of IBAN DE89370400440532013000: " + bank.getName() + ", BIC " + bank.getBic());
		print("A beneficiary paid in EUR to DE gives: "
				+ WireBeneficiaryClient.getInstance().getRequiredBeneficiary("EUR", "DE").getRequiredFields());
		print("Customer C1001 can send: " + WireCorridorClient.getInstance().getCustomerCorridor("C1001").getCurrencies().keySet());
		// Amount and side go in as strings; the returned quote amount is in USD.
		Quotation quote = WireRateClient.getInstance().getRateQuoteForCustomer("C1001", "EUR", "USD", "1000", "BUY");
		print("Buying 1000 EUR costs " + quote.getQuoteAmount() + " USD at " + quote.getRate());

		Sender sender = new Sender();
		sender.setFirstName("Anna");
		sender.setLastName("Novak");
		sender.setDateOfBirth("1980-02-01");
		sender.setCountry("DE");
		String senderId = WireSenderClient.getInstance().createSender("C1001", sender);
		print("Sender " + senderId + " created, found as "
				+ WireSenderClient.getInstance().findBySenderId("C1001", senderId).getFirstName());

		FixedOrderDetails order = new FixedOrderDetails();
		order.setBaseCurrency("EUR");
		order.setQuoteCurrency("USD");
		order.setAmount(new BigDecimal("1000"));
		order.setSide("BUY");
		// B1001 is not created here; the order relies on the platform already knowing it.
		order.setBeneficiaryId("B1001");
		// The id returned by createSender above, so this order depends on that step having
		// succeeded.
		order.setSenderId(senderId);
		print("Fixed order created: " + WireOrderClient.getInstance().createFixedOrder("C1001", order));
	}

	private static void print(String line) {
		// Every printed line gets the same ">>> " prefix.
		System.out.println(">>> " + line);
	}
}
