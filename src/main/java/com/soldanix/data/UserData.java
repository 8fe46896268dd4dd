/*
 * Keeps the signed-in account's server ids, a photo index and an identifying code in shared
 * preferences through SPUtils, and keeps the username and password AES-encrypted as two lines of a
 * user.dat file. Getters fall back to the tourist constants when a preference is absent or the
 * file cannot be read or decrypted. setTouristData clears the preference user data and then writes
 * the tourist credentials to the file. isTourist compares both stored ids against the tourist ids.
 */
package com.soldanix.data;

import android.content.Context;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.AesCipher;
import com.soldanix.simulatetrade.utils.MyUtil;

public class UserData {

	/**
	 * The two tourist ids are the defaults returned by getServerAID and getServerUID when nothing
	 * is stored, and isTourist needs both to match.
	 */
	public static final int TOURISTAID = 126096;
	public static final int TOURISTUID = 259656;
	public static final String TOURISTUSERNAME = "模拟炒股游客";
	public static final String TOURISTUSERPSW = "1234567";

	/**
	 * Avatar drawables indexed by the stored photo index; getPhotoId returns an entry of this
	 * array, not the index.
	 */
	public static int[] ids ={
		R.drawable.tx1,
		R.drawable.tx2,
		R.drawable.tx3,
		R.drawable.tx4,
		R.drawable.tx5,
		R.drawable.tx6,
		R.drawable.tx7,
		R.drawable.tx8,
		R.drawable.tx9,
		R.drawable.tx10,
		R.drawable.tx11,
		R.drawable.tx12,
		R.drawable.tx13,
		R.drawable.tx14,
		R.drawable.tx15
	};
	
	private Context context;
	private SPUtils sp;
	public UserData(Context context){
		this.context = context;
		sp = SPUtils.getInstance(context);
	}

	public void setServerUID(int uid){
		sp.putUserData("mServerUID", uid);
	}
	
	public int getServerUID(){
		return sp.getUserDataSP().getInt("mServerUID", TOURISTUID);
	}
	
	public void setServerAID(int aid){
		sp.putUserData("mServerAID", aid);
	}
	
	public int getServerAID(){
		return sp.getUserDataSP().getInt("mServerAID", TOURISTAID);
	}
	
	public String getIdentifyingCode(){
		return sp.getUserDataSP().getString("mIdentifyingCode", "");
	}
	
	public void setIdentifyingCode(String identifyingCode){
		sp.putUserData("mIdentifyingCode", identifyingCode);
	}
	
	public String getTouristUserName(){
		return TOURISTUSERNAME;
	}
	public String getTouristUserPassword(){
		return TOURISTUSERPSW;
	}
	/**
	 * Preferences are cleared before the file is written, so the stored ids and photo index go
	 * back to their defaults while the file holds the tourist name and password.
	 */
	public void setTouristData(){
		sp.ClearUserData();
		saveUserData(getTouristUserName(), getTouristUserPassword());
	}
	
	public void setPhotoId(int id){
		sp.putUserData("mPhotoId", id);
	}
	
	/**
	 * A stored index past the end, such as 20 with 15 entries, falls back to 0, giving the first
	 * drawable.
	 */
	public int getPhotoId(){
		int index = sp.getUserDataSP().getInt("mPhotoId", 0);
		if (index >= ids.length) {
			index = 0;
		}
		return ids[index];
	}
	
	/**
	 * Known codes map to fixed messages, and any other code is appended to a generic failure text,
	 * so 7 gives "登录失败：7".
	 */
	public String getErrMessage(int errCode) {
		String errStrResult;
		switch (errCode) {
		case -100:
			errStrResult = "网络不给力";
			break;
		case -5:
			errStrResult = "未定义错误";
			break;
		case -4:
			errStrResult = "密码错误";
			break;
		case -3:
			errStrResult = "用户不存在";
			break;
		case -2:
			errStrResult = "请输入密码";
			break;
		case -1:
			errStrResult = "请输入用户名";
			break;
		case 1:
			errStrResult = "登录成功";
			break;
		default:
			errStrResult = "登录失败：" + errCode;
			break;
		}
		return errStrResult;
	}
	/**
	 * 是否是游客
	 */
	public boolean isTourist(){
		return getServerUID() == TOURISTUID && getServerAID() == TOURISTAID;
	}
	
	/**
	 * 加密保存用户名和密码
	 */
	public void saveUserData(String username, String password){
		String data;
		try {
			AesCipher cipher = new AesCipher();
			data = cipher.encrypt(username)+"\n"+cipher.encrypt(password);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		String fileName = "user.dat";
		String path;
		// This directory choice must match the one in getUsername and getPassword, or the readers
		// look in the wrong place.
		if(MyUtil.isAvaliable()){
			path = context.getExternalFilesDir("")+"/data";
		}else {
			path = context.getFilesDir()+"/data";
		}
		MyUtil.writeString(path, fileName, false, data);
	}
	
	public String getUsername(){
		String path;
		if(MyUtil.isAvaliable()){
			path = context.getExternalFilesDir("")+"/data/user.dat";
		}else {
			path = context.getFilesDir()+"/data/user.dat";
		}
		String username = "";
		try {
			// A missing file, an empty list or a decryption error all land in the catch and yield
			// the tourist name.
			username= (String) MyUtil.readStringList(path).get(0);
			username = new AesCipher().decrypt(username);
		} catch (Exception e) {
			e.printStackTrace();
			username = TOURISTUSERNAME;
		}
		return username;
	}
	
	public String getPassword(){
		String path;
		if(MyUtil.isAvaliable()){
			path = context.getExternalFilesDir("")+"/data/user.dat";
		}else {
			path = context.getFilesDir()+"/data/user.dat";
		}
		String password = "";
		try {
			// This reads the second line, so a file with only one line throws and yields the
			// tourist password.
			password= (String) MyUtil.readStringList(path).get(1);
			password = new AesCipher().decrypt(password);
		} catch (Exception e) {
			e.printStackTrace();
			password = TOURISTUSERPSW;
		}
		return password;
	}
}
