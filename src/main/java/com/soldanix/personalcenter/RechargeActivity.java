/*
 * Lets the user choose a recharge amount and opens PayActivity with it as the int extra "price".
 * Seven preset buttons each send a fixed amount through CZListener. A custom integer typed in the
 * field must be between 10 and 900. Every path that opens payment also closes this screen.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.soldanix.action.TitleBarActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.MyUtil;

public class RechargeActivity extends TitleBarActivity
{

	Button[] btns=new Button[7];
	EditText et;
	/**
	 * Parallel to price: index i pairs a button id with its amount. The loop in onCreate runs over
	 * btns.length, so both arrays need at least seven entries.
	 */
	int[] ids=new int[]{R.id.cz_10, R.id.cz_20 , R.id.cz_50, R.id.cz_100, R.id.cz_200, R.id.cz_500, R.id.cz_900};
	int[] price=new int[]{10, 20 , 50, 100, 200, 500, 900};
	TextView tvcz;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		setTitleText("充值");
		registerReceiver();
		for(int i=0;i<btns.length;i++)
		{
			btns[i]=(Button)findViewById(ids[i]);
			btns[i].setOnClickListener(new CZListener(price[i]));
		}
		et=(EditText)findViewById(R.id.cz_et);
		tvcz=(TextView)findViewById(R.id.cz_cz);
		tvcz.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				String s=et.getText().toString().trim();
				if(s==null||s.length()==0)
				{
					Toast.makeText(RechargeActivity.this, "请输入数值", Toast.LENGTH_SHORT).show();
				}
				else
				{
					int p=0;
					try
					{
						// Any exception from the conversion shows the invalid-value toast and
						// stops.
						p=MyUtil.toInteger(s);
					} catch (Exception e)
					{
						Toast.makeText(RechargeActivity.this, "请输入正确数值", Toast.LENGTH_SHORT).show();
						return;
					}
					
					// Both limits are inclusive, so 10 and 900 go to payment while 9 or 901 show
					// the range toast.
					if( p >= 10 && p <= 900 )
					{
						Intent it=new Intent(RechargeActivity.this,PayActivity.class);
						it.putExtra("price", p);
						startActivity(it);
						finish();
					}
					else
					Toast.makeText(RechargeActivity.this, "充值金额10~900元", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	
	/**
	 * Keeps its own amount from construction, so each preset button sends its fixed price.
	 */
	class CZListener implements View.OnClickListener
	{
		int p=0;
		public CZListener(int p)
		{
			this.p=p;
		}
		
		@Override
		public void onClick(View arg0)
		{
			Intent it=new Intent(RechargeActivity.this,PayActivity.class);
			it.putExtra("price", p);
			startActivity(it);
			finish();
		}
		
	}
	
	
}
