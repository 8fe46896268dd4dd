/*
 * Works out how long remains until the market next opens and returns it as hours-and-minutes text.
 * Weekends and a fixed list of holiday dates are non-trading days, and sessions run from 9:30 to
 * 11:30 and from 13:00 to 15:00 local time. getRemainingTime finds the next trading day's 9:30
 * through isHoliday, then picks the gap that fits the current time, giving zero inside a session.
 */
package com.soldanix.action;

import com.soldanix.simulatetrade.utils.AppLogger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class TradingCalendar {
	
	private Calendar[] holidays;

	
	public TradingCalendar(){
		initHolidays();
	}
	
	private void initHolidays(){
		// GregorianCalendar months count from 0, so month 1 is February and month 9 is October;
		// weekend days are not listed because isHoliday rejects them by weekday.
		Calendar[] temp = {
			
				//元旦
				new GregorianCalendar(2018,0,1),
				
				//春节2月15号到2月21号,14是周三，22是周四
				new GregorianCalendar(2018,1,15),
				new GregorianCalendar(2018,1,16),
				new GregorianCalendar(2018,1,19),
				new GregorianCalendar(2018,1,20),
				
				new GregorianCalendar(2018,1,21),
				
				//清明
				new GregorianCalendar(2018,3,5),
				new GregorianCalendar(2018,3,6),
				
				//劳动
				new GregorianCalendar(2018,3,30),
				new GregorianCalendar(2018,4,1),
				
				//端午
				new GregorianCalendar(2018,5,18),
				
				//中秋
				new GregorianCalendar(2018,8,24),
				
				//国庆
				new GregorianCalendar(2018,9,1),
				new GregorianCalendar(2018,9,2),
				new GregorianCalendar(2018,9,3),
				new GregorianCalendar(2018,9,4),
				new GregorianCalendar(2018,9,5)
		};		
		holidays = temp;	
	}
	/**
     * 根据传入的日期，判断是否是非交易日（周末或节假日）
     */
    private boolean isHoliday(Calendar time) {
        // Weekends are caught by weekday first; any other day matches a holiday when both format
        // to the same yyyyMMdd text, so the time of day never matters.
        if (time.get(Calendar.DAY_OF_WEEK)==Calendar.SUNDAY||time.get(Calendar.DAY_OF_WEEK)==Calendar.SATURDAY) {
            return true;
        }else {
        	boolean ish = false;
        	SimpleDateFormat sdf  = new SimpleDateFormat("yyyyMMdd");
			for(int i = 0; i < holidays.length; i ++){
				if(sdf.format(time.getTime()).equals(
						sdf.format(holidays[i].getTime()))) {
					ish =  true;
					break;
				}
			}
            return ish;
        }
    }
    
    
    /**
     * 获取距下次开市的剩余时间（仅支持中国节假日，含周末）
     */
    public String getRemainingTime() {
        SimpleDateFormat sdf=null;
        long times = 0;
        //现在时间
        Calendar tempCurrent = Calendar.getInstance();
        
        //当天9:30开盘时间    11:30收盘时间      下午开市时间     下午收盘时间      下一个开盘时间
        Calendar temp9       = new GregorianCalendar(tempCurrent.get(Calendar.YEAR), tempCurrent.get(Calendar.MONTH), tempCurrent.get(Calendar.DATE), 9, 30);
        Calendar temp11      = new GregorianCalendar(tempCurrent.get(Calendar.YEAR), tempCurrent.get(Calendar.MONTH), tempCurrent.get(Calendar.DATE), 11, 30);
        Calendar tempOpen1   = new GregorianCalendar(tempCurrent.get(Calendar.YEAR), tempCurrent.get(Calendar.MONTH), tempCurrent.get(Calendar.DATE), 13, 0);
        Calendar tempClose1  = new GregorianCalendar(tempCurrent.get(Calendar.YEAR), tempCurrent.get(Calendar.MONTH), tempCurrent.get(Calendar.DATE), 15, 0);
        Calendar nextOpenTime = new GregorianCalendar();
        // The search starts at tomorrow's 9:30 even on a trading day; this value is used when
        // today is off or after today's close.
        nextOpenTime.setTimeInMillis(temp9.getTimeInMillis()+24*60*60*1000);
        
        // 寻找下一个交易日
        for (int i = 2; i > 0; i++) {
            if (isHoliday(nextOpenTime)) {
               	// Candidate i is today's 9:30 plus i whole days, so from a Friday the loop tries
               	// Saturday, Sunday and then Monday, stopping at the first trading day.
               	nextOpenTime.setTimeInMillis(temp9.getTimeInMillis()+i*24*60*60*1000);
            } else {
                break;
            }
        }

        sdf=new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss");
        AppLogger.error("现在时间："+sdf.format(tempCurrent.getTime())+"\t下次开盘时间："+sdf.format(nextOpenTime.getTime()));
        
        //判断当前是否处于节假日
        if (isHoliday(tempCurrent)) {
            // On a non-trading day the wait always runs to the next trading day's 9:30.
            times = nextOpenTime.getTimeInMillis() - tempCurrent.getTimeInMillis();
        } else {
            //判断处于哪一个区间   闭区间，然后设置下一次交易时间
            if (tempCurrent.compareTo(temp9) <= 0) {//上午开盘前
                times = temp9.getTimeInMillis()-tempCurrent.getTimeInMillis();
            } else if (tempCurrent.compareTo(temp11) <= 0) {//上午交易时段
                times = 0;
            } else if (tempCurrent.compareTo(tempOpen1) <= 0) {//午间休市
                times = tempOpen1.getTimeInMillis()-tempCurrent.getTimeInMillis();
            } else if (tempCurrent.compareTo(tempClose1) <= 0) {//下午交易时段
                times = 0;
            }  else if (tempCurrent.compareTo(nextOpenTime) <= 0) {//收盘后
                // For example, at Friday 16:00 with no Monday holiday the wait runs to Monday
                // 9:30, which is 65 h 30 min.
                times = nextOpenTime.getTimeInMillis()-tempCurrent.getTimeInMillis();
            } else {
                times = 0;
            }
        }
        
        // 不足一分钟的部分按一分钟计
        if (times!=0) {
            // At 11:45:00 the wait is 75 minutes, so adding one minute gives "1小时16分钟"; Friday
            // 16:00:00 gives "65小时31分钟".
            times += 1000*60;
        }
        // Hours are not capped at 24, and the minutes come from the remainder after whole hours.
        return (times/(1000*60*60))+"小时"+(times%(1000*60*60)/(1000*60))+"分钟";
    }

}
