package cn.ixrira.data;

/**
 * One server: its kind ("trade", "sms") and its address as host[:port].
 */
public class ServerEntry {
	public final String type;
	public final String address;

	public ServerEntry(String type, String address) {
		this.type = type;
		this.address = address;
	}
}
