/*
 * Request bean wrapping a User; the explicit constructor means no no-argument constructor exists.
 */
package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.User;

import lombok.Data;

@Data
public class RequUser extends RequBaseBean {
    private User userBean;

    public RequUser(User userBean) {
        this.userBean = userBean;
    }
}
