/*
 * Maps a colour index to one of twelve colour resource ids, color0 to color11, so a stored index
 * can be turned into a colour to apply.
 */
package com.sylevia.teleprompter.util;

import com.sylevia.teleprompter.R;

/**
 * 项目配置 额外的配置项
 */

public class AppConfig {

    /**
     * 颜色序号对应的颜色资源，未知序号返回 color0
     * @param main_color 颜色序号
     * @return 颜色资源 id
     */
    public static int getColor(int main_color) {
        // Starting from color0 is what makes indexes with no case fall back to it, since the
        // switch has no default branch. For example, 0, -1 and 12 all return color0, while 7
        // returns color7.
        int ret = R.color.color0;
        switch (main_color) {
            case 1:
                ret = R.color.color1;
                break;
            case 2:
                ret = R.color.color2;
                break;
            case 3:
                ret = R.color.color3;
                break;
            case 4:
                ret = R.color.color4;
                break;
            case 5:
                ret = R.color.color5;
                break;
            case 6:
                ret = R.color.color6;
                break;
            case 7:
                ret = R.color.color7;
                break;
            case 8:
                ret = R.color.color8;
                break;
            case 9:
                ret = R.color.color9;
                break;
            case 10:
                ret = R.color.color10;
                break;
            case 11:
                ret = R.color.color11;
                break;
        }
        return ret;
    }
}
