/*
 * Serializable event naming which single view to refresh; the type is fixed at construction, since
 * it has no setter.
 */
package app.event;

import java.io.Serializable;

public class RefreshEvent implements Serializable {
    private RefreshType type ;

    public RefreshEvent(RefreshType type) {
        this.type = type;
    }

    public RefreshType getType() {
        return type;
    }

    public  enum RefreshType{

        refreshMatterRV,//刷新事情列表
        refreshSelectedDateInfoTV,//刷新选中日期的文案
        refreshSetDateTV//刷新设定日期的文案
    }
}
