package com.ct108.sdk.profile;

/**
 * Stand-in for the maker's profile state: the user id that the host sets.
 */
public class ProfileManager {
    private static final ProfileManager instance = new ProfileManager();
    private final UserProfile userProfile = new UserProfile();

    public static ProfileManager getInstance() {
        return instance;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public static class UserProfile {
        private int userId;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
