package com.cf8.market.common;

/**
 * The nested classes declare no members and are inner, not static.
 */
public class GraphConfig {

	/** 当日走势图 */
	public class Now {

	}

	/** 分钟走势图 */
	public class Minute {

	}

	/** 历史分时图 */
	public class History {

	}

	/** 买卖档 */
	public class Detail {

	}

	/** 筹码图 */
	public class Chip {

	}
}
