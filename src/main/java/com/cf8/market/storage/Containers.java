package com.cf8.market.storage;

/**
 * 
 *         Containers.
 */
public class Containers {

	/**
	 *         Tick container
	 */
	public class Tick {
	};

	/**
	 *         Quote container
	 */
	public class Quote {
	};

	/**
	 *         Detail container
	 */
	public class Bar {
	};

	/**
	 *         Signal container
	 */
	public class Signal {
	};

	/**
	 *         Candle container
	 */
	public class Candle {
	};
}
