package app.event;

import com.syvitro.cal.bean.Plan;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * 清单已编辑
 */
@Getter
@ToString
@EqualsAndHashCode
public class UpdatePlanEventForEdit implements Serializable {
    private Plan plan;

    public UpdatePlanEventForEdit(Plan plan) {
        this.plan = plan;
    }
}
