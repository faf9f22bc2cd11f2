package com.uc108.mobile.ctdatacenter.data;

/**
 * Stand-in for the maker's user data centre: the user name that the host sets.
 */
public class UserDataCenter {
    private static final UserDataCenter instance = new UserDataCenter();
    private String userName;

    public static UserDataCenter getInstance() {
        return instance;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
