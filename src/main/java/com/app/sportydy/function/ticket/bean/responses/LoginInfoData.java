/*
 * Holds the login reply: the outer status fields wrap a ResultBean that pairs a token string with
 * a UserBean profile. The classes only store what is set into them and validate no field. The
 * nested objects stay null until set, so reading the token or user means checking result first.
 */
package com.app.sportydy.function.ticket.bean.responses;

/** Login reply: token and user, envelope A. */
public class LoginInfoData {
    private String code;
    private String message;
    private boolean success;
    private int httpStatusCode;
    private ResultBean result;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public int getHttpStatusCode() { return httpStatusCode; }
    public void setHttpStatusCode(int httpStatusCode) { this.httpStatusCode = httpStatusCode; }
    public ResultBean getResult() { return result; }
    public void setResult(ResultBean result) { this.result = result; }

    public static class ResultBean {
        /**
         * A null token and a missing result look different to callers, so both cases need a check.
         */
        private String token;
        private UserBean user;

        public String getToken() { return token; }
        public void setToken(String token) { this.token = token; }
        public UserBean getUser() { return user; }
        public void setUser(UserBean user) { this.user = user; }
    }

    public static class UserBean {
        /**
         * id, userLevel and gender are primitives that default to 0. An unset value therefore
         * reads as 0 and cannot be told apart from a 0 that was sent.
         */
        private int id;
        private String nickname;
        private int userLevel;
        /**
         * Kept as a plain string, with no format check in this class.
         */
        private String mobile;
        private int gender;
        private String avatar;
        /**
         * Kept as a string, so no date format is imposed or checked here.
         */
        private String birthday;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public int getUserLevel() { return userLevel; }
        public void setUserLevel(int userLevel) { this.userLevel = userLevel; }
        public String getMobile() { return mobile; }
        public void setMobile(String mobile) { this.mobile = mobile; }
        public int getGender() { return gender; }
        public void setGender(int gender) { this.gender = gender; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public String getBirthday() { return birthday; }
        public void setBirthday(String birthday) { this.birthday = birthday; }
    }
}
