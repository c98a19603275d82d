package app.event;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * 微信支付结果
 */
@Getter
@ToString
@EqualsAndHashCode
public class OrderWXPayEvent implements Serializable {
    private int errCode;

    public OrderWXPayEvent(int errCode) {
        this.errCode = errCode;
    }
}
