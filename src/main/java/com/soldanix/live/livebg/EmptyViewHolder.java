/*
 * Type with no members; instances carry no state beyond their class.
 */
package com.soldanix.live.livebg;

public class EmptyViewHolder {}
