/*
 * An empty class whose only member is a no-argument constructor.
 */
package com.pelvabex.pos.ui.adapter;

/**
 * 首页模块: made by BusinessFragment.setModule, which nothing calls; it holds nothing.
 */
public class HomePageAdapter {

	public HomePageAdapter() {
	}
}
