/*
 * Plain mutable holder bundling two untyped objects with a timestamp, an index and a count.
 */
package com.dorvimex.yueding.bean;

public class PayloadHolder {
	public Object payload;
	public Object extra;
	public long timestamp;
	public int index;
	public int count;
}
