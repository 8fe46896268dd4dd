package com.soldanix.action;

public class BaseTradeActivity extends TitleBarActivity {
}
