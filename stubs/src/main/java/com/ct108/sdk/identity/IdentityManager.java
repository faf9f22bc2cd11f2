package com.ct108.sdk.identity;

/**
 * Stand-in for the maker's identity state: whether the user is logged in.
 */
public class IdentityManager {
    private static final IdentityManager instance = new IdentityManager();
    private final UserIdentity userIdentity = new UserIdentity();

    public static IdentityManager getInstance() {
        return instance;
    }

    public UserIdentity getUserIdentity() {
        return userIdentity;
    }

    public static class UserIdentity {
        private boolean logined;

        public boolean isLogined() {
            return logined;
        }

        public void setLogined(boolean logined) {
            this.logined = logined;
        }
    }
}
