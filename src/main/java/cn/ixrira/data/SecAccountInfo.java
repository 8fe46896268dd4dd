/*
 * Holds one securities account as it is exchanged with the server. fromJson reads eleven string
 * fields under fixed keys and toJson writes the same keys back, so an object round-trips through
 * JSON. Fields start as empty strings, and two accounts count as equal when their account and
 * account type match.
 */
package cn.ixrira.data;

import cn.ixrira.data.pkg.trade.TradeInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户信息
 *
 */
public class SecAccountInfo implements TradeInterface {

	/**
	 * 交易委托客户号
	 */
	public String mClientId;
	/**
	 * 证券账户名称
	 */
	public String mAccountName;
	/**
	 * 账户所属市场代码
	 */
	public String mMarketCode;
	/**
	 * 账户所属市场名称
	 */
	public String mMarketName;
	/**
	 * 证券账户
	 */
	public String mAccount;
	/**
	 * 证券账户类型
	 */
	public String mAccountType;
	/**
	 * 日常资金账号
	 */
	public String mFundAccount;
	/**
	 * 对应券商主账户标志1是0否
	 */
	public String mMainAccountFlag;
	/**
	 * 席位号
	 */
	public String mSeatNo;
	/**
	 * 股东权限 int
	 */
	public String mAccountRight;
	/**
	 * 资产可用
	 */
	public String mUsable;

	/**
	 * Starting from empty strings lets equals and toJson work on a fresh object without null
	 * checks.
	 */
	public SecAccountInfo() {
		mClientId = "";
		mAccountName = "";
		mMarketCode = "";
		mMarketName = "";
		mAccount = "";
		mAccountType = "";
		mFundAccount = "";
		mMainAccountFlag = "";
		mSeatNo = "";
		mAccountRight = "";
		mUsable = "";
	}
	
	/**
	 * Compares only the account and the account type and ignores every other field; s must not be
	 * null. Example: the same account "A1" with types "0" and "1" gives false.
	 */
	public boolean equals(SecAccountInfo s){
		return (mAccount.equals(s.getAccount())) && (mAccountType.equals(s.getAccountType()));
	}

	/**
	 * All keys are read first and the fields are assigned only when every key is present. If a key
	 * is missing, getString throws, every field keeps its old value, and the error is only printed.
	 */
	public void fromJson(JSONObject json){
		try {
			String clientId = json.getString("client_id");
			String accountName = json.getString("sec_account_name");
			String marketCode = json.getString("market_code");
			String marketName = json.getString("market_name");
			String account = json.getString("sec_account");
			String accountType = json.getString("sec_account_type");
			String fundAccount = json.getString("fund_account");
			String mainAccountFlag = json.getString("main_account_flag");
			String seatNo = json.getString("seat_no");
			// The key is spelled stockholder_rigth, and toJson writes the same spelling, so the
			// two must change together.
			String accountRight = json.getString("stockholder_rigth");
			String usable = json.getString("usable");
			mClientId = clientId;
			mAccountName = accountName;
			mMarketCode = marketCode;
			mMarketName = marketName;
			mAccount = account;
			mAccountType = accountType;
			mFundAccount = fundAccount;
			mMainAccountFlag = mainAccountFlag;
			mSeatNo = seatNo;
			mAccountRight = accountRight;
			mUsable = usable;
		} catch (JSONException e) {
			e.printStackTrace();
		}			
	}
	
	/**
	 * 证券账户
	 */
	public String getAccount() {
		return mAccount;
	}

	/**
	 * 证券账户名称
	 */
	public String getAccountName() {
		return mAccountName;
	}

	/**
	 * 股东权限
	 */
	public String getAccountRight() {
		return mAccountRight;
	}

	/**
	 * 证券账户类型
	 */
	public String getAccountType() {
		return mAccountType;
	}

	/**
	 * 交易委托客户号
	 */
	public String getClientId() {
		return mClientId;
	}

	/**
	 * 日常资金账号
	 */
	public String getFundAccount() {
		return mFundAccount;
	}

	/**
	 * 账户所属市场代码
	 */
	public String getMarketCode() {
		return mMarketCode;
	}

	/**
	 * 账户所属市场名称
	 */
	public String getMarketName() {
		return mMarketName;
	}

	/**
	 * 席位号
	 */
	public String getSeatNo() {
		return mSeatNo;
	}

	/**
	 * Only the exact string "1" counts as a main account; "0", an empty string or null all give
	 * false.
	 */
	public boolean isMainAccount(){
		return "1".equals(mMainAccountFlag);
	}
	
	/**
	 * 证券账户
	 */
	public void setAccount(String account) {
		mAccount = account;
	}

	/**
	 * 证券账户名称
	 */
	public void setAccountName(String accountName) {
		mAccountName = accountName;
	}

	/**
	 * 股东权限
	 * 
	 * @param accountRight
	 */
	public void setAccountRight(String accountRight) {
		mAccountRight = accountRight;
	}

	/**
	 * 证券账户类型
	 */
	public void setAccountType(String accountType) {
		mAccountType = accountType;
	}

	/**
	 * 交易委托客户号
	 */
	public void setClientId(String clientId) {
		mClientId = clientId;
	}

	/**
	 * 日常资金账号
	 */
	public void setFundAccount(String fundAccount) {
		mFundAccount = fundAccount;
	}

	/**
	 * 是否是主账户
	 * 
	 * @param flag
	 */
	public void setMainAccountFlag(String flag) {
		mMainAccountFlag = flag;
	}

	/**
	 * 账户所属市场代码
	 */
	public void setMarketCode(String marketCode) {
		mMarketCode = marketCode;
	}

	/**
	 * 账户所属市场名称
	 * 
	 * @param marketName
	 */
	public void setMarketName(String marketName) {
		mMarketName = marketName;
	}

	/**
	 * 席位号
	 */
	public void setSeatNo(String seatNo) {
		mSeatNo = seatNo;
	}

	/**
	 * 设置是否可用
	 * 
	 * @param usable
	 */
	public void setUsable(String usable) {
		mUsable = usable;
	}

	/**
	 * Writes every field under the keys fromJson reads, so calling fromJson on this output
	 * restores all eleven fields. A JSONException is only printed, and the object built up to that
	 * point is still returned.
	 */
	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try {
			json.put("client_id", mClientId);
			json.put("sec_account_name", mAccountName);
			json.put("market_code", mMarketCode);
			json.put("market_name", mMarketName);
			json.put("sec_account", mAccount);
			json.put("sec_account_type", mAccountType);
			json.put("fund_account", mFundAccount);
			json.put("main_account_flag", mMainAccountFlag);
			json.put("seat_no", mSeatNo);
			json.put("stockholder_rigth", mAccountRight);
			json.put("usable", mUsable);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

}
