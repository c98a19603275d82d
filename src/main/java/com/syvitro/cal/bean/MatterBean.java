package com.syvitro.cal.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * 倒计时事项，存于本地数据库matterTB
 */
@Getter
@Setter
public class MatterBean implements Comparable<MatterBean> {
    private int matterId;
    private String color;
    private String dateStr;//yyyyMMdd
    private String titleStr;
    private String contentStr;
    private int position = 0;

    @Override
    public int compareTo(MatterBean o) {
        // 按日期先后排序（yyyyMMdd可按文本比较），同一天按position
        int result = this.getDateStr().compareTo(o.getDateStr());
        if (result != 0) {
            return result;
        }
        return this.getPosition() - o.getPosition();
    }
}
