/*
 * Stand-in for the simulated-trading back end: one paper account per user with available cash,
 * orders (filled at once when the limit meets the stand-in market's price, else pending until the
 * market moves to it), holdings and the records of fills. State lives as long as the server.
 */
package com.soldanix.standin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Trading {
	static final double INITIAL_CASH = 1000000;

	static final class Order {
		int no;
		boolean buy;
		Market.Stock stock;
		float price; // limit
		int shares;
		int time;
	}

	static final class Holding {
		Market.Stock stock;
		int shares;
		double cost; // total cost
		int opened; // the market clock's minute of the buy that opened it
	}

	static final class Fill {
		Order order;
		float price;
		double commission, tax;
		int time;
		double profit; // sells only
		double days; // sells only: trading days since the holding opened
		java.time.LocalDate day = Market.TODAY; // the stand-in's day of the fill
	}

	static final class Account {
		double cash = INITIAL_CASH;
		double frozen;
		final Map<Integer, Holding> holdings = new LinkedHashMap<Integer, Holding>();
		final List<Order> pending = new ArrayList<Order>();
		final List<Fill> fills = new ArrayList<Fill>();
	}

	private final Market market;
	private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	private int nextOrder = 1000;

	Trading(Market market) {
		this.market = market;
	}

	synchronized Account account(String uid) {
		Account a = accounts.get(uid);
		if (a == null) {
			a = new Account();
			accounts.put(uid, a);
		}
		return a;
	}

	/**
	 * Places an order: 1 filled, 2 pending, -2 over the buying power, -3 more than can be sold,
	 * -14 unknown code, -15 not a multiple of 100 (buys), -19 price outside the limit band.
	 */
	synchronized int order(String uid, boolean buy, String code, float price, int shares) {
		Market.Stock s = market.find(code);
		if (s == null || s.index) return -14;
		if (shares <= 0 || (buy && shares % 100 != 0)) return -15;
		float now = market.now(s);
		if (price == 0) price = now;
		if (price > Market.round2(s.prevClose * 1.1f) + 0.001f || price < Market.round2(s.prevClose * 0.9f) - 0.001f) return -19;
		Account a = account(uid);
		if (buy) {
			double need = price * shares + commission(price * shares);
			if (need > a.cash) return -2;
			a.cash -= need;
			a.frozen += need;
		} else {
			Holding h = a.holdings.get(s.code);
			if (h == null || available(a, s) < shares) return -3;
		}
		Order o = new Order();
		o.no = nextOrder++;
		o.buy = buy;
		o.stock = s;
		o.price = price;
		o.shares = shares;
		o.time = Market.time(market.clock());
		a.pending.add(o);
		match(a);
		return a.pending.contains(o) ? 2 : 1;
	}

	/** Shares that may be sold: held less those in pending sell orders. */
	int available(Account a, Market.Stock s) {
		Holding h = a.holdings.get(s.code);
		int n = h == null ? 0 : h.shares;
		for (Order o : a.pending) if (!o.buy && o.stock == s) n -= o.shares;
		return n;
	}

	/** Cancels a pending order: 1 done, -1 no such order, -2 of the other side. */
	synchronized int cancel(String uid, int no, boolean buy) {
		Account a = account(uid);
		for (Iterator<Order> it = a.pending.iterator(); it.hasNext(); ) {
			Order o = it.next();
			if (o.no != no) continue;
			if (o.buy != buy) return -2;
			it.remove();
			if (o.buy) {
				double held = o.price * o.shares + commission(o.price * o.shares);
				a.frozen -= held;
				a.cash += held;
			}
			return 1;
		}
		return -1;
	}

	/** Fills every pending order that the market's price now meets. */
	synchronized void matchAll() {
		for (Account a : accounts.values()) match(a);
	}

	private void match(Account a) {
		for (Iterator<Order> it = a.pending.iterator(); it.hasNext(); ) {
			Order o = it.next();
			float now = market.now(o.stock);
			if (o.buy ? now > o.price : now < o.price) continue;
			it.remove();
			Fill f = new Fill();
			f.order = o;
			f.price = now;
			f.time = Market.time(market.clock());
			double amount = now * o.shares;
			f.commission = commission(amount);
			if (o.buy) {
				double held = o.price * o.shares + commission(o.price * o.shares);
				a.frozen -= held;
				a.cash += held - amount - f.commission;
				Holding h = a.holdings.get(o.stock.code);
				if (h == null) {
					h = new Holding();
					h.stock = o.stock;
					h.opened = market.clock();
					a.holdings.put(o.stock.code, h);
				}
				h.shares += o.shares;
				h.cost += amount + f.commission;
			} else {
				f.tax = amount * 0.001;
				Holding h = a.holdings.get(o.stock.code);
				double costPart = h.cost * o.shares / h.shares;
				f.profit = amount - f.commission - f.tax - costPart;
				f.days = (market.clock() - h.opened) / (double) Market.MINUTES;
				h.cost -= costPart;
				h.shares -= o.shares;
				if (h.shares == 0) a.holdings.remove(o.stock.code);
				a.cash += amount - f.commission - f.tax;
			}
			a.fills.add(f);
		}
	}

	static double commission(double amount) {
		return Math.max(5, amount * 0.0003);
	}

	synchronized double marketValue(Account a) {
		double v = 0;
		for (Holding h : a.holdings.values()) v += h.shares * market.now(h.stock);
		return v;
	}

	/** Resets the account to its initial cash: 1 done, -2 already at the initial state. */
	synchronized int reset(String uid) {
		Account a = account(uid);
		if (a.holdings.isEmpty() && a.pending.isEmpty() && a.fills.isEmpty() && a.cash == INITIAL_CASH) return -2;
		accounts.put(uid, new Account());
		return 1;
	}
}
