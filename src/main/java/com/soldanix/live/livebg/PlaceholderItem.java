package com.soldanix.live.livebg;

/**
 * Type with no members; instances differ only by their class.
 */
public class PlaceholderItem {}
