/*
 * Holds a set of accounts, which is null until it is set. Uniqueness follows AccountBean.equals,
 * so at most one entry exists per userId.
 */
package com.obsavel.videodownload.mvvm.model.bean;

import java.util.Set;

public final class AllAccountBean {
    public Set<AccountBean> accountBeanSet;

    /**
     * Returns the stored set itself, not a copy.
     */
    public final Set<AccountBean> getAccountBeanSet() {
        return accountBeanSet;
    }

    public final void setAccountBeanSet(Set<AccountBean> accountBeanSet) {
        this.accountBeanSet = accountBeanSet;
    }

    @Override
    public String toString() {
        return "AllAccountBean(accountBeanSet=" + accountBeanSet + ")";
    }
}
