/*
 * Reads XML responses with a pull parser and scatters the recognised element values into static
 * AppConfig fields, into key, card, result and environment holders, and into a bank list. The
 * caller picks the expected document kind with setParseMode before calling parse; at each start
 * tag the mode decides which tags are read, while respCode and respDesc are read in every mode.
 * The holders are created once per instance, so repeated parses write into the same objects, and
 * the getters return them afterwards.
 */
package com.lanvilio.chinapay.core;

import android.util.Xml;

import com.lanvilio.chinapay.payment.AppConfig;
import com.lanvilio.chinapay.payment.ChinaPayUtils;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ConfigXmlParser {
	/**
	 * The one shared object passed to every holder constructor and to each new bank item.
	 */
	private NetworkError		context			= null;
	private KeyInfo				keyInfo			= null;
	private CardInfo			cardInfo		= null;
	private PayResult			responseInfo	= null;
	private EnvValues			envValues		= null;
	/**
	 * Stays null until a cpBank tag is seen in mode 7, and each later cpBank tag replaces it with
	 * a new empty list.
	 */
	private ArrayList			cpBanks			= null;
	/**
	 * Zero, the default, or any value without a case (such as 3) reads only respCode and respDesc.
	 */
	private int					parseMode		= 0;

	private XmlPullParser		parser			= null;

	public ConfigXmlParser() {
		context = new NetworkError();
		keyInfo = new KeyInfo(Objects.requireNonNull(context));
		cardInfo = new CardInfo(Objects.requireNonNull(context));
		responseInfo = new PayResult(Objects.requireNonNull(context));
		envValues = new EnvValues(Objects.requireNonNull(context));
		// One parser is reused for every call, because parse hands it each new reader through
		// setInput.
		parser = Xml.newPullParser();
	}

	public KeyInfo getKeyInfo() {
		return keyInfo;
	}

	/**
	 * Modes read these tags: 1 plugin config, 2 card and order details, 4 keys, 5 merchant order
	 * and environment, 6 card type and bank, 7 supported banks, 8 environment values.
	 */
	public void setParseMode(int mode) {
		parseMode = mode;
	}

	public final void parse(Reader ins) throws IOException, XmlPullParserException {
		// A null reader fails with NullPointerException before the parser is touched.
		if (ins == null) {
			throw new NullPointerException("InputStream 不能为 空");
		}

		parser.setInput(ins);
		// nextText consumes an element's text and leaves the parser on its end tag, so the next()
		// at the bottom of the loop steps past that end tag without it reaching the END_TAG
		// branch.
		int eventType = parser.getEventType();
		String currentTag = null, text = null;
		BankItem currentBankItem = null;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			// getName is null for text and document events, but the name is only compared inside
			// the start and end tag branches.
			currentTag = parser.getName();
			switch (eventType) {
			case XmlPullParser.START_TAG:
				// the parse mode selects which kind of document is expected
				switch (parseMode) {
				case 1:
					if (currentTag.equals("CpPay")) {
						// The attribute is looked up by name with no namespace, so a CpPay tag
						// without pluginSerialNo stores null.
						AppConfig.pluginSerialNo = parser.getAttributeValue(null, "pluginSerialNo");
					} else if (currentTag.equals("configVersion")) {
						text = parser.nextText();
						AppConfig.configVersion = text;
					} else if (currentTag.equals("updateUrl")) {
						// ignored
					} else if (currentTag.equals("cardTypeSupport")) {
						AppConfig.cardTypeSupport = parser.nextText();
					} else if (currentTag.equals("keyVersion")) {
						AppConfig.keyVersion = parser.nextText();
					} else if (currentTag.equals("pinPublicKey")) {
						AppConfig.pinPublicKey = parser.nextText();
					} else if (currentTag.equals("configFile")) {
						AppConfig.configFile = parser.nextText();
					} else if (currentTag.equals("msgExt")) {
						AppConfig.msgExt = parser.nextText();
					} else if (currentTag.equals("configFileHash")) {
						AppConfig.configFileHash = parser.nextText();
					}
					break;
				case 2:
					if (currentTag.equals("merchantName")) {
						cardInfo.setMerchantName(parser.nextText());
					} else if (currentTag.equals("realName")) {
						cardInfo.setRealName(parser.nextText());
					} else if (currentTag.equals("pan")) {
						cardInfo.setPan(parser.nextText());
					} else if (currentTag.equals("panType")) {
						cardInfo.setPanType(parser.nextText());
					} else if (currentTag.equals("idType")) {
						cardInfo.setIdType(parser.nextText());
					} else if (currentTag.equals("idNo")) {
						cardInfo.setIdNo(parser.nextText());
					} else if (currentTag.equals("merchantOrderDesc")) {
						cardInfo.setMerchantOrderDesc(parser.nextText());
					} else if (currentTag.equals("mobileNumber")) {
						cardInfo.setMobileNumber(parser.nextText());
					} else if (currentTag.equals("email")) {
						cardInfo.setEmail(parser.nextText());
					} else if (currentTag.equals("merchantOrderAmt")) {
						cardInfo.setMerchantOrderAmt(parser.nextText());
					} else if (currentTag.equals("payType")) {
						AppConfig.payType = parser.nextText();
					}
					break;
				case 4:
					if (currentTag.equals("config")) {
						// Takes the config element's first attribute as the version, whatever that
						// attribute is named.
						text = parser.getAttributeValue(0);
						AppConfig.configVersion = text;
					} else if (currentTag.equals("umsPinPubKey")) {
						keyInfo.setUmsPinPubKey(parser.nextText());
					} else if (currentTag.equals("frontPubKey")) {
						keyInfo.setFrontPubKey(parser.nextText());
					}
					break;
				case 5:
					if (currentTag.equals("merchantId")) {
						AppConfig.merchantId = parser.nextText();
					} else if (currentTag.equals("merchantOrderId")) {
						AppConfig.merchantOrderId = parser.nextText();
					} else if (currentTag.equals("merchantOrderTime")) {
						AppConfig.merchantOrderTime = parser.nextText();
					} else if (currentTag.equals("orderKey")) {
						AppConfig.orderKey = parser.nextText();
					} else if (currentTag.equals("sign")) {
						AppConfig.sign = parser.nextText();
					} else if (currentTag.equals("env")) {
						// An env value other than the three listed is still logged but leaves
						// isProduction and httpUrl as they were.
						String env = parser.nextText();
						Logger2.log("Environment: " + env);
						if ("PRODUCT".equals(env)) {
							ChinaPayUtils.isProduction = true;
							AppConfig.httpUrl = AppConfig.productUrl;
						} else if ("INNERTEST".equals(env)) {
							ChinaPayUtils.isProduction = false;
							AppConfig.httpUrl = AppConfig.innerTestUrl;
						} else if ("TEST".equals(env)) {
							ChinaPayUtils.isProduction = false;
							AppConfig.httpUrl = AppConfig.testUrl;
						}
						Logger2.log("httpURL: " + AppConfig.httpUrl);
					}
					break;
				case 6:
					if (currentTag.equals("panType")) {
						// A zero is put in front of the text, so a panType of 1 is stored as 01.
						cardInfo.setPanType("0" + parser.nextText());
					} else if (currentTag.equals("panBankName")) {
						cardInfo.setPanBankName(parser.nextText());
					} else if (currentTag.equals("pan")) {
						cardInfo.setPan(parser.nextText());
					}
					break;
				case 7:
					// bankName, creditCard and debitCard call setters on currentBankItem, so they
					// must appear inside a supportBankList, and that list must sit inside a cpBank
					// for the append on its end tag to have a list.
					if (currentTag.equals("cpBank")) {
						cpBanks = new ArrayList();
					} else if (currentTag.equals("supportBankList")) {
						currentBankItem = new BankItem(Objects.requireNonNull(context));
					} else if (currentTag.equals("bankName")) {
						currentBankItem.setBankName(parser.nextText());
					} else if (currentTag.equals("creditCard")) {
						currentBankItem.setCreditCard(parser.nextText());
					} else if (currentTag.equals("debitCard")) {
						currentBankItem.setDebitCard(parser.nextText());
					}
					break;
				case 8:
					if (currentTag.equals("testValue")) {
						envValues.setTestValue(parser.nextText());
					} else if (currentTag.equals("proValue")) {
						envValues.setProValue(parser.nextText());
					}
					break;
				default:
					break;
				}
				// This runs after the mode switch in every mode, so a response code or description
				// is captured whatever document kind is expected.
				if (currentTag.equals("respCode")) {
					responseInfo.setRespCode(parser.nextText());
				} else if (currentTag.equals("respDesc")) {
					responseInfo.setRespDesc(parser.nextText());
				}
				break;
			case XmlPullParser.END_TAG:
				// supportBankList never calls nextText, so its end tag does arrive here and
				// appends the finished item.
				if (currentTag.equals("supportBankList")) {
					cpBanks.add(currentBankItem);
				}
				break;
			default:
				break;
			}
			eventType = parser.next();
		}
	}

	public CardInfo getCardInfo() {
		return cardInfo;
	}

	public EnvValues getEnvValues() {
		return envValues;
	}

	public PayResult getResponseInfo() {
		return responseInfo;
	}

	/**
	 * Null unless a parse in mode 7 met a cpBank tag.
	 */
	public ArrayList getCpBanks() {
		return cpBanks;
	}
}
