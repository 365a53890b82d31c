/*
 * Shows an order and its card details, collects any cardholder fields the order lacks, and starts
 * a payment through PayTask. Two static flags, ChinaPayUtils.partnerMode and secondPartnerMode,
 * pick one of three layouts and flows. In either partner mode, onCreate shows a progress dialog,
 * resets AppConfig and hands the intent's "xml" extra to processPayRequest, which starts InitTask
 * once the required fields are present. In the default mode, onCreate fills the screen at once
 * with bindOrderView and bindCardView from CheckOrderTask.cardInfo. onClick then checks the input
 * and builds PayTask arguments from AppConfig.payType, the card type and the fields that are on
 * screen.
 */
package com.lanvilio.chinapay.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvilio.chinapay.core.CardInfo;
import com.lanvilio.chinapay.core.CheckOrderTask;
import com.lanvilio.chinapay.core.ConfigXmlParser;
import com.lanvilio.chinapay.core.InitTask;
import com.lanvilio.chinapay.core.Logger2;
import com.lanvilio.chinapay.core.PayTask;
import com.lanvilio.chinapay.core.PinCrypto;
import com.lanvilio.chinapay.core.SessionState;
import com.lanvilio.chinapay.payment.AppConfig;
import com.lanvilio.chinapay.payment.ChinaPayUtils;

import java.io.StringReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InfoMain extends Activity implements View.OnClickListener {
	/**
	 * Set in onCreate only when a partner flag is on, and never cleared in this class.
	 */
	public static InfoMain instance = null;

	Spinner idTypeSpinner;
	String[] idTypeNames;
	TextView merchantNameView;
	TextView productNameView;
	TextView moneyView;
	TextView orderNumView;
	TextView orderTimeView;
	TextView holderNameView;
	TextView cardTypeView;
	EditText nameEdit;
	TextView idTypeView;
	TextView idNumView;

	TextView cardNumView;
	EditText cardNumEdit;
	/**
	 * Built once in onCreate for partnerMode and shown at once; nothing in this class dismisses
	 * it.
	 */
	public Dialog progressDialog = null;
	/**
	 * Plays the same role as progressDialog, but for secondPartnerMode with its own layout.
	 */
	public Dialog progressDialogAlt = null;
	Button okButton;
	Button submitButton;
	ImageButton imageBackButton;
	Button legacyBackButton;
	Button helpButton;
	LinearLayout shangpinMoneyLayout;
	RelativeLayout phoneZoneLayout;
	RelativeLayout emailZoneLayout;
	LinearLayout shangpinZoneLayout;
	ImageView arrowImage;
	LinearLayout hideInfoLayout;
	EditText idNoEdit;
	TextView phoneView;
	EditText phoneEdit;
	TextView emailView;
	EditText emailEdit;
	TextView phoneHintView;
	TextView emailHintView;
	ScrollView scrollView;
	Button passwordButton;
	Button cvn2Button;
	EditText expiryEdit;
	/**
	 * Holds the same object as CheckOrderTask.cardInfo, because Java assigns the reference. The
	 * setters called in onClick therefore change that shared record before its values go to
	 * PayTask.
	 */
	CardInfo orderInfo;

	// 是否满足手机号码格式
	public static boolean isPhoneNumber(String phoneNumber) {
		// Accepts only digits, from 7 to 11 of them. "1234567" and "12345678901" pass, while
		// "123456" and "123-4567" fail. Null and empty return false.
		if (phoneNumber != null) {
			if (phoneNumber.equals(""))
				return false;
			Pattern p = Pattern.compile("^\\d{7,11}$");
			Matcher m = p.matcher(phoneNumber);
			return m.matches();
		}
		return false;
	}

	// 是否满足邮箱格式
	public static boolean isEmailAddress(String email) {
		// Compiles the pattern from Patterns.EMAIL_ADDRESS, and matches() requires the whole
		// string to fit it. Null and empty return false.
		if (email != null) {
			if (email.equals(""))
				return false;
			String check = Patterns.EMAIL_ADDRESS.toString();
			Pattern regex = Pattern.compile(check);
			Matcher matcher = regex.matcher(email);
			return matcher.matches();
		}
		return false;
	}

	/**
	 * Maps the codes "01" to "05" to entries 0 to 4 of idTypeNames, and maps any other string,
	 * such as "06" or "1", to entry 5. The cp_idtype array therefore needs at least six entries,
	 * and a null idtype throws. onClick applies the reverse mapping when it stores a spinner
	 * choice.
	 */
	private String getIdTypeName(String idtype) {
		String idTypeName;
		if (idtype.equals("01")) {
			idTypeName = idTypeNames[0];
		} else if (idtype.equals("02")) {
			idTypeName = idTypeNames[1];
		} else if (idtype.equals("03")) {
			idTypeName = idTypeNames[2];
		} else if (idtype.equals("04")) {
			idTypeName = idTypeNames[3];
		} else if (idtype.equals("05")) {
			idTypeName = idTypeNames[4];
		} else {
			idTypeName = idTypeNames[5];
		}
		return idTypeName;
	}

	/**
	 * Shows a toast at the first failed check and returns false. The expiry only has to be
	 * non-empty once trimmed. CVN2 comes from the text of cvn2Button, filled by the keyboard
	 * dialog, and must have exactly 3 characters: "12" fails and "123" passes.
	 */
	private boolean validateExpiryAndCvn2() {
		String expireDate = expiryEdit.getText().toString().trim();
		if (expireDate == null || expireDate.equals("")) {
			Toast.makeText(this, "有效期不能为空！", Toast.LENGTH_SHORT).show();
			return false;
		} else if (expireDate.length() < 1) {
			Toast.makeText(this, "请输入正确的有效期！", Toast.LENGTH_SHORT).show();
			return false;
		}
		String cvn2 = cvn2Button.getText().toString().trim();
		if (cvn2 == null || cvn2.equals("")) {
			Toast.makeText(this, "CVN2不能为空！", Toast.LENGTH_SHORT).show();
			return false;
		} else if (cvn2.length() != 3) {
			Toast.makeText(this, "请输入正确的CVN2！", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * Marks SessionState.keyboardOpen before the dialog opens and hides the system soft keyboard.
	 * It uses passwordButton's window token even when it targets et_cvn2, so passwordButton must
	 * already be bound; onCreate binds it in every mode. maxLength is 6 for the PIN and 3 for
	 * CVN2.
	 */
	private void showKeyboardDialog(String viewName, String title,
			int maxLength) {
		SessionState.keyboardOpen = true;
		InputMethodManager imm = ((InputMethodManager) this
				.getSystemService(INPUT_METHOD_SERVICE));
		imm.hideSoftInputFromWindow(passwordButton.getWindowToken(), 0);

		ChinaPayUtils
				.showKeyboard(
						this,
						findViewById(ChinaPayUtils.getResourceId(
								ChinaPayUtils.resPackage, "id", viewName)),
						ChinaPayUtils.getResourceId(ChinaPayUtils.resPackage,
								"id", viewName),
						maxLength,
						false,
						null,
						null,
						title,
						ChinaPayUtils.getResourceId(ChinaPayUtils.resPackage,
								"style", "cpay_MyDialog"),
						ChinaPayUtils.getResourceId(ChinaPayUtils.resPackage,
								"layout", "chinapay_keyboard_dialog"));
	}

	/**
	 * The error code and message stay fixed, and only errorDetail changes to name the first empty
	 * field. The fields are checked in this order: merchant id, order id, order time, order key,
	 * signature. Parse exceptions are printed and then ignored, so a bad request still reaches the
	 * checks and fails there on whatever AppConfig lacks.
	 */
	private void processPayRequest(String xml) {
		String errorCode = "9905", errorMessage = "非法调用", errorDetail = "";
		// 解析报文
		ConfigXmlParser parser = new ConfigXmlParser();
		try {
			parser.setParseMode(5);
			parser.parse(new StringReader(ChinaPayUtils.decodeXml(xml)));
		} catch (Exception e) {
			e.printStackTrace();
		}

		ChinaPayUtils.setPackageName(getPackageName());
		if (AppConfig.merchantId == null || AppConfig.merchantId.equals("")) {
			errorDetail = "商户号为空";
		} else if (AppConfig.merchantOrderId == null || AppConfig.merchantOrderId
				.equals("")) {
			errorDetail = "订单号为空";
		} else if (AppConfig.merchantOrderTime == null || AppConfig.merchantOrderTime
				.equals("")) {
			errorDetail = "订单时间为空";
		} else if (AppConfig.orderKey == null || AppConfig.orderKey
				.equals("")) {
			errorDetail = "特征码为空";
		} else if (AppConfig.sign == null || AppConfig.sign
				.equals("")) {
			errorDetail = "签名为空";
		} else {
			// 获取手机设备型号和系统版本号和设备号
			AppConfig.terminalModel = Build.MODEL;
			AppConfig.terminalOs = "Android "
					+ Build.VERSION.RELEASE;
			AppConfig.terminalPhysicalNo = ((TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE))
					.getDeviceId();

			new InitTask(this).execute(new Integer[0]);
			// Returns here so that the result dialog below appears only on a failed check.
			return;
		}
		ChinaPayUtils.showResultDialog(this, errorCode, errorMessage, errorDetail);
	}

	/**
	 * In partner mode it finds the partner layout's views and reads orderInfo again. In the
	 * default mode it fills product, merchant and amount. In both cases the order number and time
	 * come from AppConfig rather than from orderInfo.
	 */
	public void bindOrderView() {
		if (ChinaPayUtils.partnerMode) {
			merchantNameView = (TextView) findViewById(ChinaPayUtils
					.getResourceId(ChinaPayUtils.resPackage, "id",
							"merchant_name"));
			orderNumView = (TextView) findViewById(ChinaPayUtils
					.getResourceId(ChinaPayUtils.resPackage, "id", "order_num"));
			orderTimeView = (TextView) findViewById(ChinaPayUtils
					.getResourceId(ChinaPayUtils.resPackage, "id", "order_time"));

			// Reads cardInfo again because onCreate does not call this method in partner mode, so
			// orderInfo reflects CheckOrderTask.cardInfo at the time of this call. A null value
			// throws on the log line.
			orderInfo = CheckOrderTask.cardInfo;
			Logger2.log("data===>" + orderInfo.getMerchantName());
			merchantNameView.setText(orderInfo.getMerchantName());

		} else {
			merchantNameView = (TextView) findViewById(ChinaPayUtils
					.getResourceId(ChinaPayUtils.resPackage, "id",
							"shanghu_name"));
			productNameView = (TextView) findViewById(ChinaPayUtils
					.getResourceId(ChinaPayUtils.resPackage, "id",
							"shangpin_name"));
			moneyView = (TextView) findViewById(ChinaPayUtils.getResourceId(
					ChinaPayUtils.resPackage, "id", "tv_money"));
			orderNumView = (TextView) findViewById(ChinaPayUtils
					.getResourceId(ChinaPayUtils.resPackage, "id",
							"dingdan_number"));
			orderTimeView = (TextView) findViewById(ChinaPayUtils
					.getResourceId(ChinaPayUtils.resPackage, "id",
							"dingdan_time"));

			// A null or empty product name shows "无".
			if (orderInfo.getProductName() != null && !orderInfo.getProductName().equals("")) {
				productNameView.setText(orderInfo.getProductName());
			} else {
				productNameView.setText("无");
			}

			merchantNameView.setText(orderInfo.getMerchantName());
			// Appends "元" to the formatAmount result of the order amount.
			moneyView.setText(ChinaPayUtils
					.formatAmount(orderInfo.getAmount()) + "元");
		}
		orderNumView.setText(AppConfig.merchantOrderId);
		orderTimeView.setText(ChinaPayUtils
				.formatDateTime(AppConfig.merchantOrderTime));
	}

	/**
	 * Takes one of three branches. partnerMode shows only stored values. secondPartnerMode shows a
	 * masked card number. The default mode either shows each known value as text or swaps in an
	 * input for it, and onClick relies on that choice.
	 */
	public void bindCardView() {
		if (ChinaPayUtils.partnerMode) {
			holderNameView = (TextView) findViewById(ChinaPayUtils
					.getResourceId(ChinaPayUtils.resPackage, "id",
							"holder_name"));
			cardTypeView = (TextView) findViewById(ChinaPayUtils.getResourceId(
					ChinaPayUtils.resPackage, "id", "card_type"));
			cardNumView = (TextView) findViewById(ChinaPayUtils.getResourceId(
					ChinaPayUtils.resPackage, "id", "card_num"));

			if (orderInfo.getHolderName() != null && !orderInfo.getHolderName().equals("")) {
				holderNameView.setText(orderInfo.getHolderName());
			}
			if (orderInfo.getCardLabel() != null && !orderInfo.getCardLabel().equals("")) {
				StringBuilder builder = new StringBuilder();
				builder.append(orderInfo.getCardLabel());
				// The label gets a debit suffix for "0" and a credit suffix for "1"; any other
				// card type leaves the label as it is.
				if ("0".equals(orderInfo.getCardType())) {
					builder.append("(借记卡)");
				} else if ("1".equals(orderInfo.getCardType())) {
					builder.append("(贷记卡)");
				}
				cardTypeView.setText(builder.toString());
			}

			if (orderInfo.getCardNo() != null && !orderInfo.getCardNo().equals("")) {
				String cardNum = orderInfo.getCardNo();
				// Needs a card number of at least 4 characters, or substring throws.
				// "1234567890123456" shows as "尾号3456".
				String lastFour = cardNum.substring(cardNum.length() - 4);
				cardNumView.setText("尾号" + lastFour);
			}
		} else if (ChinaPayUtils.secondPartnerMode) {
			orderInfo = CheckOrderTask.cardInfo;
			cardNumView = (TextView) findViewById(ChinaPayUtils.getResourceId(
					ChinaPayUtils.resPackage, "id", "card_num"));

			if (orderInfo.getCardNo() != null && !orderInfo.getCardNo().equals("")) {
				String cardNum = orderInfo.getCardNo();
				StringBuilder builder = new StringBuilder();
				// Keeps the first and last four characters and puts one star for each character
				// between them. "1234567890123456" becomes "1234********3456" with 8 stars.
				// Numbers of 4 to 8 characters get no stars, and shorter ones throw.
				builder.append(cardNum.substring(0, 4));
				for (int i = 0; i < cardNum.length() - 8; i++) {
					builder.append("*");
				}
				builder.append(cardNum.substring(cardNum.length() - 4));
				cardNumView.setText(builder.toString());
			}
		} else {
			holderNameView = (TextView) findViewById(ChinaPayUtils
					.getResourceId(ChinaPayUtils.resPackage, "id", "tv_name"));
			nameEdit = (EditText) findViewById(ChinaPayUtils.getResourceId(
					ChinaPayUtils.resPackage, "id", "et_name"));
			idTypeView = (TextView) findViewById(ChinaPayUtils
					.getResourceId(ChinaPayUtils.resPackage, "id",
							"tv_zhengjian"));
			idTypeSpinner = (Spinner) findViewById(ChinaPayUtils
					.getResourceId(ChinaPayUtils.resPackage, "id",
							"et_idtype"));
			idNumView = (TextView) findViewById(ChinaPayUtils
					.getResourceId(ChinaPayUtils.resPackage, "id",
							"tv_zhengjian_num"));
			idNoEdit = (EditText) findViewById(ChinaPayUtils
					.getResourceId(ChinaPayUtils.resPackage, "id", "et_idno"));
			cardNumView = (TextView) findViewById(ChinaPayUtils
					.getResourceId(ChinaPayUtils.resPackage, "id",
							"tv_card_num"));
			cardNumEdit = (EditText) findViewById(ChinaPayUtils
					.getResourceId(ChinaPayUtils.resPackage, "id",
							"et_card_num"));
			phoneView = (TextView) findViewById(ChinaPayUtils
					.getResourceId(ChinaPayUtils.resPackage, "id",
							"tv_phone_num"));
			phoneEdit = (EditText) findViewById(ChinaPayUtils
					.getResourceId(ChinaPayUtils.resPackage, "id",
							"et_phone_num"));
			emailView = (TextView) findViewById(ChinaPayUtils
					.getResourceId(ChinaPayUtils.resPackage, "id", "tv_email"));
			emailEdit = (EditText) findViewById(ChinaPayUtils
					.getResourceId(ChinaPayUtils.resPackage, "id", "et_email"));
			expiryEdit = (EditText) findViewById(ChinaPayUtils
					.getResourceId(ChinaPayUtils.resPackage, "id",
							"et_youxiaoqi"));
			cvn2Button = (Button) findViewById(ChinaPayUtils
					.getResourceId(ChinaPayUtils.resPackage, "id", "et_cvn2"));
			cvn2Button.setOnClickListener(this);
			cvn2Button.setOnKeyListener(null);

			// For card type "01" the expiry and CVN2 inputs are shown and the PIN button is
			// hidden. Other types keep the layout's default visibility, and a null card type
			// throws.
			if (orderInfo.getCardType().equals("01")) {
				cvn2Button.setVisibility(View.VISIBLE);
				expiryEdit.setVisibility(View.VISIBLE);
				passwordButton.setVisibility(View.GONE);
			}
			// Each block below shows the value as text when orderInfo has it, and otherwise hides
			// the text and shows an input. onClick tests each input with isShown(), so these swaps
			// decide what gets validated and written back.
			if (orderInfo.getHolderName() != null && !orderInfo.getHolderName().equals("")) {
				holderNameView.setText(orderInfo.getHolderName());
			} else {
				holderNameView.setVisibility(View.GONE);
				nameEdit.setVisibility(View.VISIBLE);
			}
			if (orderInfo.getIdType() != null && !orderInfo.getIdType().equals("")) {
				idTypeView.setText(getIdTypeName(orderInfo.getIdType()));
			} else {
				idTypeView.setVisibility(View.GONE);
				idTypeSpinner.setVisibility(View.VISIBLE);
				// The spinner lists all of idTypeNames, and its position maps back to a code in
				// onClick.
				ArrayAdapter<String> idtypeAdapter = new ArrayAdapter<String>(
						this, android.R.layout.simple_spinner_item,
						idTypeNames);
				idTypeSpinner.setAdapter(idtypeAdapter);
			}
			if (orderInfo.getIdNo() != null && !orderInfo.getIdNo().equals("")) {
				idNumView.setText(orderInfo.getIdNo());
			} else {
				idNumView.setVisibility(View.GONE);
				idNoEdit.setVisibility(View.VISIBLE);
			}
			if (orderInfo.getCardNo() != null && !orderInfo.getCardNo().equals("")) {
				cardNumView.setText(orderInfo.getCardNo());
			} else {
				cardNumView.setVisibility(View.GONE);
				cardNumEdit.setVisibility(View.VISIBLE);
			}
			// The phone and email sections appear only when payType is "1"; any other payType
			// hides both zones.
			if (AppConfig.payType.equals("1")) {
				if (orderInfo.getPhone() != null && !orderInfo.getPhone().equals("")) {
					phoneView.setText(orderInfo.getPhone());
				} else {
					// A null phone hides the whole zone, while an empty string shows an input for
					// it. onClick treats null the same way when it picks the value to send.
					if (orderInfo.getPhone() == null) {
						phoneZoneLayout.setVisibility(View.GONE);
					} else {
						phoneView.setVisibility(View.GONE);
						phoneHintView.setVisibility(View.GONE);
						phoneEdit.setVisibility(View.VISIBLE);
					}
				}
				if (orderInfo.getEmail() != null && !orderInfo.getEmail().equals("")) {
					emailView.setText(orderInfo.getEmail());
				} else {
					// Email follows the same null-versus-empty rule as phone.
					if (orderInfo.getEmail() == null) {
						emailZoneLayout.setVisibility(View.GONE);
					} else {
						emailView.setVisibility(View.GONE);
						emailHintView.setVisibility(View.GONE);
						emailEdit.setVisibility(View.VISIBLE);
					}
				}
				// For payType "1" the product zone and its toggle arrow are hidden and the extra
				// info starts expanded. onCreate also hides the amount row for this payType.
				shangpinZoneLayout.setVisibility(View.GONE);
				arrowImage.setVisibility(View.GONE);
				hideInfoLayout.setVisibility(View.VISIBLE);
			} else {
				phoneZoneLayout.setVisibility(View.GONE);
				emailZoneLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The system back key always shows the exit dialog, unlike the on-screen back button below.
	 */
	@Override
	public void onBackPressed() {
		ChinaPayUtils.showExitDialog(this);
	}

	@Override
	public void onClick(View v) {
		// Ignores a click that ChinaPayUtils.isFastClick flags as too soon, so one tap cannot
		// start two payments.
		if (ChinaPayUtils.isFastClick()) {
			return;
		}
		if (v.getId() == ChinaPayUtils.getResourceId(ChinaPayUtils.resPackage,
				"id", "btn_back")) {// 返回
			// When payType is empty, the back button does nothing.
			if (!"".equals(AppConfig.payType)) {
				ChinaPayUtils.showExitDialog(this);
			}
		} else if ((v.getId() == ChinaPayUtils
				.getResourceId(ChinaPayUtils.resPackage, "id",
						"btn_ok"))
				|| (v.getId() == ChinaPayUtils
				.getResourceId(ChinaPayUtils.resPackage, "id",
						"btn_submit"))) { // 确认支付
			// In the default mode each shown input is checked in screen order. The first failure
			// shows a toast and returns before PayTask is built; each value that passes is written
			// into orderInfo.
			if (!ChinaPayUtils.partnerMode && !ChinaPayUtils.secondPartnerMode) {
				try {
					Toast toast = null;
					// isShown() is true only when the view and all its ancestors are visible, so a
					// field shown as fixed text skips this check.
					if (nameEdit.isShown()) {
						String nameStr = nameEdit.getText().toString().trim();
						if (nameStr == null || nameStr.equals("")) {
							toast = Toast.makeText(this, "姓名不能为空！",
									Toast.LENGTH_SHORT);
							toast.show();
							return;
						} else {
							orderInfo.setHolderName(nameStr);
						}
					}

					if (idTypeSpinner.isShown()) {
						String idTypeName = (String) idTypeSpinner
								.getSelectedItem();
						if (idTypeName == null || idTypeName.equals("")) {
							toast = Toast.makeText(this, "身份类型不能为空！",
									Toast.LENGTH_SHORT);
							toast.show();
							return;
						} else {
							// Stores the code for cp_idtype entries 0 to 4 ("01" to "05") as the id type.
							int idTypePos = idTypeSpinner.getSelectedItemPosition();
							// A sixth entry keeps its display name as the id type. When nothing is
							// selected, getSelectedItem() returns null and the check above catches
							// it.
							orderInfo.setIdType(idTypePos >= 0 && idTypePos < 5 ? "0"
									+ (idTypePos + 1) : idTypeName);
						}
					}

					if (idNoEdit.isShown()) {
						String idNoStr = idNoEdit.getText().toString()
								.trim();
						if (idNoStr == null || idNoStr.equals("")) {
							toast = Toast.makeText(this, "证件号码不能为空！",
									Toast.LENGTH_SHORT);
							toast.show();
							return;
						} else {
							orderInfo.setIdNo(idNoStr);
						}
					}
					if (cardNumEdit.isShown()) {
						String cardNumStr = cardNumEdit.getText()
								.toString().trim();
						if (cardNumStr == null || cardNumStr.equals("")) {
							toast = Toast.makeText(this, "卡号不能为空！",
									Toast.LENGTH_SHORT);
							toast.show();
							return;
						} else {
							orderInfo.setCardNo(cardNumStr);
						}
					}
					// For payType "1", phone and email are validated, and PayTask gets phone and
					// email with an empty final argument.
					if (AppConfig.payType.equals("1")) {
						if (phoneEdit.isShown()) {
							String phoneNumStr = phoneEdit.getText()
									.toString().trim();
							if (phoneNumStr == null || phoneNumStr.equals("")) {
								toast = Toast.makeText(this,
										"手机号码不能为空！", Toast.LENGTH_SHORT);
								toast.show();
								return;
							} else if (!isPhoneNumber(phoneNumStr)) {
								toast = Toast.makeText(this,
										"请输入有效的手机号码！", Toast.LENGTH_SHORT);
								toast.show();
								return;
							} else {
								orderInfo.setPhone(phoneNumStr);
							}
						}
						if (emailEdit.isShown()) {
							String emailAddrStr = emailEdit.getText().toString()
									.trim();
							if (emailAddrStr == null || emailAddrStr.equals("")) {
								toast = Toast
										.makeText(this, "邮箱地址不能为空！",
												Toast.LENGTH_SHORT);
								toast.show();
								return;
							} else if (!isEmailAddress(emailAddrStr)) {
								toast = Toast.makeText(this, "请输入有效的邮箱地址！",
										Toast.LENGTH_SHORT);
								toast.show();
								return;
							} else {
								orderInfo.setEmail(emailAddrStr);
							}
						}

						PayTask payTask = null;
						if (orderInfo.getCardType().equals("01")) {
							if (!validateExpiryAndCvn2()) {
								return;
							}

							// The PIN slot is empty here, and expiry and CVN2 are sent instead.
							// When orderInfo's phone or email is null, bindCardView hid that zone,
							// and the hidden input's text is sent without the checks above.
							payTask = new PayTask(
									this,
									orderInfo.getCardType(),
									orderInfo.getCardNo(),
									"",
									expiryEdit.getText().toString()
											.trim(),
									cvn2Button.getText().toString()
											.trim(),
									orderInfo.getHolderName(),
									orderInfo.getIdType(),
									orderInfo.getIdNo(),
									(orderInfo.getPhone() == null) ? phoneEdit
											.getText().toString()
											.trim() : orderInfo.getPhone(),
									(orderInfo.getEmail() == null) ? emailEdit
											.getText().toString()
											.trim() : orderInfo.getEmail(), "");
							payTask.execute(new Integer[0]);
						} else {
							// The PIN must be exactly 6 characters. It reaches PayTask only after
							// PinCrypto.encryptPin has encrypted it with the card number and
							// AppConfig.pinPublicKey. For these cards the expiry and CVN2 slots are
							// empty.
							String passwd = passwordButton.getText()
									.toString().trim();
							if (passwd == null || passwd.equals("")) {
								toast = Toast.makeText(this, "密码不能为空！",
										Toast.LENGTH_SHORT);
								toast.show();
								return;
							} else if (passwd.length() == 6) {
								payTask = new PayTask(this, orderInfo
										.getCardType(),
										orderInfo.getCardNo(), PinCrypto
										.encryptPin(
												passwd,
												orderInfo.getCardNo(),
												AppConfig.pinPublicKey),
										"", "", orderInfo.getHolderName(),
										orderInfo.getIdType(),
										orderInfo.getIdNo(),
										(orderInfo.getPhone() == null) ? phoneEdit
												.getText().toString()
												.trim() : orderInfo.getPhone(),
										(orderInfo.getEmail() == null) ? emailEdit
												.getText().toString()
												.trim()
												: orderInfo.getEmail(), "");
								payTask.execute(new Integer[0]);
							} else {
								toast = Toast.makeText(this, "请输入长度为6的密码",
										Toast.LENGTH_SHORT);
								toast.show();
								return;
							}
						}
					} else if (AppConfig.payType.equals("2")) {
						// For payType "2", phone and email are sent empty and the order amount
						// fills the last argument.
						PayTask payTask = null;
						if (orderInfo.getCardType().equals("01")) {
							if (!validateExpiryAndCvn2()) {
								return;
							}

							payTask = new PayTask(
									this,
									orderInfo.getCardType(),
									orderInfo.getCardNo(),
									"",
									expiryEdit.getText().toString()
											.trim(),
									cvn2Button.getText().toString()
											.trim(),
									orderInfo.getHolderName(),
									orderInfo.getIdType(),
									orderInfo.getIdNo(), "", "",
									orderInfo.getAmount());
							payTask.execute(new Integer[0]);
						} else {
							String passwd = passwordButton.getText()
									.toString().trim();
							if (passwd == null || passwd.equals("")) {
								toast = Toast.makeText(this, "密码不能为空！",
										Toast.LENGTH_SHORT);
								toast.show();
								return;
							} else if (passwd.length() == 6) {
								payTask = new PayTask(this, orderInfo
										.getCardType(),
										orderInfo.getCardNo(), PinCrypto
										.encryptPin(
												passwd,
												orderInfo.getCardNo(),
												AppConfig.pinPublicKey),
										"", "", orderInfo.getHolderName(),
										orderInfo.getIdType(),
										orderInfo.getIdNo(), "", "",
										orderInfo.getAmount());
								payTask.execute(new Integer[0]);
							} else {
								toast = Toast.makeText(this, "请输入长度为6的密码",
										Toast.LENGTH_SHORT);
								toast.show();
								return;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					// In the partner modes a click pays only when payType is "1" and the card type
					// is not "01". The PIN comes from passwordButton, and a null phone or email
					// becomes "". Every other combination makes the click do nothing.
					if (AppConfig.payType.equals("1")
							&& !orderInfo.getCardType().equals("01")) {
						String passwd = passwordButton.getText()
								.toString().trim();
						Toast toast = null;
						if (passwd == null || passwd.equals("")) {
							toast = Toast.makeText(this, "密码不能为空！",
									Toast.LENGTH_SHORT);
							toast.show();
							return;
						} else if (passwd.length() == 6) {
							PayTask payTask = new PayTask(
									this,
									orderInfo.getCardType(),
									orderInfo.getCardNo(),
									PinCrypto.encryptPin(passwd,
											orderInfo.getCardNo(),
											AppConfig.pinPublicKey),
									"",
									"",
									orderInfo.getHolderName(),
									orderInfo.getIdType(),
									orderInfo.getIdNo(),
									(orderInfo.getPhone() == null) ? ""
											: orderInfo.getPhone(),
									(orderInfo.getEmail() == null) ? ""
											: orderInfo.getEmail(), "");
							payTask.execute(new Integer[0]);
						} else {
							toast = Toast.makeText(this, "请输入长度为6的密码",
									Toast.LENGTH_SHORT);
							toast.show();
							return;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} else if (v.getId() == ChinaPayUtils.getResourceId(
				ChinaPayUtils.resPackage, "id", "img_xiala")) {
			// Toggles the extra info panel and switches the arrow drawable to match: down when the
			// panel is collapsed, up when it is expanded.
			if (hideInfoLayout.isShown()) {
				hideInfoLayout.setVisibility(View.GONE);
				arrowImage.setBackgroundResource(ChinaPayUtils
						.getResourceId(ChinaPayUtils.resPackage, "drawable",
								"cpay_info_bot_down"));
			} else {
				hideInfoLayout.setVisibility(View.VISIBLE);
				arrowImage.setBackgroundResource(ChinaPayUtils
						.getResourceId(ChinaPayUtils.resPackage, "drawable",
								"cpay_info_bot_up"));
			}
		} else if (v.getId() == ChinaPayUtils
				.getResourceId(ChinaPayUtils.resPackage, "id",
						"btn_help")) {// 帮助
			Intent intent = new Intent(InfoMain.this, HelpMain.class);
			startActivity(intent);
		} else if (v.getId() == ChinaPayUtils.getResourceId(
				ChinaPayUtils.resPackage, "id", "et_password")) {
			// Shows a 6-digit PIN keyboard. In the default mode it also scrolls down by the screen
			// height so that the lower fields come into view.
			showKeyboardDialog("et_password", "6位银行卡密码", 6);
			if (!ChinaPayUtils.partnerMode && !ChinaPayUtils.secondPartnerMode) {
				scrollView.scrollTo(0, getWindowManager().getDefaultDisplay()
						.getHeight());
			}
		} else if (v.getId() == ChinaPayUtils.getResourceId(
				ChinaPayUtils.resPackage, "id", "et_cvn2")) {
			// Allows 3 characters, the same length validateExpiryAndCvn2 requires.
			showKeyboardDialog("et_cvn2", "CVN2", 3);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if ((ChinaPayUtils.partnerMode || ChinaPayUtils.secondPartnerMode)) {
			ChinaPayUtils.setPackageName(getPackageName());

			instance = this;
		}

		// A restored instance with an empty payType stops with a result dialog and never sets a
		// layout.
		if (savedInstanceState != null && "".equals(AppConfig.payType)) {
			if (ChinaPayUtils.partnerMode) {
				ChinaPayUtils.showResultDialog(this, "9902", "非法操作,请退出后重新支付",
						"系统内存被回收");
			} else {
				ChinaPayUtils.showResultDialog(this, "9902", "非法操作,请退出后重新支付",
						"系统内存被回收");
			}
			return;
		}

		// 判断资源包名是否存在
		if ("".equals(ChinaPayUtils.resPackage)) {
			if (ChinaPayUtils.partnerMode) {
				ChinaPayUtils.showResultDialog(this, "9902", "非法操作,请退出后重新支付",
						null);
			} else {
				ChinaPayUtils.showResultDialog(this, "9902", "非法操作,请退出后重新支付",
						null);
			}
			return;
		}
		// Android requires this call before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (ChinaPayUtils.partnerMode) {
			setContentView(ChinaPayUtils.getResourceId(ChinaPayUtils.resPackage,
					"layout", "htf_security_pwd_confirm"));

			// The dialog cannot be cancelled, by the back key or by a touch outside it, while the
			// request is being checked and initialised.
			if (progressDialog == null) {
				progressDialog = new Dialog(this, ChinaPayUtils.getResourceId(
						ChinaPayUtils.resPackage, "style", "cpay_MyDialog"));
				progressDialog.setContentView(ChinaPayUtils.getResourceId(
						ChinaPayUtils.resPackage, "layout",
						"htf_dialog_progress"));
				progressDialog.setCancelable(false);
				progressDialog.setCanceledOnTouchOutside(false);
			}
			progressDialog.show();
		} else if (!ChinaPayUtils.secondPartnerMode) {
			setContentView(ChinaPayUtils.getResourceId(ChinaPayUtils.resPackage,
					"layout", "chinapay_info_main"));
		} else {
			setContentView(ChinaPayUtils.getResourceId(ChinaPayUtils.resPackage,
					"layout", "bosh_security_pwd_confirm"));

			if (progressDialogAlt == null) {
				progressDialogAlt = new Dialog(this, ChinaPayUtils
						.getResourceId(ChinaPayUtils.resPackage, "style",
								"cpay_MyDialog"));
				progressDialogAlt.setContentView(ChinaPayUtils.getResourceId(
						ChinaPayUtils.resPackage, "layout",
						"bosh_dialog_progress"));
				progressDialogAlt.setCancelable(false);
				progressDialogAlt.setCanceledOnTouchOutside(false);
			}
			progressDialogAlt.show();
		}

		// orderInfo is read before any binding, and idTypeNames must be loaded before bindCardView
		// or getIdTypeName use it.
		orderInfo = CheckOrderTask.cardInfo;
		// 证件类型数组
		idTypeNames = this.getResources().getStringArray(
				ChinaPayUtils.getResourceId(ChinaPayUtils.resPackage, "array",
						"cp_idtype"));

		// Partner mode uses btn_submit while the other modes use btn_ok; onClick handles both ids
		// in the same way.
		if (ChinaPayUtils.partnerMode) {
			submitButton = (Button) findViewById(ChinaPayUtils.getResourceId(
					ChinaPayUtils.resPackage, "id", "btn_submit"));
			submitButton.setOnClickListener(this);
		} else {
			okButton = (Button) findViewById(ChinaPayUtils.getResourceId(
					ChinaPayUtils.resPackage, "id", "btn_ok"));
			okButton.setOnClickListener(this);
		}
		if (!ChinaPayUtils.partnerMode && !ChinaPayUtils.secondPartnerMode) {
			// btn_back is a Button in the default layout and an ImageButton in the partner
			// layouts, so each cast must match the layout chosen above.
			legacyBackButton = (Button) findViewById(ChinaPayUtils.getResourceId(
					ChinaPayUtils.resPackage, "id", "btn_back"));
			legacyBackButton.setOnClickListener(this);
		} else {
			imageBackButton = (ImageButton) findViewById(ChinaPayUtils.getResourceId(
					ChinaPayUtils.resPackage, "id", "btn_back"));
			imageBackButton.setOnClickListener(this);
		}
		// These views exist only in the default layout, and bindCardView and onClick use them
		// there.
		if (!ChinaPayUtils.partnerMode && !ChinaPayUtils.secondPartnerMode) {
			helpButton = (Button) findViewById(ChinaPayUtils.getResourceId(
					ChinaPayUtils.resPackage, "id", "btn_help"));
			helpButton.setOnClickListener(this);
			shangpinMoneyLayout = (LinearLayout) findViewById(ChinaPayUtils
					.getResourceId(ChinaPayUtils.resPackage, "id",
							"shangpin_money"));
			arrowImage = (ImageView) findViewById(ChinaPayUtils.getResourceId(
					ChinaPayUtils.resPackage, "id", "img_xiala"));
			arrowImage.setOnClickListener(this);
			hideInfoLayout = (LinearLayout) findViewById(ChinaPayUtils
					.getResourceId(ChinaPayUtils.resPackage, "id", "hide_info"));
			scrollView = (ScrollView) findViewById(ChinaPayUtils.getResourceId(
					ChinaPayUtils.resPackage, "id", "scroll_view"));
			phoneZoneLayout = (RelativeLayout) findViewById(ChinaPayUtils
					.getResourceId(ChinaPayUtils.resPackage, "id", "phone_zone"));
			emailZoneLayout = (RelativeLayout) findViewById(ChinaPayUtils
					.getResourceId(ChinaPayUtils.resPackage, "id", "email_zone"));
			phoneHintView = (TextView) findViewById(ChinaPayUtils.getResourceId(
					ChinaPayUtils.resPackage, "id", "txt_phone"));
			emailHintView = (TextView) findViewById(ChinaPayUtils.getResourceId(
					ChinaPayUtils.resPackage, "id", "txt_email"));
			shangpinZoneLayout = (LinearLayout) findViewById(ChinaPayUtils
					.getResourceId(ChinaPayUtils.resPackage, "id",
							"shangpin_zone"));
		}
		// Bound in every mode, because onClick reads the PIN from its text and showKeyboardDialog
		// uses its window token.
		passwordButton = (Button) findViewById(ChinaPayUtils.getResourceId(
				ChinaPayUtils.resPackage, "id", "et_password"));
		passwordButton.setOnClickListener(this);
		passwordButton.setOnKeyListener(null);

		if (AppConfig.payType.equals("1") && !ChinaPayUtils.partnerMode
				&& !ChinaPayUtils.secondPartnerMode) {
			shangpinMoneyLayout.setVisibility(View.GONE);
		}

		// Both partner modes clear the previous result and call AppConfig.reset() before
		// processPayRequest parses the new "xml" extra.
		if (ChinaPayUtils.partnerMode) {
			ChinaPayUtils.resultXml = "";
			AppConfig.reset();

			String xml = this.getIntent().getStringExtra("xml");
			Logger2.log("xml = " + xml);

			processPayRequest(xml);
		} else if (ChinaPayUtils.secondPartnerMode) {
			ChinaPayUtils.resultXml = "";
			AppConfig.reset();

			String xml = this.getIntent().getStringExtra("xml");
			Logger2.log("xml = " + xml);

			processPayRequest(xml);
		} else {
			// bindCardView uses passwordButton and the layouts found above, so it must stay after
			// those lookups.
			okButton.setText(ChinaPayUtils.getResourceId(
					ChinaPayUtils.resPackage, "string", "cp_ok"));
			bindOrderView();
			bindCardView();
		}
	}
}
