/*
 * Loads a table of technical-index parameter records from a raw resource, keyed by index name, and
 * keeps a separate editable map of the user's settings that is read from and written to the app
 * file "userindex.tmp". Callers first pass a context and resource id to setContext, then call
 * initialize. initialize decodes the resource into the default map, then tries the saved user map,
 * and if none loads it fills the user map with copies of the defaults. getData and setData work on
 * the user map, and getDefaultData reads the default map.
 */
package com.cf8.market.techindex;

import android.content.Context;
import android.content.res.Resources;

import com.cf8.storage.FileHelper;
import com.cf8.storage.ObjectFileHelper;
import com.soldanix.chart.util.ByteCodec;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class TechIndexParamManager {
	
	private static TechIndexParamManager mInstance;
     
	/*原始指标数据*/
	private Map<String, TechIndexParamRecord> mTechParamsData = new HashMap<String, TechIndexParamRecord>(); 
	/*用户指标数据*/
	private HashMap<String, TechIndexParamRecord> mMemoryTechParamsData = new HashMap<String, TechIndexParamRecord>(); 
	/*用户指标文件名*/
	public final String USERFILENAME;

	public TechIndexParamManager(){
		USERFILENAME = "userindex.tmp";
	}
	
	/**
	 * 初始内存中的用户的指标信息
	 */
	private void copyParamsDataToMemory() {
		
        // The user map may hold records from an earlier load; clearing it first leaves only the
        // keys present in the default map.
        mMemoryTechParamsData.clear();                              // 复制前，需要先将其清空

        TechIndexParamRecord Temp;

        Set<String> set = mTechParamsData.keySet();
        Iterator<String> iterator = set.iterator();

        while (iterator.hasNext()) {
            // Each record gets new objects and arrays, so editing a record returned by getData
            // leaves the default record untouched; the String values themselves are shared.
            Temp = new TechIndexParamRecord();
            String key = iterator.next();
            TechIndexParamRecord source = mTechParamsData.get(key);

            /*填充基本属性*/
            Temp.Base.CoorAttr = source.Base.CoorAttr;
            Temp.Base.DataNum = source.Base.DataNum;
            Temp.Base.FullName = source.Base.FullName;
            Temp.Base.LabelNum = source.Base.LabelNum;
            Temp.Base.TechName = source.Base.TechName;

            /*填充参数数组*/
            if (source.TechLabels != null) {
                Temp.TechLabels = new String[source.TechLabels.length];
                for (int i = 0; i < Temp.TechLabels.length; i++) {
                    Temp.TechLabels[i] = source.TechLabels[i];
                }
            } else {
                Temp.TechLabels = null;
            }

            /*填充参数列表*/
            if (source.TechParamValueRecord != null) {
                Temp.TechParamValueRecord = new TechParamValueRecord[source.TechParamValueRecord.length];
                for (int i = 0; i < Temp.TechParamValueRecord.length; i++) {
                    // A null slot in the source array still becomes an empty value record, with a
                    // null Title and a Value of 0.
                    Temp.TechParamValueRecord[i] = new TechParamValueRecord();
                    if (source.TechParamValueRecord[i] != null) {
                        Temp.TechParamValueRecord[i].Title = source.TechParamValueRecord[i].Title;
                        Temp.TechParamValueRecord[i].Value = source.TechParamValueRecord[i].Value;
                    }
                }
            } else {
                Temp.TechParamValueRecord = null;
            }

            mMemoryTechParamsData.put(key, Temp);
        }
    }

	/**
	 * 将配置文件解码到内存中
	 * @param buffer 配置文件的信息，byte类型
	 */
	private void decode(byte[] buffer) {
		
		int offSet = 0;

		// Layout: a 4-byte record count, then for each record a 43-byte head (DataNum 4, LabelNum
		// 4, name 10, full name 20, coordinate attribute 5), DataNum parameter entries of 19 bytes
		// each (15-byte title, 4-byte value), then LabelNum labels of 15 bytes each. For example,
		// DataNum 2 and LabelNum 1 take 43 + 38 + 15 = 96 bytes.
		int standardIndexCount = ByteCodec.readInt(buffer, offSet);

		offSet += 4;

		for (int i = 0; i < standardIndexCount; i++) {

			int j;

			// 结构的总长度是不一样的
			TechIndexParamRecord ParamData = new TechIndexParamRecord();

			ParamData.Base.DataNum = ByteCodec.readInt(buffer, offSet);
			offSet += 4;

			ParamData.Base.LabelNum = ByteCodec.readInt(buffer, offSet);
			offSet += 4;

			ParamData.Base.TechName = ByteCodec.decodeGbkSafe(buffer,
					offSet, 10).trim();
			offSet += 10;

			ParamData.Base.FullName = ByteCodec.decodeGbkChecked(buffer, offSet,
					20).trim();
			offSet += 20;

			ParamData.Base.CoorAttr = ByteCodec.decodeGbkChecked(buffer, offSet,
					5).trim();
			offSet += 5;

			// A zero or negative DataNum reads no parameter bytes and leaves the array null.
			if (ParamData.Base.DataNum > 0) {
				// 数值记录不为零，申请空间
				ParamData.TechParamValueRecord = new TechParamValueRecord[ParamData.Base.DataNum];

				for (j = 0; j < ParamData.Base.DataNum; j++) {
					ParamData.TechParamValueRecord[j] = new TechParamValueRecord();
					ParamData.TechParamValueRecord[j].Title = ByteCodec
							.decodeGbkChecked(buffer, offSet, 15).trim();
					offSet += 15;

					ParamData.TechParamValueRecord[j].Value = ByteCodec
							.readInt(buffer, offSet);
					offSet += 4;
				}
			} else {
				ParamData.TechParamValueRecord = null;
			}

			// A zero or negative LabelNum reads no label bytes, and TechLabels keeps its default
			// null.
			if (ParamData.Base.LabelNum > 0) {
				// 指标标注说明记录不为零，申请空间
				ParamData.TechLabels = new String[ParamData.Base.LabelNum];

				for (j = 0; j < ParamData.Base.LabelNum; j++) {
					ParamData.TechLabels[j] = ByteCodec.decodeGbkChecked(buffer,
							offSet, 15).trim();
					offSet += 15;
				}
			}

			// Records are keyed by the trimmed short name, so a later record with the same name
			// replaces an earlier one.
			mTechParamsData.put(ParamData.Base.TechName, ParamData);
		}

		return ;
	}
	/**
	 * 单例模式，获得本类的实例
	 * @return 本类的实例
	 */
	public static TechIndexParamManager getInstance(){
        // The instance is made on the first call and reused after that; it still needs setContext
        // and initialize before its maps hold data.
        if (mInstance == null){
        	mInstance = new TechIndexParamManager();
        }
        return mInstance;
	}
	
	/**
	 * Stays -1 until setContext supplies a raw resource id.
	 */
	private int mResourceID = -1;
	/**
	 * 设置上下文，与设置资源ID
	 * @param aContext 上下文
	 * @param aResourceID 资源ID
	 */
	public void setContext(Context aContext, int aResourceID) {
        // Must run before initialize, which reads both the context and the resource id.
        mContext = aContext;
        mResourceID = aResourceID;
    }
	/**
	 * 初始化数据管理中心，包括将用户数据与原始的指标数据读入内存中，用户的指标数据优先显示。
	 */
	public void initialize() {
        // The result of loading the defaults is not checked here. If no user file loads, the user
        // map is copied from whatever the default map holds, which may be empty.
        loadTechData();
        if(!loadUserData(mContext)){
        	//没有读入用户的指标配置信息，将原始的指标信息拷贝到内存中
        	copyParamsDataToMemory();
        }
    }

	/**
	 * 读取原始指标信息，在程序的开始时进行加载
	 * @return 是否读取成功
	 */
	private boolean loadTechData() {
		boolean result = false;
        InputStream fs = null;
        try {
        	Resources res = mContext.getResources();
            fs = res.openRawResource(mResourceID);

            // The whole resource is read in one call, sized by available(); an empty resource
            // counts as a failure and decode is not run.
            int streamLength = fs.available();
            if (streamLength == 0){
                result = false;
            } else {
                byte[] buffer = new byte[streamLength];
                fs.read(buffer, 0, streamLength);

                decode(buffer);
                result = true;
            }
        } catch (Exception e) {
        	// Any exception, from a null context, a missing resource or decode, returns false;
        	// records decoded before the failure stay in the default map.
        	result = false;
        } finally {
            if(fs != null){
                try{
                	fs.close();
                } catch (IOException e){
                	e.printStackTrace();
                }
            }
        }
        
        return result;
    }
	
	/**
	 * 读取文件存储的用户指标数据
	 * @param aContext 上下文
	 */
	@SuppressWarnings("unchecked")
	private boolean loadUserData(Context aContext){
		// Uses the same name as USERFILENAME, written here as a literal.
		boolean bLoaded = FileHelper.fileExists(aContext, "userindex.tmp");
		
		if(bLoaded){
			//如果文件存在
			try{
				// If loading throws, the earlier user map is kept and the method reports false, so
				// initialize then replaces its contents with copies of the defaults.
				mMemoryTechParamsData = (HashMap<String, TechIndexParamRecord>)ObjectFileHelper.loadObject(aContext, "userindex.tmp");
			} catch(Exception e){
				bLoaded = false;
			}
			
			// A null result is turned into an empty map, so getData and setData never work on a
			// null map.
			if(mMemoryTechParamsData == null){
				bLoaded = false;
				mMemoryTechParamsData = new HashMap<String, TechIndexParamRecord>();
			}
		}
		
		return bLoaded;
	}
	/**
	 * 保存用户指标信息
	 * @param aContext 上下文
	 */
	public void saveUserData(Context aContext){
		//存入文件中
		ObjectFileHelper.saveObject(aContext, mMemoryTechParamsData, "userindex.tmp");
	}
	
	/**
	 * 获取指标名称为某个值的信息
	 * @param aIndexName指标的名称
	 * @return 该指标的信息
	 */
	public TechIndexParamRecord getData(String aIndexName){
		TechIndexParamRecord result;
		// Returns the stored user record itself, not a copy, so changes made through it are what
		// saveUserData writes; null when the name is absent.
		if(mMemoryTechParamsData.containsKey(aIndexName)){
			result = mMemoryTechParamsData.get(aIndexName);
		}else{
			result = null;
		}
		return result;
	}
	
	/**
	 * 设置对应指标名称的指标数据信息
	 * @param aIndexName 指标名称
	 * @param record 指标数据信息
	 */
	public void setData(String aIndexName, TechIndexParamRecord record){
		// The key need not match record.Base.TechName, and an existing entry under the same key is
		// replaced; the change stays in memory until saveUserData.
		mMemoryTechParamsData.put(aIndexName, record);
	}
	
	/**
     * 获得默认的指标值信息
     * @param aIndexName 指标的名称
     * @return 指标的默认值信息
     */
	public TechIndexParamRecord getDefaultData(String aIndexName){
		TechIndexParamRecord result;
		// Returns the decoded default record itself, so editing it changes what a later initialize
		// without a user file would copy.
		if(mTechParamsData.containsKey(aIndexName)){
			result = mTechParamsData.get(aIndexName);
		}else{
			result = null;
		}
		
		return result;
	}
	
	/*所有的上下文*/
	private Context mContext = null;

	public void getParams(StandardIndex aIndexType){
        switch (aIndexType){
        
        }
    }


}
