/*
 * Contract for supplying a help image int, a show-help flag and a save call.
 */
package com.pelvabex.pos.interfaces;

public interface GuideHelpDelegate {
    int getGuideHelpImg();
    boolean isShowHelp();
    void saveHelpSetting();
}
