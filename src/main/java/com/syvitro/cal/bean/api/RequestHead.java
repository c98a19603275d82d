/*
 * Message header holding one request identifier string, used inside RequestMsg.
 */
package com.syvitro.cal.bean.api;

import lombok.Data;

@Data
public class RequestHead {
    private String requestId;
}
