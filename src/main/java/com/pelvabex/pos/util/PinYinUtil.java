package com.pelvabex.pos.util;

import com.misatec.cs.common.utils.SpellUtil;

/**
 * Pinyin initials of Chinese text, as SpellUtil.
 */
public class PinYinUtil {

	public String getFirstSpell(String text) {
		return new SpellUtil().getFirstSpell(text);
	}
}
