/*
 * Shared int constants: two footer states, 0 and 1, and a page size of 10.
 */
package com.quatelix.simidar.activity;

/**
 * 列表底部的加载状态，以及每页的条数
 */
public class TopicSpeechTag {
	public static final int HAS_MORE_GOODS = 0;
	public static final int NO_MORE_GOODS = 1;
	public static final int PAGER_SIZE = 10;
}
