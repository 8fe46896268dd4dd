/*
 * Performs the app's one-time startup in a fixed order: market data, server hosts, image loading,
 * saved custom stocks, base securities data, the market service and indicator parameters, then the
 * app's own data manager. The static flag stops a second construction from repeating the work.
 */
package com.soldanix.data;

import android.content.Context;

import com.cf8.market.data.CustomStockData;
import com.cf8.market.data.DataManager;
import com.cf8.market.data.SecuritiesBaseDataManager;
import com.cf8.market.techindex.TechIndexParamManager;
import com.soldanix.market.DataService;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.UrlManager;
import com.soldanix.simulatetrade.utils.ImgLoader;

import java.io.FileInputStream;
import java.io.IOException;

public class InitSystem {
	private Context context;
	public static boolean isInitSystem = false;
	public InitSystem(Context aContext) {
		context = aContext;
		if (!isInitSystem) {
			// 初始化数据管理
			DataManager.getInstance().Initial();
			// 初始化web服务
			String RemoteServer = SPUtils.getInstance(context).getSetDataSP()
					.getString("url_ip", "mobile.example");
			
			// All three servers are pointed at the same host read from settings, after
			// ApiUrls.applyHostSetting has run.
			ApiUrls.applyHostSetting(context);
			UrlManager.getInstance().setMarketServer(RemoteServer);
			UrlManager.getInstance().setSimulateionStockServer(RemoteServer);
			UrlManager.getInstance().setFinanceServer(RemoteServer);
			// 初始化显示图片资源
			ImgLoader.initImageLoader(aContext.getApplicationContext());
			// 初始化自选股
			initCustomStockData();
			// 初始化证券基础数据
			SecuritiesBaseDataManager.getInstance().initial(context, R.raw.securities);
			SecuritiesBaseDataManager.getInstance().updateIncData();
			// 初始化行情
			DataService.getInstance().initialize();
			// 初始化指标（指标文件在raw数据中）
			TechIndexParamManager.getInstance().setContext(context, R.raw.defaulttech);
			TechIndexParamManager.getInstance().initialize();
			// The flag must be set before STDataManager.getInstance runs, because that method
			// builds a new InitSystem whenever the flag is still false, which would recurse.
			isInitSystem = true;
			// 初始化程序数据管理
			STDataManager.getInstance(context).initial();
		}
	};
	private void initCustomStockData() {
		// 初始化自选股
		byte[] customStockData = ReadFileData("CustomSecurities.dat");
		CustomStockData.getInstance().Initial();
		if (customStockData != null) {
			CustomStockData.getInstance().SetBytes(customStockData);
		}
	}
	private byte[] ReadFileData(String aFileName) {
		byte[] fileData = null;
		// 从文件中读取
		FileInputStream stream = null;
		try {
			stream = context
					.openFileInput(aFileName);
			// The buffer is sized by available() and filled with a single read; if the file cannot
			// be opened, the exception is printed and null is returned.
			fileData = new byte[stream.available()];
			stream.read(fileData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return fileData;
	};
}
