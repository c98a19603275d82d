package app.event;

import com.syvitro.cal.bean.Plan;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * 清单状态已改变（完成、删除、排序）
 */
@Getter
@ToString
@EqualsAndHashCode
public class UpdatePlanEventForStatus implements Serializable {
    private Plan plan;

    public UpdatePlanEventForStatus(Plan plan) {
        this.plan = plan;
    }
}
