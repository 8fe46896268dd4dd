/*
 * Converts clock times to minute indexes on a trading-day timeline and back. Morning trading 9:30
 * to 11:30 maps to 0..120 and afternoon 13:00 to 15:00 to 121..241; the short windows before,
 * between and after map to the fixed slots 0, 120, 121 and 241, and any other time gives -1.
 * OffsetToMoment turns an index back into an HHMM integer.
 */
package com.soldanix.android.foundation;

import android.text.format.Time;

public final class TimeUtils {
	//得到整数型当前日期
	public static int LongwordSysDate()
	{
		// Returns the local date as year*10000 + month*100 + day; the hour, minute and second read
		// below do not affect it.
		Time t = new Time();
		t.setToNow();
		int year=t.year;
		// Time.month 从 0 开始
		int month =t.month + 1;
		int date =t.monthDay;
		int hour = t.hour;
		int minute = t.minute;
		int second=t.second;
		return year*10000+month*100+date;
	}
	//当前时间转换为时间线序号
	public static int TimeToOffset()
	{
		 
		int Result=0;
			 
		 int Offset10 = 9*60+20, Offset11=9*60+30, Offset12=11*60+30, Offset13=11*60+35 ;
		 int Offset20 = 12*60+55, Offset21= 13*60,Offset22=15*60, Offset23=15*60+15;
		 
		 // Uses the device's local time with the same table as TimeToOffset(int, int).
		 Time t = new Time();
		 t.setToNow();
		 int iYear=t.year;
		 int iMonth=t.month;
		 int iDay=t.monthDay;
		 int iHour=t.hour;
		 int iMinute=t.minute;
		 int iSecond=t.second;
	  	 //以分为单位
		 
		 int Offset;
		 Offset=iHour*60+iMinute;
		 if(Offset>=Offset10&&Offset<=(Offset11-1))
	         Result=0;//集合竞价
		 else if((Offset>=Offset11)&&(Offset<=Offset12))
	         Result=Offset-Offset11;
		 else if((Offset>=Offset12+1)&&(Offset<=Offset13))
	         Result=120;//中午集合竞价
		 else if((Offset>=Offset20)&&(Offset<=(Offset21-1)))
	         Result=121;//下午集合竞价
		 else if((Offset>=Offset21)&&(Offset<=Offset22))
	         Result=Offset+121-Offset21;
		 else if((Offset>=Offset22+1)&&(Offset<=Offset23))
	         Result=241;
		 else 
	         Result=-1;
		  return Result;

	}
	
	public static int MomentToOffset(int Moment)
	{
		int aHour = -1;
		int aMin = -1;
		int Result = -1;
		try
		{
			// Moment is read as HHMMSS with integer division, so seconds are dropped: 93512 gives
			// hour 9, minute 35 and offset 5.
			aHour = (int) Math.floor(Moment/10000);
			aMin = (int) Math.floor(Moment%10000)/100;
			 
			Result = TimeUtils.TimeToOffset(aHour, aMin);
			 
		}
		catch(Exception ex)
		{
			Result = -1;
		}
		
		return Result;
	}
	
public static int TimeToOffset(int aHour,int aMin)
	{
		 
		int Result=0;
			 
		 int Offset10 = 9*60+20, Offset11=9*60+30, Offset12=11*60+30, Offset13=11*60+35 ;
		 int Offset20 = 12*60+55, Offset21= 13*60,Offset22=15*60, Offset23=15*60+15;
		 
		
	  	 //以分为单位
		 
		 int Offset;
		 // Worked values: 10:00 is 600 - 570 = 30; 14:30 is 870 + 121 - 780 = 211; 11:33 gives
		 // 120; 12:00 matches no range and gives -1. 11:30 and 15:00 already fall inside the
		 // trading ranges, as 120 and 241.
		 Offset=aHour*60+aMin;
		 if(Offset>=Offset10&&Offset<=(Offset11-1))
	         Result=0;//集合竞价
		 else if((Offset>=Offset11)&&(Offset<=Offset12))
	         Result=Offset-Offset11;
		 else if((Offset>=Offset12+1)&&(Offset<=Offset13))
	         Result=120;//中午集合竞价
		 else if((Offset>=Offset20)&&(Offset<=(Offset21-1)))
	         Result=121;//下午集合竞价
		 else if((Offset>=Offset21)&&(Offset<=Offset22))
	         Result=Offset+121-Offset21;
		 else if((Offset>=Offset22+1)&&(Offset<=Offset23))
	         Result=241;
		 else 
	         Result=-1;
		  return Result;

	}
	//从offed到时间，必须保证偏移量在正常交易的情况
public static int OffsetToMoment( int Offset)
{
	//时间序号转换时间
	int Result=0;
	// Returns HHMM, and 0 for out-of-range offsets. 0..120 count minutes from 9:30, so 30 gives
	// 1000. 121..240 give 13:00 plus (offset - 121) minutes, so 151 gives 1330. 241..242 give
	// 1500.
	if(Offset<0)
	   return Result;
	//9:30开始开市
	if((Offset>=0)&&(Offset<=120))
	    Result=100*(9+((int)Math.floor((Offset+30)/60)))+(Offset+30)%60;
	else if((Offset>=121)&&(Offset<=240))
	    Result=100*(13+((int)Math.floor((Offset-121)/60)))+(((Offset-121)%60)+0);
	else if((Offset>=241)&&(Offset<=242)) 
	    Result=1500;//收市
	else 
	    Result=0;

	return Result;
}
}
